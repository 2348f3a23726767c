/*
 * Holds the fully qualified class name of PurchaseHistoryViewModel as a public static String, for
 * use as its lazy map key.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

public abstract class PurchaseHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryViewModel";}
