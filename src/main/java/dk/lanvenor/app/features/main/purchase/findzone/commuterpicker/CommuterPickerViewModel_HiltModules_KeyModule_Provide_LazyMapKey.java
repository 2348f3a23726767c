/*
 * Holds the fully qualified CommuterPickerViewModel class name as the string key behind the
 * KeyModule's lazy map entry.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker;

public abstract class CommuterPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerViewModel";
}
