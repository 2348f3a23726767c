package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.hilt.codegen.OriginatingElement;

/**
 * A class to capture the enclosing class under a key in a map.
 */
@OriginatingElement(
    topLevelClass = AddonZoneConfigViewModel.class
)
public abstract class AddonZoneConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The enclosing class name to be used as the key in the map for the associated binding.
   */
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigViewModel";
}
