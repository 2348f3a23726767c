/*
 * Supplies ChangePhoneViewModel instances to Dagger. The four use-case providers are stored at
 * construction. get() pulls one object from each provider and passes them in constructor order to
 * newInstance. create() is the static way to wire the factory, and newInstance lets callers build
 * the view model from objects they already hold.
 */
package dk.lanvenor.app.features.main.profile.changePhone;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.user.ConfirmPhoneUseCase;
import dk.lanvenor.app.core.usecases.user.ExecuteRecaptchaActionUseCase;
import dk.lanvenor.app.core.usecases.user.GetRecaptchaClientUseCase;
import dk.lanvenor.app.core.usecases.user.SaveNewPhoneUseCase;

import javax.inject.Provider;

/**
 * Builds a new ChangePhoneViewModel on every get(); the arguments follow its constructor.
 */
public final class ChangePhoneViewModel_Factory implements Factory<ChangePhoneViewModel> {
  /**
   * Read only in get(), once per call, along with the other three providers.
   */
  private final Provider<ConfirmPhoneUseCase> confirmPhoneUseCaseProvider;

  private final Provider<GetRecaptchaClientUseCase> getRecaptchaClientUseCaseProvider;

  private final Provider<ExecuteRecaptchaActionUseCase> recaptchaActionUseCaseProvider;

  private final Provider<SaveNewPhoneUseCase> saveNewPhoneUseCaseProvider;

  public ChangePhoneViewModel_Factory(Provider<ConfirmPhoneUseCase> confirmPhoneUseCaseProvider, Provider<GetRecaptchaClientUseCase> getRecaptchaClientUseCaseProvider, Provider<ExecuteRecaptchaActionUseCase> recaptchaActionUseCaseProvider, Provider<SaveNewPhoneUseCase> saveNewPhoneUseCaseProvider) {
    this.confirmPhoneUseCaseProvider = confirmPhoneUseCaseProvider;
    this.getRecaptchaClientUseCaseProvider = getRecaptchaClientUseCaseProvider;
    this.recaptchaActionUseCaseProvider = recaptchaActionUseCaseProvider;
    this.saveNewPhoneUseCaseProvider = saveNewPhoneUseCaseProvider;
  }

  @Override
  public ChangePhoneViewModel get() {
    // Every provider is called on each get(), so whether two view models share a use case depends
    // on that provider's scope, not on this factory.
    return newInstance(confirmPhoneUseCaseProvider.get(), getRecaptchaClientUseCaseProvider.get(), recaptchaActionUseCaseProvider.get(), saveNewPhoneUseCaseProvider.get());
  }

  /**
   * Works like calling the constructor: it stores the providers without calling them, so no use
   * case is requested until get().
   */
  public static ChangePhoneViewModel_Factory create(Provider<ConfirmPhoneUseCase> confirmPhoneUseCaseProvider, Provider<GetRecaptchaClientUseCase> getRecaptchaClientUseCaseProvider, Provider<ExecuteRecaptchaActionUseCase> recaptchaActionUseCaseProvider, Provider<SaveNewPhoneUseCase> saveNewPhoneUseCaseProvider) {
    return new ChangePhoneViewModel_Factory(confirmPhoneUseCaseProvider, getRecaptchaClientUseCaseProvider, recaptchaActionUseCaseProvider, saveNewPhoneUseCaseProvider);
  }

  /**
   * Skips the providers and passes the four arguments straight to the constructor with no checks,
   * so a null use case reaches the view model unchanged.
   */
  public static ChangePhoneViewModel newInstance(ConfirmPhoneUseCase confirmPhoneUseCase, GetRecaptchaClientUseCase getRecaptchaClientUseCase, ExecuteRecaptchaActionUseCase recaptchaActionUseCase, SaveNewPhoneUseCase saveNewPhoneUseCase) {
    return new ChangePhoneViewModel(confirmPhoneUseCase, getRecaptchaClientUseCase, recaptchaActionUseCase, saveNewPhoneUseCase);
  }
}
