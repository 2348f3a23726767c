/*
 * Creates ProfileViewModel instances for Dagger from five providers: the use cases for card
 * subscription count, unread messages, log-out and customer refresh, plus a CustomerManager.
 * create() only stores the providers. Each get() draws one value from every provider and hands all
 * five to newInstance, which passes them to the view model constructor.
 */
package dk.lanvenor.app.features.main.profile;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.usecases.cardsubscription.GetCardSubscriptionsCountUseCase;
import dk.lanvenor.app.core.usecases.messages.GetUnreadMessagesUseCase;
import dk.lanvenor.app.core.usecases.user.LogOutUserUseCase;
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase;

import javax.inject.Provider;

/**
 * Builds a new ProfileViewModel on every get(); the arguments follow its constructor.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Each field keeps its provider, not a resolved value, so nothing is obtained until get() is
   * called.
   */
  private final Provider<GetCardSubscriptionsCountUseCase> getCardSubscriptionsCountUseCaseProvider;

  private final Provider<GetUnreadMessagesUseCase> getUnreadMessagesUseCaseProvider;

  private final Provider<LogOutUserUseCase> logOutUserUseCaseProvider;

  private final Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  /**
   * The parameter order here is the order in which get() later resolves the providers and passes
   * their values on.
   */
  public ProfileViewModel_Factory(Provider<GetCardSubscriptionsCountUseCase> getCardSubscriptionsCountUseCaseProvider, Provider<GetUnreadMessagesUseCase> getUnreadMessagesUseCaseProvider, Provider<LogOutUserUseCase> logOutUserUseCaseProvider, Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider, Provider<CustomerManager> customerManagerProvider) {
    this.getCardSubscriptionsCountUseCaseProvider = getCardSubscriptionsCountUseCaseProvider;
    this.getUnreadMessagesUseCaseProvider = getUnreadMessagesUseCaseProvider;
    this.logOutUserUseCaseProvider = logOutUserUseCaseProvider;
    this.refreshCustomerUseCaseProvider = refreshCustomerUseCaseProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call queries all five providers, so two view models share a dependency only if its
    // provider returns the same object both times. An exception from any provider stops the build
    // before the constructor runs.
    return newInstance(getCardSubscriptionsCountUseCaseProvider.get(), getUnreadMessagesUseCaseProvider.get(), logOutUserUseCaseProvider.get(), refreshCustomerUseCaseProvider.get(), customerManagerProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the holder-based key factories, because each
   * factory wraps its own set of providers.
   */
  public static ProfileViewModel_Factory create(Provider<GetCardSubscriptionsCountUseCase> getCardSubscriptionsCountUseCaseProvider, Provider<GetUnreadMessagesUseCase> getUnreadMessagesUseCaseProvider, Provider<LogOutUserUseCase> logOutUserUseCaseProvider, Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider, Provider<CustomerManager> customerManagerProvider) {
    return new ProfileViewModel_Factory(getCardSubscriptionsCountUseCaseProvider, getUnreadMessagesUseCaseProvider, logOutUserUseCaseProvider, refreshCustomerUseCaseProvider, customerManagerProvider);
  }

  /**
   * Static, so code that already has the five dependencies can build the view model without
   * providers; argument order must match the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(GetCardSubscriptionsCountUseCase getCardSubscriptionsCountUseCase, GetUnreadMessagesUseCase getUnreadMessagesUseCase, LogOutUserUseCase logOutUserUseCase, RefreshCustomerUseCase refreshCustomerUseCase, CustomerManager customerManager) {
    return new ProfileViewModel(getCardSubscriptionsCountUseCase, getUnreadMessagesUseCase, logOutUserUseCase, refreshCustomerUseCase, customerManager);
  }
}
