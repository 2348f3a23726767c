/*
 * Holds the fully qualified PassengerOptionDialogViewModel class name as the string key behind the
 * KeyModule's lazy map entry.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper;

public abstract class PassengerOptionDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.purchasehelper.PassengerOptionDialogViewModel";
}
