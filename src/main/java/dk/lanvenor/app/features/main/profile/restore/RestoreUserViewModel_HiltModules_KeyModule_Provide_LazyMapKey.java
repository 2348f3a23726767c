package dk.lanvenor.app.features.main.profile.restore;

import dagger.hilt.codegen.OriginatingElement;

/**
 * A class to capture the enclosing class under a key in a map.
 */
@OriginatingElement(
    topLevelClass = RestoreUserViewModel.class
)
public abstract class RestoreUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The enclosing class name to be used as the key in the map for the associated binding.
   */
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.restore.RestoreUserViewModel";
}
