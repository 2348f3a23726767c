/*
 * Gives Hilt's activity component a method for injecting UserInfoCardActivity, and
 * @OriginatingElement ties this interface to that activity class.
 */
package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserInfoCardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserInfoCardActivity_GeneratedInjector {
  /**
   * Writes the component's bindings into the activity's injected members.
   */
  void injectUserInfoCardActivity(UserInfoCardActivity userInfoCardActivity);
}
