/*
 * Supplies SaveUserConsentSettingsUseCase instances, wired the same way as the get-settings
 * factory: a dispatcher provider and a consent repository provider. Each get() resolves both
 * providers again and forwards them through newInstance to the constructor.
 */
package dk.lanvenor.app.core.usecases.userconsent;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.UserConsentRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaveUserConsentSettingsUseCase_Factory implements Factory<SaveUserConsentSettingsUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  public SaveUserConsentSettingsUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public SaveUserConsentSettingsUseCase get() {
    // Because both providers are queried on every call, whether two results share a repository
    // depends on how that provider is bound.
    return newInstance(coroutineDispatcherProvider.get(), userConsentRepositoryProvider.get());
  }

  public static SaveUserConsentSettingsUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new SaveUserConsentSettingsUseCase_Factory(coroutineDispatcherProvider, userConsentRepositoryProvider);
  }

  /**
   * This skips the providers, so the caller owns the choice of dispatcher and repository.
   */
  public static SaveUserConsentSettingsUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      UserConsentRepository userConsentRepository) {
    return new SaveUserConsentSettingsUseCase(coroutineDispatcher, userConsentRepository);
  }
}
