/*
 * Supplies DeeplinkViewModel to the dependency graph from eight providers: a CustomerManager, a
 * TrackingManager and six use case types. The constructor only stores the providers. get()
 * resolves every one of them and hands the results to newInstance, so each call yields a new view
 * model built from whatever the providers return at that moment. create is the static way to build
 * the factory from the same eight providers.
 */
package dk.lanvenor.app.features.deeplinks;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.usecases.deeplinks.FindTwoStopsUseCase;
import dk.lanvenor.app.core.usecases.journey.FindZoneNeighborsUseCase;
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase;
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase;
import dk.lanvenor.app.core.usecases.ticket.PositionLookupUseCase;
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSpecialTicketsUseCase;

import javax.inject.Provider;

public final class DeeplinkViewModel_Factory implements Factory<DeeplinkViewModel> {
  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<FindTwoStopsUseCase> findTwoStopsUseCaseProvider;

  private final Provider<FindZoneNeighborsUseCase> findZoneNeighboursUseCaseProvider;

  private final Provider<GetFaresetUseCase> getFaresetUseCaseProvider;

  private final Provider<PositionLookupUseCase> positionLookupUseCaseProvider;

  private final Provider<GetSpecialTicketsUseCase> specialTicketsUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<GetZoneUseCase> zoneUseCaseProvider;

  /**
   * The parameter order here must match create and get(). The providers carry different type
   * arguments, so swapping two of them fails to compile instead of silently mixing dependencies.
   */
  public DeeplinkViewModel_Factory(Provider<CustomerManager> customerManagerProvider,
      Provider<FindTwoStopsUseCase> findTwoStopsUseCaseProvider,
      Provider<FindZoneNeighborsUseCase> findZoneNeighboursUseCaseProvider,
      Provider<GetFaresetUseCase> getFaresetUseCaseProvider,
      Provider<PositionLookupUseCase> positionLookupUseCaseProvider,
      Provider<GetSpecialTicketsUseCase> specialTicketsUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<GetZoneUseCase> zoneUseCaseProvider) {
    this.customerManagerProvider = customerManagerProvider;
    this.findTwoStopsUseCaseProvider = findTwoStopsUseCaseProvider;
    this.findZoneNeighboursUseCaseProvider = findZoneNeighboursUseCaseProvider;
    this.getFaresetUseCaseProvider = getFaresetUseCaseProvider;
    this.positionLookupUseCaseProvider = positionLookupUseCaseProvider;
    this.specialTicketsUseCaseProvider = specialTicketsUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.zoneUseCaseProvider = zoneUseCaseProvider;
  }

  @Override
  public DeeplinkViewModel get() {
    // Each provider is called exactly once per get(), in constructor-parameter order. A provider
    // whose get() has side effects therefore runs them once for every view model built.
    return newInstance(customerManagerProvider.get(), findTwoStopsUseCaseProvider.get(), findZoneNeighboursUseCaseProvider.get(), getFaresetUseCaseProvider.get(), positionLookupUseCaseProvider.get(), specialTicketsUseCaseProvider.get(), trackingManagerProvider.get(), zoneUseCaseProvider.get());
  }

  /**
   * create returns a new factory on every call. By contrast, the KeyModule provide factory hands
   * out a single shared instance.
   */
  public static DeeplinkViewModel_Factory create(
      Provider<CustomerManager> customerManagerProvider,
      Provider<FindTwoStopsUseCase> findTwoStopsUseCaseProvider,
      Provider<FindZoneNeighborsUseCase> findZoneNeighboursUseCaseProvider,
      Provider<GetFaresetUseCase> getFaresetUseCaseProvider,
      Provider<PositionLookupUseCase> positionLookupUseCaseProvider,
      Provider<GetSpecialTicketsUseCase> specialTicketsUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<GetZoneUseCase> zoneUseCaseProvider) {
    return new DeeplinkViewModel_Factory(customerManagerProvider, findTwoStopsUseCaseProvider, findZoneNeighboursUseCaseProvider, getFaresetUseCaseProvider, positionLookupUseCaseProvider, specialTicketsUseCaseProvider, trackingManagerProvider, zoneUseCaseProvider);
  }

  /**
   * Arguments go straight to the DeeplinkViewModel constructor in the same order. Changing that
   * constructor's parameters needs matching changes here, in get() and in create.
   */
  public static DeeplinkViewModel newInstance(CustomerManager customerManager,
      FindTwoStopsUseCase findTwoStopsUseCase,
      FindZoneNeighborsUseCase findZoneNeighboursUseCase,
      GetFaresetUseCase getFaresetUseCase,
      PositionLookupUseCase positionLookupUseCase,
      GetSpecialTicketsUseCase specialTicketsUseCase,
      TrackingManager trackingManager,
      GetZoneUseCase zoneUseCase) {
    return new DeeplinkViewModel(customerManager, findTwoStopsUseCase, findZoneNeighboursUseCase, getFaresetUseCase, positionLookupUseCase, specialTicketsUseCase, trackingManager, zoneUseCase);
  }
}
