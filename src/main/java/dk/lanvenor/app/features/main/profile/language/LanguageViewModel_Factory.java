package dk.lanvenor.app.features.main.profile.language;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.BootstrapInteractor;

import javax.inject.Provider;

/**
 * Builds a LanguageViewModel whose only dependency is the BootstrapInteractor. Every get() returns
 * a new instance.
 */
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<BootstrapInteractor> bootstrapInteractorProvider;

  public LanguageViewModel_Factory(Provider<BootstrapInteractor> bootstrapInteractorProvider) {
    this.bootstrapInteractorProvider = bootstrapInteractorProvider;
  }

  @Override
  public LanguageViewModel get() {
    return newInstance(bootstrapInteractorProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<BootstrapInteractor> bootstrapInteractorProvider) {
    return new LanguageViewModel_Factory(bootstrapInteractorProvider);
  }

  /**
   * Builds the view model directly, without going through a provider.
   */
  public static LanguageViewModel newInstance(BootstrapInteractor bootstrapInteractor) {
    return new LanguageViewModel(bootstrapInteractor);
  }
}
