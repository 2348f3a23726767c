/*
 * Holds the FindZoneViewModel class name as the string key behind the KeyModule's lazy map entry.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone;

public abstract class FindZoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneViewModel";
}
