/*
 * Creates PurchaseDetailViewModel objects for the dependency graph from four providers. The graph
 * obtains the factory through create. Each get call then asks every provider for a current value
 * and hands the four values to newInstance in the constructor's parameter order.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;

import androidx.lifecycle.SavedStateHandle;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase;
import dk.lanvenor.app.core.usecases.user.GetBlockedMessageUseCase;

import javax.inject.Provider;

/**
 * Builds a new PurchaseDetailViewModel on every get(); the saved state holds the order to show.
 */
public final class PurchaseDetailViewModel_Factory implements Factory<PurchaseDetailViewModel> {
  /**
   * Supplies the SavedStateHandle that is passed as the first constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetFaresetUseCase> faresetUseCaseProvider;

  private final Provider<ServerDataRepository> serverDataProvider;

  private final Provider<GetBlockedMessageUseCase> getBlockedMessageUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public PurchaseDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetFaresetUseCase> faresetUseCaseProvider, Provider<ServerDataRepository> serverDataProvider, Provider<GetBlockedMessageUseCase> getBlockedMessageUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.faresetUseCaseProvider = faresetUseCaseProvider;
    this.serverDataProvider = serverDataProvider;
    this.getBlockedMessageUseCaseProvider = getBlockedMessageUseCaseProvider;
  }

  @Override
  public PurchaseDetailViewModel get() {
    // The providers are queried left to right on every call. Whether repeated calls share
    // dependency instances depends on each provider's own binding.
    return newInstance(savedStateHandleProvider.get(), faresetUseCaseProvider.get(), serverDataProvider.get(), getBlockedMessageUseCaseProvider.get());
  }

  public static PurchaseDetailViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetFaresetUseCase> faresetUseCaseProvider, Provider<ServerDataRepository> serverDataProvider, Provider<GetBlockedMessageUseCase> getBlockedMessageUseCaseProvider) {
    return new PurchaseDetailViewModel_Factory(savedStateHandleProvider, faresetUseCaseProvider, serverDataProvider, getBlockedMessageUseCaseProvider);
  }

  /**
   * Builds the view model from values already in hand, skipping the providers, for callers that
   * resolve the dependencies themselves.
   */
  public static PurchaseDetailViewModel newInstance(SavedStateHandle savedStateHandle, GetFaresetUseCase faresetUseCase, ServerDataRepository serverData, GetBlockedMessageUseCase getBlockedMessageUseCase) {
    return new PurchaseDetailViewModel(savedStateHandle, faresetUseCase, serverData, getBlockedMessageUseCase);
  }
}
