/*
 * Creates AddRecentLocationInteractor objects for injection. get() resolves a
 * SharedPrefsRepository and a TrackingManager and hands them, along with the stored AppModule, to
 * the static provide method. That method has the module build the interactor and stops a null
 * result with an exception. Dependencies are resolved lazily, only when get() runs.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.AddRecentLocationInteractor;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideAddRecentLocationInteractorFactory implements Factory<AddRecentLocationInteractor> {
  private final AppModule module;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public AppModule_ProvideAddRecentLocationInteractorFactory(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public AddRecentLocationInteractor get() {
    // Both dependencies come from their providers at call time, and the returned interactor is not
    // stored by this factory.
    return provideAddRecentLocationInteractor(module, prefManagerProvider.get(), trackingManagerProvider.get());
  }

  public static AppModule_ProvideAddRecentLocationInteractorFactory create(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new AppModule_ProvideAddRecentLocationInteractorFactory(module, prefManagerProvider, trackingManagerProvider);
  }

  public static AddRecentLocationInteractor provideAddRecentLocationInteractor(AppModule instance,
      SharedPrefsRepository prefManager, TrackingManager trackingManager) {
    // checkNotNullFromProvides throws a NullPointerException on a null result from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideAddRecentLocationInteractor(prefManager, trackingManager));
  }
}
