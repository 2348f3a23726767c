/*
 * Builds TrafficUpdatesViewModel instances for Dagger: get obtains an UpdateTrafficUpdatesUseCase
 * from the stored provider on every call and forwards it to newInstance, which calls the
 * constructor.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.ticket.UpdateTrafficUpdatesUseCase;

import javax.inject.Provider;

public final class TrafficUpdatesViewModel_Factory implements Factory<TrafficUpdatesViewModel> {
  private final Provider<UpdateTrafficUpdatesUseCase> trafficUpdatesProvider;

  public TrafficUpdatesViewModel_Factory(
      Provider<UpdateTrafficUpdatesUseCase> trafficUpdatesProvider) {
    this.trafficUpdatesProvider = trafficUpdatesProvider;
  }

  @Override
  public TrafficUpdatesViewModel get() {
    return newInstance(trafficUpdatesProvider.get());
  }

  public static TrafficUpdatesViewModel_Factory create(
      Provider<UpdateTrafficUpdatesUseCase> trafficUpdatesProvider) {
    return new TrafficUpdatesViewModel_Factory(trafficUpdatesProvider);
  }

  /**
   * Takes the resolved use case, so code that already holds one can build the view model without a
   * provider.
   */
  public static TrafficUpdatesViewModel newInstance(UpdateTrafficUpdatesUseCase trafficUpdates) {
    return new TrafficUpdatesViewModel(trafficUpdates);
  }
}
