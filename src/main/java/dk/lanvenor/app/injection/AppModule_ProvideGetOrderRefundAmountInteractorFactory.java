/*
 * Produces GetOrderRefundAmountInteractor objects. get() resolves an OrderRepository from
 * repositoryProvider and passes it to AppModule.provideGetOrderRefundAmountInteractor, repeating
 * both steps on every call.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetOrderRefundAmountInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideGetOrderRefundAmountInteractorFactory implements Factory<GetOrderRefundAmountInteractor> {
  private final AppModule module;

  /**
   * Source of the OrderRepository, consulted only inside get().
   */
  private final Provider<OrderRepository> repositoryProvider;

  public AppModule_ProvideGetOrderRefundAmountInteractorFactory(AppModule module,
      Provider<OrderRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOrderRefundAmountInteractor get() {
    return provideGetOrderRefundAmountInteractor(module, repositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking identical arguments.
   */
  public static AppModule_ProvideGetOrderRefundAmountInteractorFactory create(AppModule module,
      Provider<OrderRepository> repositoryProvider) {
    return new AppModule_ProvideGetOrderRefundAmountInteractorFactory(module, repositoryProvider);
  }

  /**
   * Returns the module's interactor unless it is null, in which case checkNotNullFromProvides
   * throws a NullPointerException.
   */
  public static GetOrderRefundAmountInteractor provideGetOrderRefundAmountInteractor(
      AppModule module, OrderRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetOrderRefundAmountInteractor(repository));
  }
}
