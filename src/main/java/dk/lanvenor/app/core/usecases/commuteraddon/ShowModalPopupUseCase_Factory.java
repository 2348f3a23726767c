/*
 * Builds ShowModalPopupUseCase instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get() is called. A graph obtains the factory through
 * create() or the constructor, then calls get() each time it needs the use case. get() pulls a
 * ZoneMap, a GetActiveAndFutureCommuterCardsUseCase and a CoroutineDispatcher and hands them to
 * newInstance(). No state is kept beyond the three final provider fields, which are set once.
 */
package dk.lanvenor.app.core.usecases.commuteraddon;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.ZoneMap;
import dk.lanvenor.app.core.usecases.order.GetActiveAndFutureCommuterCardsUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ShowModalPopupUseCase_Factory implements Factory<ShowModalPopupUseCase> {
  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<GetActiveAndFutureCommuterCardsUseCase> getActiveAndFutureCommuterCardsUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency, and a null provider fails only later, when get() dereferences it.
   */
  public ShowModalPopupUseCase_Factory(Provider<ZoneMap> zoneMapProvider,
      Provider<GetActiveAndFutureCommuterCardsUseCase> getActiveAndFutureCommuterCardsUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.zoneMapProvider = zoneMapProvider;
    this.getActiveAndFutureCommuterCardsUseCaseProvider = getActiveAndFutureCommuterCardsUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ShowModalPopupUseCase get() {
    return newInstance(zoneMapProvider.get(), getActiveAndFutureCommuterCardsUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ShowModalPopupUseCase_Factory create(Provider<ZoneMap> zoneMapProvider,
      Provider<GetActiveAndFutureCommuterCardsUseCase> getActiveAndFutureCommuterCardsUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ShowModalPopupUseCase_Factory(zoneMapProvider, getActiveAndFutureCommuterCardsUseCaseProvider, coroutineDispatcherProvider);
  }

  public static ShowModalPopupUseCase newInstance(ZoneMap zoneMap,
      GetActiveAndFutureCommuterCardsUseCase getActiveAndFutureCommuterCardsUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    return new ShowModalPopupUseCase(zoneMap, getActiveAndFutureCommuterCardsUseCase, coroutineDispatcher);
  }
}
