/*
 * Declares one void method that receives a PurchaseDetailActivity, so an implementing component
 * can supply its members.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

public interface PurchaseDetailActivity_GeneratedInjector {
  void injectPurchaseDetailActivity(PurchaseDetailActivity purchaseDetailActivity);
}
