package dk.lanvenor.app.features.main.profile.refund;

/**
 * The Hilt component uses this entry point to fill the injected fields of
 * RefundCommuter20Activity.
 */
public interface RefundCommuter20Activity_GeneratedInjector {
  void injectRefundCommuter20Activity(RefundCommuter20Activity refundCommuter20Activity);
}
