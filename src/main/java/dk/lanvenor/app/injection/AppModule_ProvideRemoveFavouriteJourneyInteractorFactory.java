/*
 * Supplies a RemoveFavouriteJourneyInteractor to a Dagger object graph by asking AppModule to
 * build one from a SharedPrefsRepository and a TrackingManager. The get() method resolves both
 * providers and hands the results to the static provide method, which calls the module. The static
 * method can also be called directly with arguments that are already resolved.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.RemoveFavouriteJourneyInteractor;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideRemoveFavouriteJourneyInteractorFactory implements Factory<RemoveFavouriteJourneyInteractor> {
  private final AppModule module;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public AppModule_ProvideRemoveFavouriteJourneyInteractorFactory(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RemoveFavouriteJourneyInteractor get() {
    // Nothing is cached here. Each call resolves both providers again and asks the module for a
    // result. Java's left-to-right argument order means the preferences provider is resolved
    // before the tracking provider.
    return provideRemoveFavouriteJourneyInteractor(module, prefManagerProvider.get(), trackingManagerProvider.get());
  }

  public static AppModule_ProvideRemoveFavouriteJourneyInteractorFactory create(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new AppModule_ProvideRemoveFavouriteJourneyInteractorFactory(module, prefManagerProvider, trackingManagerProvider);
  }

  public static RemoveFavouriteJourneyInteractor provideRemoveFavouriteJourneyInteractor(
      AppModule instance, SharedPrefsRepository prefManager, TrackingManager trackingManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this path never hands a null interactor to a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveFavouriteJourneyInteractor(prefManager, trackingManager));
  }
}
