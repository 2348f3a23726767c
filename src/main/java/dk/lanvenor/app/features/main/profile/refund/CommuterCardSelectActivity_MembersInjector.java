/*
 * Fills the injected fields of a CommuterCardSelectActivity: first the shared-preferences
 * repository declared on its base activity, then its own OrderManager. injectMembers reads one
 * value from each provider per call.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class CommuterCardSelectActivity_MembersInjector implements MembersInjector<CommuterCardSelectActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  public CommuterCardSelectActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  public static MembersInjector<CommuterCardSelectActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    return new CommuterCardSelectActivity_MembersInjector(prefManagerProvider, orderManagerProvider);
  }

  @Override
  public void injectMembers(CommuterCardSelectActivity instance) {
    // The base-class field is set first, through the base activity's injector, before the
    // activity's own field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
  }

  /**
   * Writes the field directly, so orderManager must stay visible within this package. It can also
   * be called alone to set only this field.
   */
  public static void injectOrderManager(CommuterCardSelectActivity instance,
      OrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
