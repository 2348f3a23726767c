/*
 * Supplies RouteViewModel to Dagger and Hilt from five interactor providers covering card routes,
 * card route options, routes, zone journeys and zone neighbours. The providers are stored when the
 * factory is built. Each get call asks every provider for an instance and passes them, in
 * constructor order, to newInstance, which constructs the view model. No other state is kept, so
 * each get yields a new RouteViewModel.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.FindCardRouteInteractor;
import dk.lanvenor.app.core.data.interactors.FindCardRouteOptionsInteractor;
import dk.lanvenor.app.core.data.interactors.FindRouteInteractor;
import dk.lanvenor.app.core.data.interactors.FindZoneJourneyInteractor;
import dk.lanvenor.app.core.data.interactors.FindZoneNeighboursInteractor;

import javax.inject.Provider;

public final class RouteViewModel_Factory implements Factory<RouteViewModel> {
  /**
   * Holding providers defers building each interactor until get runs, and the binding scope
   * controls whether interactors are shared between view models.
   */
  private final Provider<FindCardRouteInteractor> findCardRouteInteractorProvider;

  private final Provider<FindCardRouteOptionsInteractor> findCardRouteOptionsInteractorProvider;

  private final Provider<FindRouteInteractor> findRouteInteractorProvider;

  /**
   * This provider is fourth in every parameter list. Its type is FindZoneJourneyInteractor, which
   * is worth searching for when tracing where it comes from.
   */
  private final Provider<FindZoneJourneyInteractor> findZoneJourneyInfoInteractorProvider;

  private final Provider<FindZoneNeighboursInteractor> findZoneNeighboursInteractorProvider;

  public RouteViewModel_Factory(
      Provider<FindCardRouteInteractor> findCardRouteInteractorProvider,
      Provider<FindCardRouteOptionsInteractor> findCardRouteOptionsInteractorProvider,
      Provider<FindRouteInteractor> findRouteInteractorProvider,
      Provider<FindZoneJourneyInteractor> findZoneJourneyInfoInteractorProvider,
      Provider<FindZoneNeighboursInteractor> findZoneNeighboursInteractorProvider) {
    this.findCardRouteInteractorProvider = findCardRouteInteractorProvider;
    this.findCardRouteOptionsInteractorProvider = findCardRouteOptionsInteractorProvider;
    this.findRouteInteractorProvider = findRouteInteractorProvider;
    this.findZoneJourneyInfoInteractorProvider = findZoneJourneyInfoInteractorProvider;
    this.findZoneNeighboursInteractorProvider = findZoneNeighboursInteractorProvider;
  }

  @Override
  public RouteViewModel get() {
    // Providers are called left to right, starting with the card-route interactor. An exception
    // from any of them stops construction and propagates out of get.
    return newInstance(findCardRouteInteractorProvider.get(), findCardRouteOptionsInteractorProvider.get(), findRouteInteractorProvider.get(), findZoneJourneyInfoInteractorProvider.get(), findZoneNeighboursInteractorProvider.get());
  }

  public static RouteViewModel_Factory create(
      Provider<FindCardRouteInteractor> findCardRouteInteractorProvider,
      Provider<FindCardRouteOptionsInteractor> findCardRouteOptionsInteractorProvider,
      Provider<FindRouteInteractor> findRouteInteractorProvider,
      Provider<FindZoneJourneyInteractor> findZoneJourneyInfoInteractorProvider,
      Provider<FindZoneNeighboursInteractor> findZoneNeighboursInteractorProvider) {
    // create gives callers a static way to build the factory. It performs no null checks, so a
    // missing provider surfaces only when get calls it.
    return new RouteViewModel_Factory(findCardRouteInteractorProvider, findCardRouteOptionsInteractorProvider, findRouteInteractorProvider, findZoneJourneyInfoInteractorProvider, findZoneNeighboursInteractorProvider);
  }

  public static RouteViewModel newInstance(FindCardRouteInteractor findCardRouteInteractor,
      FindCardRouteOptionsInteractor findCardRouteOptionsInteractor,
      FindRouteInteractor findRouteInteractor,
      FindZoneJourneyInteractor findZoneJourneyInfoInteractor,
      FindZoneNeighboursInteractor findZoneNeighboursInteractor) {
    // Arguments follow RouteViewModel's constructor order. All five types differ, so a reordering
    // there forces matching edits here, in get and in create before the code compiles.
    return new RouteViewModel(findCardRouteInteractor, findCardRouteOptionsInteractor, findRouteInteractor, findZoneJourneyInfoInteractor, findZoneNeighboursInteractor);
  }
}
