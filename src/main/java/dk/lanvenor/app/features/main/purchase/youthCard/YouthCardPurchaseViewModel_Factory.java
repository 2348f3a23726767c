/*
 * Produces YouthCardPurchaseViewModel instances from a zone-name conversion use case and a youth
 * card rebate use case. get() resolves both providers on every call and passes the results to
 * newInstance, which calls the constructor. newInstance is static and can be used with use cases
 * supplied directly.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.ConvertZoneNamesUseCase;
import dk.lanvenor.app.core.usecases.youthcard.RebateYouthCardUseCase;

import javax.inject.Provider;

public final class YouthCardPurchaseViewModel_Factory implements Factory<YouthCardPurchaseViewModel> {
  private final Provider<ConvertZoneNamesUseCase> convertZoneNamesUseCaseProvider;

  private final Provider<RebateYouthCardUseCase> rebateYouthCardUseCaseProvider;

  public YouthCardPurchaseViewModel_Factory(
      Provider<ConvertZoneNamesUseCase> convertZoneNamesUseCaseProvider,
      Provider<RebateYouthCardUseCase> rebateYouthCardUseCaseProvider) {
    this.convertZoneNamesUseCaseProvider = convertZoneNamesUseCaseProvider;
    this.rebateYouthCardUseCaseProvider = rebateYouthCardUseCaseProvider;
  }

  @Override
  public YouthCardPurchaseViewModel get() {
    // Resolves the zone-name use case first, then the rebate use case, then builds one new view
    // model per call.
    return newInstance(convertZoneNamesUseCaseProvider.get(), rebateYouthCardUseCaseProvider.get());
  }

  public static YouthCardPurchaseViewModel_Factory create(
      Provider<ConvertZoneNamesUseCase> convertZoneNamesUseCaseProvider,
      Provider<RebateYouthCardUseCase> rebateYouthCardUseCaseProvider) {
    // Returns a new factory each time. The providers are kept as given.
    return new YouthCardPurchaseViewModel_Factory(convertZoneNamesUseCaseProvider, rebateYouthCardUseCaseProvider);
  }

  public static YouthCardPurchaseViewModel newInstance(ConvertZoneNamesUseCase cznuc,
      RebateYouthCardUseCase rycuc) {
    return new YouthCardPurchaseViewModel(cznuc, rycuc);
  }
}
