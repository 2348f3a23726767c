/*
 * Holds the fully qualified CommuterPickerViewModel class name as a string lazy map key for the
 * binds entry.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker;

public abstract class CommuterPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerViewModel";
}
