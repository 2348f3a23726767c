/*
 * Creates YouthCardImportViewModel instances from three use-case providers: youth card
 * possibilities, price calculation and new period submission. A factory holds the providers. Each
 * get() resolves all three in the constructor's order and hands them to newInstance, which calls
 * the constructor directly. Callers that already hold the use cases can skip the providers by
 * calling newInstance.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.CalculatePriceUseCase;
import dk.lanvenor.app.core.usecases.youthcard.HandleYouthCardPossibilitiesUseCase;
import dk.lanvenor.app.core.usecases.youthcard.SubmitNewPeriodUseCase;

import javax.inject.Provider;

public final class YouthCardImportViewModel_Factory implements Factory<YouthCardImportViewModel> {
  private final Provider<HandleYouthCardPossibilitiesUseCase> handleYouthCardPossibilitiesUseCaseProvider;

  private final Provider<CalculatePriceUseCase> priceUseCaseProvider;

  private final Provider<SubmitNewPeriodUseCase> submitNewPeriodUseCaseProvider;

  public YouthCardImportViewModel_Factory(
      Provider<HandleYouthCardPossibilitiesUseCase> handleYouthCardPossibilitiesUseCaseProvider,
      Provider<CalculatePriceUseCase> priceUseCaseProvider,
      Provider<SubmitNewPeriodUseCase> submitNewPeriodUseCaseProvider) {
    this.handleYouthCardPossibilitiesUseCaseProvider = handleYouthCardPossibilitiesUseCaseProvider;
    this.priceUseCaseProvider = priceUseCaseProvider;
    this.submitNewPeriodUseCaseProvider = submitNewPeriodUseCaseProvider;
  }

  @Override
  public YouthCardImportViewModel get() {
    // The providers are resolved left to right. If one throws, no view model is built, although
    // the earlier providers have already run.
    return newInstance(handleYouthCardPossibilitiesUseCaseProvider.get(), priceUseCaseProvider.get(), submitNewPeriodUseCaseProvider.get());
  }

  public static YouthCardImportViewModel_Factory create(
      Provider<HandleYouthCardPossibilitiesUseCase> handleYouthCardPossibilitiesUseCaseProvider,
      Provider<CalculatePriceUseCase> priceUseCaseProvider,
      Provider<SubmitNewPeriodUseCase> submitNewPeriodUseCaseProvider) {
    // Stores the providers unchecked. A null one surfaces only when get() is called.
    return new YouthCardImportViewModel_Factory(handleYouthCardPossibilitiesUseCaseProvider, priceUseCaseProvider, submitNewPeriodUseCaseProvider);
  }

  /**
   * The parameter order matches the view model's constructor: possibilities use case, then price
   * use case, then submit use case. Swapping two arguments of different types would not compile.
   */
  public static YouthCardImportViewModel newInstance(HandleYouthCardPossibilitiesUseCase hycpuc,
      CalculatePriceUseCase cpuc, SubmitNewPeriodUseCase snpuc) {
    return new YouthCardImportViewModel(hycpuc, cpuc, snpuc);
  }
}
