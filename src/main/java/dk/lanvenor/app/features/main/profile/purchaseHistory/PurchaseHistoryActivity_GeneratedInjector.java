/*
 * Declares one void method that receives a PurchaseHistoryActivity, so an implementing component
 * can supply its members.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

public interface PurchaseHistoryActivity_GeneratedInjector {
  void injectPurchaseHistoryActivity(PurchaseHistoryActivity purchaseHistoryActivity);
}
