/*
 * Sets CardSelectPaymentShard's prefManager and viewModelFactory fields; the setters share no
 * state, and each stores its argument as given, null included.
 */
package dk.lanvenor.app.features.payment;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class CardSelectPaymentShard_MembersInjector {
  public static void injectPrefManager(CardSelectPaymentShard instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectViewModelFactory(CardSelectPaymentShard instance,
      CardSelectPaymentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
