/*
 * Declares one method that takes a Commuter20InfoActivity to have its members injected.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface Commuter20InfoActivity_GeneratedInjector {
  void injectCommuter20InfoActivity(Commuter20InfoActivity commuter20InfoActivity);
}
