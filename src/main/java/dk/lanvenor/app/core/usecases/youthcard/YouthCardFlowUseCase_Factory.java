/*
 * Supplies YouthCardFlowUseCase instances from three providers: a coroutine dispatcher, a
 * SharedPrefsRepository and a YouthCardRepository. The factory stores the providers at
 * construction. Each get() resolves all three in order and forwards them through newInstance to
 * the constructor. create() builds a factory around the providers.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class YouthCardFlowUseCase_Factory implements Factory<YouthCardFlowUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * This is the only youth card factory shown that pairs the shared preferences repository with
   * the youth card repository.
   */
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<YouthCardRepository> youthCardRepositoryProvider;

  public YouthCardFlowUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<YouthCardRepository> youthCardRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.youthCardRepositoryProvider = youthCardRepositoryProvider;
  }

  @Override
  public YouthCardFlowUseCase get() {
    // The order is dispatcher, shared preferences, then youth card repository. The two repository
    // types differ, so swapping them would not compile.
    return newInstance(coroutineDispatcherProvider.get(), sharedPrefsRepositoryProvider.get(), youthCardRepositoryProvider.get());
  }

  public static YouthCardFlowUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<YouthCardRepository> youthCardRepositoryProvider) {
    return new YouthCardFlowUseCase_Factory(coroutineDispatcherProvider, sharedPrefsRepositoryProvider, youthCardRepositoryProvider);
  }

  /**
   * Callers holding all three dependencies can build the use case here without touching any
   * provider.
   */
  public static YouthCardFlowUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      SharedPrefsRepository sharedPrefsRepository,
      YouthCardRepository youthCardRepository) {
    return new YouthCardFlowUseCase(coroutineDispatcher, sharedPrefsRepository, youthCardRepository);
  }
}
