/*
 * Creates PurchaseHistoryViewModel objects from two providers, one for the purchase-history orders
 * use case and one for the receipt-email use case. The graph obtains the factory through create.
 * Each get call then asks both providers for a value and passes them to newInstance in constructor
 * order.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.order.GetPurchaseHistoryOrdersUseCase;
import dk.lanvenor.app.core.usecases.order.manage.SendReceiptToEmailUseCase;

import javax.inject.Provider;

/**
 * Builds a new PurchaseHistoryViewModel on every get(); the arguments follow its constructor.
 */
public final class PurchaseHistoryViewModel_Factory implements Factory<PurchaseHistoryViewModel> {
  private final Provider<GetPurchaseHistoryOrdersUseCase> getPurchaseHistoryOrdersUseCaseProvider;

  private final Provider<SendReceiptToEmailUseCase> sendReceiptToEmailUseCaseProvider;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public PurchaseHistoryViewModel_Factory(Provider<GetPurchaseHistoryOrdersUseCase> getPurchaseHistoryOrdersUseCaseProvider, Provider<SendReceiptToEmailUseCase> sendReceiptToEmailUseCaseProvider) {
    this.getPurchaseHistoryOrdersUseCaseProvider = getPurchaseHistoryOrdersUseCaseProvider;
    this.sendReceiptToEmailUseCaseProvider = sendReceiptToEmailUseCaseProvider;
  }

  @Override
  public PurchaseHistoryViewModel get() {
    // The orders use case is fetched before the receipt use case, which matches the constructor's
    // parameter order.
    return newInstance(getPurchaseHistoryOrdersUseCaseProvider.get(), sendReceiptToEmailUseCaseProvider.get());
  }

  public static PurchaseHistoryViewModel_Factory create(Provider<GetPurchaseHistoryOrdersUseCase> getPurchaseHistoryOrdersUseCaseProvider, Provider<SendReceiptToEmailUseCase> sendReceiptToEmailUseCaseProvider) {
    return new PurchaseHistoryViewModel_Factory(getPurchaseHistoryOrdersUseCaseProvider, sendReceiptToEmailUseCaseProvider);
  }

  /**
   * Lets callers that already hold both use cases build the view model without going through the
   * providers.
   */
  public static PurchaseHistoryViewModel newInstance(GetPurchaseHistoryOrdersUseCase getPurchaseHistoryOrdersUseCase, SendReceiptToEmailUseCase sendReceiptToEmailUseCase) {
    return new PurchaseHistoryViewModel(getPurchaseHistoryOrdersUseCase, sendReceiptToEmailUseCase);
  }
}
