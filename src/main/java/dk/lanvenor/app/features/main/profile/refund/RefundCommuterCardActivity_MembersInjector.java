/*
 * Fills the injected fields of a RefundCommuterCardActivity: first the shared-preferences
 * repository declared on its base activity, then its own CurrentCustomer. injectMembers pulls one
 * value from each provider on every call and does nothing else.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class RefundCommuterCardActivity_MembersInjector implements MembersInjector<RefundCommuterCardActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  public RefundCommuterCardActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
  }

  public static MembersInjector<RefundCommuterCardActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new RefundCommuterCardActivity_MembersInjector(prefManagerProvider, currentCustomerProvider);
  }

  @Override
  public void injectMembers(RefundCommuterCardActivity instance) {
    // The inherited preference field is assigned through the base activity's injector before the
    // activity's own customer field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
  }

  /**
   * Assigns the field directly, so currentCustomer must stay accessible within this package. It
   * can be called on its own to set just this field.
   */
  public static void injectCurrentCustomer(RefundCommuterCardActivity instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }
}
