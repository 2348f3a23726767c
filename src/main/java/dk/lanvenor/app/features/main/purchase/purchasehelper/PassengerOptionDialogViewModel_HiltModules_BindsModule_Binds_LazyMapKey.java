/*
 * Holds the fully qualified PassengerOptionDialogViewModel class name as a string lazy map key for
 * the binds entry.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper;

public abstract class PassengerOptionDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.purchasehelper.PassengerOptionDialogViewModel";
}
