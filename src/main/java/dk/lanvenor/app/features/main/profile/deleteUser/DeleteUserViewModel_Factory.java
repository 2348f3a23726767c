/*
 * Creates DeleteUserViewModel instances for Dagger from one DeleteCustomerUseCase provider. get()
 * asks the provider for a use case and passes it to newInstance, which calls the constructor
 * directly.
 */
package dk.lanvenor.app.features.main.profile.deleteUser;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.user.DeleteCustomerUseCase;

import javax.inject.Provider;

/**
 * Builds a new DeleteUserViewModel on every get().
 */
public final class DeleteUserViewModel_Factory implements Factory<DeleteUserViewModel> {
  private final Provider<DeleteCustomerUseCase> deleteCustomerUseCaseProvider;

  public DeleteUserViewModel_Factory(Provider<DeleteCustomerUseCase> deleteCustomerUseCaseProvider) {
    this.deleteCustomerUseCaseProvider = deleteCustomerUseCaseProvider;
  }

  @Override
  public DeleteUserViewModel get() {
    return newInstance(deleteCustomerUseCaseProvider.get());
  }

  /**
   * Stores the provider without calling it, so no use case is requested until get().
   */
  public static DeleteUserViewModel_Factory create(Provider<DeleteCustomerUseCase> deleteCustomerUseCaseProvider) {
    return new DeleteUserViewModel_Factory(deleteCustomerUseCaseProvider);
  }

  public static DeleteUserViewModel newInstance(DeleteCustomerUseCase deleteCustomerUseCase) {
    return new DeleteUserViewModel(deleteCustomerUseCase);
  }
}
