/*
 * Provides GetFaresetInteractor objects. A FaresetRepository fetched from a provider is passed to
 * AppModule.provideGetFaresetByIdInteractor, and each get() performs the fetch and the build
 * afresh.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository;

import javax.inject.Provider;

public final class AppModule_ProvideGetFaresetByIdInteractorFactory implements Factory<GetFaresetInteractor> {
  private final AppModule module;

  /**
   * Deferred source of the repository; the factory calls it only inside get().
   */
  private final Provider<FaresetRepository> faresetRepositoryProvider;

  public AppModule_ProvideGetFaresetByIdInteractorFactory(AppModule module,
      Provider<FaresetRepository> faresetRepositoryProvider) {
    this.module = module;
    this.faresetRepositoryProvider = faresetRepositoryProvider;
  }

  /**
   * Returns whatever the module builds. The only thing the factory adds is the null check applied
   * in the static method below.
   */
  @Override
  public GetFaresetInteractor get() {
    return provideGetFaresetByIdInteractor(module, faresetRepositoryProvider.get());
  }

  public static AppModule_ProvideGetFaresetByIdInteractorFactory create(AppModule module,
      Provider<FaresetRepository> faresetRepositoryProvider) {
    return new AppModule_ProvideGetFaresetByIdInteractorFactory(module, faresetRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module yields null.
   */
  public static GetFaresetInteractor provideGetFaresetByIdInteractor(AppModule module,
      FaresetRepository faresetRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetFaresetByIdInteractor(faresetRepository));
  }
}
