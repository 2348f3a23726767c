/*
 * Supplies LogOutFromMitIdSessionUseCase instances from a MitIDRepository provider and a
 * dispatcher provider. Each get() resolves both providers and forwards them through newInstance to
 * the constructor.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LogOutFromMitIdSessionUseCase_Factory implements Factory<LogOutFromMitIdSessionUseCase> {
  private final Provider<MitIDRepository> mitIDRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public LogOutFromMitIdSessionUseCase_Factory(
      Provider<MitIDRepository> mitIDRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.mitIDRepositoryProvider = mitIDRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public LogOutFromMitIdSessionUseCase get() {
    // Unlike most factories here, the repository comes before the dispatcher, which mirrors this
    // constructor's parameter order.
    return newInstance(mitIDRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static LogOutFromMitIdSessionUseCase_Factory create(
      Provider<MitIDRepository> mitIDRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new LogOutFromMitIdSessionUseCase_Factory(mitIDRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * This skips the providers for callers that already hold both objects.
   */
  public static LogOutFromMitIdSessionUseCase newInstance(MitIDRepository mitIDRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new LogOutFromMitIdSessionUseCase(mitIDRepository, coroutineDispatcher);
  }
}
