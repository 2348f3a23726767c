package dk.lanvenor.app.features.main.profile.permission;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.usecases.user.UpdateCustomerUseCase;

import javax.inject.Provider;

/**
 * Builds a PermissionViewModel from the customer manager and one use case. It caches nothing, so
 * every get() returns a new view model.
 */
public final class PermissionViewModel_Factory implements Factory<PermissionViewModel> {
  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<UpdateCustomerUseCase> updateCustomerUseCaseProvider;

  public PermissionViewModel_Factory(Provider<CustomerManager> customerManagerProvider,
      Provider<UpdateCustomerUseCase> updateCustomerUseCaseProvider) {
    this.customerManagerProvider = customerManagerProvider;
    this.updateCustomerUseCaseProvider = updateCustomerUseCaseProvider;
  }

  @Override
  public PermissionViewModel get() {
    return newInstance(customerManagerProvider.get(), updateCustomerUseCaseProvider.get());
  }

  public static PermissionViewModel_Factory create(Provider<CustomerManager> customerManagerProvider,
      Provider<UpdateCustomerUseCase> updateCustomerUseCaseProvider) {
    return new PermissionViewModel_Factory(customerManagerProvider, updateCustomerUseCaseProvider);
  }

  /**
   * Builds the view model from given parts, bypassing the providers.
   */
  public static PermissionViewModel newInstance(CustomerManager customerManager,
      UpdateCustomerUseCase updateCustomerUseCase) {
    return new PermissionViewModel(customerManager, updateCustomerUseCase);
  }
}
