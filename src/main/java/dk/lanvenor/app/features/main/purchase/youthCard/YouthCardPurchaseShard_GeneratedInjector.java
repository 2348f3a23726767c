/*
 * Declares the one method Hilt calls to inject a YouthCardPurchaseShard's fields.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

public interface YouthCardPurchaseShard_GeneratedInjector {
  void injectYouthCardPurchaseShard(YouthCardPurchaseShard youthCardPurchaseShard);
}
