/*
 * Supplies DebugViewModel to the dependency graph by holding one provider per constructor
 * argument. create and newInstance are the static entry points, building the factory and the view
 * model respectively.
 */
package dk.lanvenor.app.features.debug;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.DebugSettingsUseCase;

import javax.inject.Provider;

/**
 * Builds DebugViewModel from three providers; nothing is cached, so every get() constructs a new
 * view model.
 */
public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<DebugSettingsUseCase> settingsUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public DebugViewModel_Factory(Provider<DebugSettingsUseCase> settingsUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public DebugViewModel get() {
    // The providers are resolved in constructor-parameter order. Whatever object each provider
    // returns, shared or fresh, is exactly what the view model receives.
    return newInstance(settingsUseCaseProvider.get(), sharedPrefsRepositoryProvider.get(), customerManagerProvider.get());
  }

  public static DebugViewModel_Factory create(
      Provider<DebugSettingsUseCase> settingsUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new DebugViewModel_Factory(settingsUseCaseProvider, sharedPrefsRepositoryProvider, customerManagerProvider);
  }

  /**
   * newInstance is the plain constructor call and needs no providers, so it can be used when the
   * three arguments are already at hand.
   */
  public static DebugViewModel newInstance(DebugSettingsUseCase settingsUseCase,
      SharedPrefsRepository sharedPrefsRepository, CustomerManager customerManager) {
    return new DebugViewModel(settingsUseCase, sharedPrefsRepository, customerManager);
  }
}
