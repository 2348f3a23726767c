/*
 * Supplies GetFaresetUseCase to Dagger by holding a FaresetRepository provider and a
 * CoroutineDispatcher provider, resolving both only inside get() and building the use case through
 * newInstance().
 */
package dk.lanvenor.app.core.usecases.ticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetFaresetUseCase_Factory implements Factory<GetFaresetUseCase> {
  private final Provider<FaresetRepository> faresetRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetFaresetUseCase_Factory(Provider<FaresetRepository> faresetRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.faresetRepositoryProvider = faresetRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetFaresetUseCase get() {
    return newInstance(faresetRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same two providers; nothing is
   * resolved yet.
   */
  public static GetFaresetUseCase_Factory create(
      Provider<FaresetRepository> faresetRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetFaresetUseCase_Factory(faresetRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Usable without any Provider when the repository and dispatcher are already at hand; it always
   * returns a new object.
   */
  public static GetFaresetUseCase newInstance(FaresetRepository faresetRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetFaresetUseCase(faresetRepository, coroutineDispatcher);
  }
}
