package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class Commuter20ActivationActivity_MembersInjector implements MembersInjector<Commuter20ActivationActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  public Commuter20ActivationActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
  }

  public static MembersInjector<Commuter20ActivationActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new Commuter20ActivationActivity_MembersInjector(prefManagerProvider, currentCustomerProvider);
  }

  @Override
  public void injectMembers(Commuter20ActivationActivity instance) {
    // Fills the inherited preference field through the base activity's injector, so that field is
    // set the same way as in other subclasses. The customer field follows.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private. A null customer is stored as given.
   */
  public static void injectCurrentCustomer(Commuter20ActivationActivity instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }
}
