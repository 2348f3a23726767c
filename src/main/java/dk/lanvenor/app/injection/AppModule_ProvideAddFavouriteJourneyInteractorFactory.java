/*
 * Supplies AddFavouriteJourneyInteractor instances. get() resolves a SharedPrefsRepository and
 * then a TrackingManager from their providers, and passes both with the held AppModule to the
 * static provide method. That method lets the module build the interactor and fails if the module
 * gives back null. A caller that already holds both dependencies can use the static method
 * directly and skip the providers.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.AddFavouriteJourneyInteractor;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideAddFavouriteJourneyInteractorFactory implements Factory<AddFavouriteJourneyInteractor> {
  private final AppModule module;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public AppModule_ProvideAddFavouriteJourneyInteractorFactory(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public AddFavouriteJourneyInteractor get() {
    // Both providers are queried on every call, left to right, and nothing is cached between
    // calls, so each get() produces whatever the module returns at that moment.
    return provideAddFavouriteJourneyInteractor(module, prefManagerProvider.get(), trackingManagerProvider.get());
  }

  public static AppModule_ProvideAddFavouriteJourneyInteractorFactory create(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new AppModule_ProvideAddFavouriteJourneyInteractorFactory(module, prefManagerProvider, trackingManagerProvider);
  }

  public static AddFavouriteJourneyInteractor provideAddFavouriteJourneyInteractor(AppModule instance,
      SharedPrefsRepository prefManager, TrackingManager trackingManager) {
    // A null from the module becomes a NullPointerException here instead of reaching the class
    // that asked for the interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideAddFavouriteJourneyInteractor(prefManager, trackingManager));
  }
}
