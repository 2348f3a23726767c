/*
 * Supplies FindTwoStopsUseCase to Dagger: the two stored providers are read inside get(), which
 * passes a CoroutineDispatcher and a FindStopUseCase to newInstance() in that order.
 */
package dk.lanvenor.app.core.usecases.deeplinks;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.journey.FindStopUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FindTwoStopsUseCase_Factory implements Factory<FindTwoStopsUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<FindStopUseCase> findStopUseCaseProvider;

  public FindTwoStopsUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<FindStopUseCase> findStopUseCaseProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.findStopUseCaseProvider = findStopUseCaseProvider;
  }

  @Override
  public FindTwoStopsUseCase get() {
    // Arguments are evaluated left to right, so the dispatcher provider is asked before the
    // FindStopUseCase provider, and each call ends in a new FindTwoStopsUseCase.
    return newInstance(coroutineDispatcherProvider.get(), findStopUseCaseProvider.get());
  }

  public static FindTwoStopsUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<FindStopUseCase> findStopUseCaseProvider) {
    return new FindTwoStopsUseCase_Factory(coroutineDispatcherProvider, findStopUseCaseProvider);
  }

  /**
   * Builds the use case directly from instances the caller already holds, with no providers
   * involved.
   */
  public static FindTwoStopsUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      FindStopUseCase findStopUseCase) {
    return new FindTwoStopsUseCase(coroutineDispatcher, findStopUseCase);
  }
}
