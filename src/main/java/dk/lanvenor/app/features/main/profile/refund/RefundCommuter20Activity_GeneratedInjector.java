/*
 * Declares the entry point that Hilt installs in the activity component, so a
 * RefundCommuter20Activity can ask that component to fill its injected fields.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RefundCommuter20Activity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RefundCommuter20Activity_GeneratedInjector {
  void injectRefundCommuter20Activity(RefundCommuter20Activity refundCommuter20Activity);
}
