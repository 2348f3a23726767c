/*
 * Fills the injected fields of a RefundCommuter20Activity: first the shared-preferences repository
 * declared on its base activity, then its own CurrentCustomer. injectMembers pulls one value from
 * each provider on every call and does nothing else.
 */
package dk.lanvenor.app.features.main.profile.refund;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class RefundCommuter20Activity_MembersInjector implements MembersInjector<RefundCommuter20Activity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  public RefundCommuter20Activity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
  }

  public static MembersInjector<RefundCommuter20Activity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new RefundCommuter20Activity_MembersInjector(prefManagerProvider, currentCustomerProvider);
  }

  @Override
  public void injectMembers(RefundCommuter20Activity instance) {
    // The inherited preference field is assigned through the base activity's injector before the
    // activity's own customer field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
  }

  /**
   * Assigns the field directly, so currentCustomer must stay accessible within this package. It
   * can be called on its own to set just this field.
   */
  public static void injectCurrentCustomer(RefundCommuter20Activity instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }
}
