package dk.lanvenor.app.core.usecases.deeplinks;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.SearchLocationInteractor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies FindTwoStopsUseCase. Here the dispatcher comes first, unlike most sibling factories,
 * and it must stay aligned with the use case constructor's parameter order.
 */
public final class FindTwoStopsUseCase_Factory implements Factory<FindTwoStopsUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<SearchLocationInteractor> searchLocationInteractorProvider;

  public FindTwoStopsUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SearchLocationInteractor> searchLocationInteractorProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.searchLocationInteractorProvider = searchLocationInteractorProvider;
  }

  @Override
  public FindTwoStopsUseCase get() {
    // Both providers are resolved on every call, so each caller gets a new use case. Whether the
    // dependencies are shared depends on their own bindings.
    return newInstance(coroutineDispatcherProvider.get(), searchLocationInteractorProvider.get());
  }

  public static FindTwoStopsUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SearchLocationInteractor> searchLocationInteractorProvider) {
    return new FindTwoStopsUseCase_Factory(coroutineDispatcherProvider, searchLocationInteractorProvider);
  }

  public static FindTwoStopsUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      SearchLocationInteractor searchLocationInteractor) {
    return new FindTwoStopsUseCase(coroutineDispatcher, searchLocationInteractor);
  }
}
