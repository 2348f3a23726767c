/*
 * Supplies HandleYouthCardPossibilitiesUseCase instances from a dispatcher provider and a
 * YouthCardRepository provider. Every get() resolves both providers and passes them through
 * newInstance to the constructor. create() builds a factory around the given providers.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HandleYouthCardPossibilitiesUseCase_Factory implements Factory<HandleYouthCardPossibilitiesUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<YouthCardRepository> youthCardRepositoryProvider;

  public HandleYouthCardPossibilitiesUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<YouthCardRepository> youthCardRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.youthCardRepositoryProvider = youthCardRepositoryProvider;
  }

  @Override
  public HandleYouthCardPossibilitiesUseCase get() {
    // The order is dispatcher first, then youth card repository. The rebate and new-period
    // factories in this package pass the same pair in the same order.
    return newInstance(coroutineDispatcherProvider.get(), youthCardRepositoryProvider.get());
  }

  public static HandleYouthCardPossibilitiesUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<YouthCardRepository> youthCardRepositoryProvider) {
    return new HandleYouthCardPossibilitiesUseCase_Factory(coroutineDispatcherProvider, youthCardRepositoryProvider);
  }

  /**
   * This path takes ready-made dependencies and bypasses the providers.
   */
  public static HandleYouthCardPossibilitiesUseCase newInstance(
      CoroutineDispatcher coroutineDispatcher, YouthCardRepository youthCardRepository) {
    return new HandleYouthCardPossibilitiesUseCase(coroutineDispatcher, youthCardRepository);
  }
}
