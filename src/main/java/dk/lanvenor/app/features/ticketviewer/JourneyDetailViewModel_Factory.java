/*
 * Builds JourneyDetailViewModel instances for Dagger. get asks the stored provider for a
 * GetOrderJourneyUseCase on every call and passes it to newInstance, which calls the constructor
 * directly; create only wraps a provider in a new factory.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.order.GetOrderJourneyUseCase;

import javax.inject.Provider;

public final class JourneyDetailViewModel_Factory implements Factory<JourneyDetailViewModel> {
  private final Provider<GetOrderJourneyUseCase> journeyDetailsProvider;

  public JourneyDetailViewModel_Factory(
      Provider<GetOrderJourneyUseCase> journeyDetailsProvider) {
    this.journeyDetailsProvider = journeyDetailsProvider;
  }

  @Override
  public JourneyDetailViewModel get() {
    // Each call builds a new view model around whatever use case the provider returns at that
    // moment.
    return newInstance(journeyDetailsProvider.get());
  }

  public static JourneyDetailViewModel_Factory create(
      Provider<GetOrderJourneyUseCase> journeyDetailsProvider) {
    return new JourneyDetailViewModel_Factory(journeyDetailsProvider);
  }

  public static JourneyDetailViewModel newInstance(GetOrderJourneyUseCase journeyDetailsProvider) {
    return new JourneyDetailViewModel(journeyDetailsProvider);
  }
}
