/*
 * Supplies a SearchLocationInteractor to a Dagger object graph by giving AppModule a
 * RouteRepository. get() resolves the repository through its provider, then delegates to the
 * static provide method. That method performs the module call and the null check.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.SearchLocationInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideSearchLocationInteractorFactory implements Factory<SearchLocationInteractor> {
  private final AppModule module;

  private final Provider<RouteRepository> routeRepositoryProvider;

  public AppModule_ProvideSearchLocationInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  @Override
  public SearchLocationInteractor get() {
    // Each call resolves the route repository provider anew and builds the interactor again
    // through the module.
    return provideSearchLocationInteractor(module, routeRepositoryProvider.get());
  }

  public static AppModule_ProvideSearchLocationInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideSearchLocationInteractorFactory(module, routeRepositoryProvider);
  }

  public static SearchLocationInteractor provideSearchLocationInteractor(AppModule instance,
      RouteRepository repository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than letting null reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchLocationInteractor(repository));
  }
}
