/*
 * Declares the one method Hilt calls to inject a FastConfigShard's fields.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase;

public interface FastConfigShard_GeneratedInjector {
  void injectFastConfigShard(FastConfigShard fastConfigShard);
}
