/*
 * Declares the one method Hilt calls to inject a YouthCardImportShard's fields.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

public interface YouthCardImportShard_GeneratedInjector {
  void injectYouthCardImportShard(YouthCardImportShard youthCardImportShard);
}
