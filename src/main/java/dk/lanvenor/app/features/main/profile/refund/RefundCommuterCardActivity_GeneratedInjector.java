package dk.lanvenor.app.features.main.profile.refund;

/**
 * The Hilt component uses this entry point to fill the injected fields of
 * RefundCommuterCardActivity.
 */
public interface RefundCommuterCardActivity_GeneratedInjector {
  void injectRefundCommuterCardActivity(RefundCommuterCardActivity refundCommuterCardActivity);
}
