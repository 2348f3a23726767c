package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class Commuter20ConfirmationActivity_MembersInjector implements MembersInjector<Commuter20ConfirmationActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  public Commuter20ConfirmationActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
  }

  public static MembersInjector<Commuter20ConfirmationActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new Commuter20ConfirmationActivity_MembersInjector(prefManagerProvider, currentCustomerProvider);
  }

  @Override
  public void injectMembers(Commuter20ConfirmationActivity instance) {
    // Fills the inherited preference field through the base activity's injector, then this class's
    // own customer field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private. A null customer is stored as given.
   */
  public static void injectCurrentCustomer(Commuter20ConfirmationActivity instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }
}
