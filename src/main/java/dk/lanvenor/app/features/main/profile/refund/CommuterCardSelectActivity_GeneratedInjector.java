/*
 * Declares the entry point that Hilt installs in the activity component, so a
 * CommuterCardSelectActivity can ask that component to fill its injected fields.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommuterCardSelectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommuterCardSelectActivity_GeneratedInjector {
  void injectCommuterCardSelectActivity(CommuterCardSelectActivity commuterCardSelectActivity);
}
