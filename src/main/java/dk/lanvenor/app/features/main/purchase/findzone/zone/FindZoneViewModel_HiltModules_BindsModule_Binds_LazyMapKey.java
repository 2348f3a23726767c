/*
 * Holds the FindZoneViewModel class name as a string lazy map key for the binds entry.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone;

public abstract class FindZoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneViewModel";
}
