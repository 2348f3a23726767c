/*
 * Adds an injection entry point for RestoreUserActivity to Hilt's activity component, which
 * implements this interface.
 */
package dk.lanvenor.app.features.main.profile.restore;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RestoreUserActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RestoreUserActivity_GeneratedInjector {
  /**
   * Takes the activity instance and fills its injected members from bindings in that component.
   */
  void injectRestoreUserActivity(RestoreUserActivity restoreUserActivity);
}
