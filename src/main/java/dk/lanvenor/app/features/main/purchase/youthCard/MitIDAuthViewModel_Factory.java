/*
 * Builds MitIDAuthViewModel instances for Dagger from two use-case providers. On every call, get()
 * pulls a value from each provider and passes both to newInstance, which only calls the view
 * model's constructor. newInstance can also be called directly with ready-made use cases,
 * bypassing the providers.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.youthcard.MitIDAuthUrlUseCase;
import dk.lanvenor.app.core.usecases.youthcard.MitIdOnBoardingUseCase;

import javax.inject.Provider;

public final class MitIDAuthViewModel_Factory implements Factory<MitIDAuthViewModel> {
  private final Provider<MitIDAuthUrlUseCase> mitIDAuthUrlUseCaseProvider;

  private final Provider<MitIdOnBoardingUseCase> mitIdOnBoardingUseCaseProvider;

  public MitIDAuthViewModel_Factory(Provider<MitIDAuthUrlUseCase> mitIDAuthUrlUseCaseProvider,
      Provider<MitIdOnBoardingUseCase> mitIdOnBoardingUseCaseProvider) {
    this.mitIDAuthUrlUseCaseProvider = mitIDAuthUrlUseCaseProvider;
    this.mitIdOnBoardingUseCaseProvider = mitIdOnBoardingUseCaseProvider;
  }

  @Override
  public MitIDAuthViewModel get() {
    // Each call yields a new view model. Whether the use cases are shared depends on how their
    // providers are scoped.
    return newInstance(mitIDAuthUrlUseCaseProvider.get(), mitIdOnBoardingUseCaseProvider.get());
  }

  /**
   * Unlike the key factories, create makes a new factory every time it is called.
   */
  public static MitIDAuthViewModel_Factory create(
      Provider<MitIDAuthUrlUseCase> mitIDAuthUrlUseCaseProvider,
      Provider<MitIdOnBoardingUseCase> mitIdOnBoardingUseCaseProvider) {
    return new MitIDAuthViewModel_Factory(mitIDAuthUrlUseCaseProvider, mitIdOnBoardingUseCaseProvider);
  }

  public static MitIDAuthViewModel newInstance(MitIDAuthUrlUseCase midauuc,
      MitIdOnBoardingUseCase miobuc) {
    return new MitIDAuthViewModel(midauuc, miobuc);
  }
}
