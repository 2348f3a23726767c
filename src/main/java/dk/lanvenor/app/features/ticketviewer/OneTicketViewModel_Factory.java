/*
 * Builds OneTicketViewModel instances for Dagger: get fetches an UpdateTrafficUpdatesUseCase from
 * the stored provider on every call and passes it to newInstance, which invokes the constructor
 * directly.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.ticket.UpdateTrafficUpdatesUseCase;

import javax.inject.Provider;

public final class OneTicketViewModel_Factory implements Factory<OneTicketViewModel> {
  private final Provider<UpdateTrafficUpdatesUseCase> setTrafficUpdatesProvider;

  public OneTicketViewModel_Factory(
      Provider<UpdateTrafficUpdatesUseCase> setTrafficUpdatesProvider) {
    this.setTrafficUpdatesProvider = setTrafficUpdatesProvider;
  }

  @Override
  public OneTicketViewModel get() {
    return newInstance(setTrafficUpdatesProvider.get());
  }

  public static OneTicketViewModel_Factory create(
      Provider<UpdateTrafficUpdatesUseCase> setTrafficUpdatesProvider) {
    // Stores the provider without calling it, so no use case is obtained until get runs.
    return new OneTicketViewModel_Factory(setTrafficUpdatesProvider);
  }

  public static OneTicketViewModel newInstance(
      UpdateTrafficUpdatesUseCase setTrafficUpdatesProvider) {
    return new OneTicketViewModel(setTrafficUpdatesProvider);
  }
}
