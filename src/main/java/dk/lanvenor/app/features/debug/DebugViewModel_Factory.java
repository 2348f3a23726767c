package dk.lanvenor.app.features.debug;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.DebugSettingsUseCase;

import javax.inject.Provider;

/**
 * Builds DebugViewModel from two providers; nothing is cached, so every get() constructs a new
 * view model.
 */
public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<DebugSettingsUseCase> settingsUseCaseProvider;

  public DebugViewModel_Factory(Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<DebugSettingsUseCase> settingsUseCaseProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
  }

  @Override
  public DebugViewModel get() {
    // Providers are queried on each get(), so whether dependencies are shared depends on how they
    // are bound, not on this factory.
    return newInstance(sharedPrefsRepositoryProvider.get(), settingsUseCaseProvider.get());
  }

  public static DebugViewModel_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<DebugSettingsUseCase> settingsUseCaseProvider) {
    return new DebugViewModel_Factory(sharedPrefsRepositoryProvider, settingsUseCaseProvider);
  }

  /**
   * Takes dependencies directly, bypassing providers.
   */
  public static DebugViewModel newInstance(SharedPrefsRepository sharedPrefsRepository,
      DebugSettingsUseCase settingsUseCase) {
    return new DebugViewModel(sharedPrefsRepository, settingsUseCase);
  }
}
