/*
 * Builds SpecialTicketOverviewViewModel instances for Dagger. It stores a provider for the special
 * tickets use case. On each get() it passes a freshly fetched use case to newInstance.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.ticket.GetSpecialTicketsUseCase;

import javax.inject.Provider;

public final class SpecialTicketOverviewViewModel_Factory implements Factory<SpecialTicketOverviewViewModel> {
  private final Provider<GetSpecialTicketsUseCase> specialTicketUseCaseProvider;

  public SpecialTicketOverviewViewModel_Factory(
      Provider<GetSpecialTicketsUseCase> specialTicketUseCaseProvider) {
    this.specialTicketUseCaseProvider = specialTicketUseCaseProvider;
  }

  @Override
  public SpecialTicketOverviewViewModel get() {
    // Creates a new view model on every call and queries the use case provider again each time.
    return newInstance(specialTicketUseCaseProvider.get());
  }

  public static SpecialTicketOverviewViewModel_Factory create(
      Provider<GetSpecialTicketsUseCase> specialTicketUseCaseProvider) {
    return new SpecialTicketOverviewViewModel_Factory(specialTicketUseCaseProvider);
  }

  public static SpecialTicketOverviewViewModel newInstance(GetSpecialTicketsUseCase gstuc) {
    return new SpecialTicketOverviewViewModel(gstuc);
  }
}
