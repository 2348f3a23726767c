/*
 * Builds SpecialTicketConfigViewModel instances for Dagger. It keeps a provider for the use case
 * that the view model needs. On each get() it fetches a use case and passes it to the static
 * newInstance.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.ConvertZoneNamesUseCase;

import javax.inject.Provider;

public final class SpecialTicketConfigViewModel_Factory implements Factory<SpecialTicketConfigViewModel> {
  private final Provider<ConvertZoneNamesUseCase> convertZoneNamesUseCaseProvider;

  public SpecialTicketConfigViewModel_Factory(
      Provider<ConvertZoneNamesUseCase> convertZoneNamesUseCaseProvider) {
    this.convertZoneNamesUseCaseProvider = convertZoneNamesUseCaseProvider;
  }

  @Override
  public SpecialTicketConfigViewModel get() {
    // Every call creates a new view model. The provider is queried again each time, so instances
    // are never cached here.
    return newInstance(convertZoneNamesUseCaseProvider.get());
  }

  public static SpecialTicketConfigViewModel_Factory create(
      Provider<ConvertZoneNamesUseCase> convertZoneNamesUseCaseProvider) {
    return new SpecialTicketConfigViewModel_Factory(convertZoneNamesUseCaseProvider);
  }

  public static SpecialTicketConfigViewModel newInstance(ConvertZoneNamesUseCase cznuc) {
    return new SpecialTicketConfigViewModel(cznuc);
  }
}
