/*
 * Supplies a RemoveFavouriteLocationInteractor to a Dagger object graph by passing a
 * SharedPrefsRepository to AppModule. get() fetches the repository from its provider and delegates
 * to the static provide method. That method can also be used without a factory instance when the
 * repository is already at hand.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.RemoveFavouriteLocationInteractor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideRemoveFavouriteLocationInteractorFactory implements Factory<RemoveFavouriteLocationInteractor> {
  private final AppModule module;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  public AppModule_ProvideRemoveFavouriteLocationInteractorFactory(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public RemoveFavouriteLocationInteractor get() {
    // Every call resolves the repository provider and invokes the module again, so this factory
    // holds no instance between calls.
    return provideRemoveFavouriteLocationInteractor(module, prefManagerProvider.get());
  }

  public static AppModule_ProvideRemoveFavouriteLocationInteractorFactory create(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider) {
    return new AppModule_ProvideRemoveFavouriteLocationInteractorFactory(module, prefManagerProvider);
  }

  public static RemoveFavouriteLocationInteractor provideRemoveFavouriteLocationInteractor(
      AppModule instance, SharedPrefsRepository prefManager) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveFavouriteLocationInteractor(prefManager));
  }
}
