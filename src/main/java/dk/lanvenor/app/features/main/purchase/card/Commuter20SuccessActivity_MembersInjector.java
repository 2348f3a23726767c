package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class Commuter20SuccessActivity_MembersInjector implements MembersInjector<Commuter20SuccessActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  public Commuter20SuccessActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  public static MembersInjector<Commuter20SuccessActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    return new Commuter20SuccessActivity_MembersInjector(prefManagerProvider, orderManagerProvider);
  }

  @Override
  public void injectMembers(Commuter20SuccessActivity instance) {
    // Fills the inherited preference field through the base activity's injector, then this class's
    // own order manager field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private. The value is stored as given, null
   * included.
   */
  public static void injectOrderManager(Commuter20SuccessActivity instance,
      OrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
