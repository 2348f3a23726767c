package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.hilt.codegen.OriginatingElement;

/**
 * A class to capture the enclosing class under a key in a map.
 */
@OriginatingElement(
    topLevelClass = UserInfoCardViewModel.class
)
public abstract class UserInfoCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The enclosing class name to be used as the key in the map for the associated binding.
   */
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardViewModel";
}
