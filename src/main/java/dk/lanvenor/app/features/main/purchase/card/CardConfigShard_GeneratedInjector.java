/*
 * A component implements this method to inject CardConfigShard fields.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface CardConfigShard_GeneratedInjector {
  void injectCardConfigShard(CardConfigShard cardConfigShard);
}
