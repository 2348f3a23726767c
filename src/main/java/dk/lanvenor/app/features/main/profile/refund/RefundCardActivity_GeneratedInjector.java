/*
 * Lets Hilt's activity component inject RefundCardActivity, because @InstallIn adds this interface
 * to that component.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RefundCardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RefundCardActivity_GeneratedInjector {
  /**
   * Sets the given activity's injected members from that component's bindings.
   */
  void injectRefundCardActivity(RefundCardActivity refundCardActivity);
}
