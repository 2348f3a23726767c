/*
 * Builds UserConsentViewModel objects for Dagger from providers of the consent-settings get and
 * save use cases and of the tracking manager. The static create method wraps the three providers
 * in a factory without calling them. get() then asks each provider for a value in constructor
 * order and passes the values to newInstance, which calls the view model's constructor.
 * newInstance can also be called directly with ready instances when no providers are involved.
 */
package dk.lanvenor.app.features.onboarding.userconsent;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.usecases.userconsent.GetUserConsentSettingsUseCase;
import dk.lanvenor.app.core.usecases.userconsent.SaveUserConsentSettingsUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserConsentViewModel_Factory implements Factory<UserConsentViewModel> {
  private final Provider<GetUserConsentSettingsUseCase> getUserConsentSettingsUseCaseProvider;

  private final Provider<SaveUserConsentSettingsUseCase> saveUserConsentSettingsUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public UserConsentViewModel_Factory(
      Provider<GetUserConsentSettingsUseCase> getUserConsentSettingsUseCaseProvider,
      Provider<SaveUserConsentSettingsUseCase> saveUserConsentSettingsUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.getUserConsentSettingsUseCaseProvider = getUserConsentSettingsUseCaseProvider;
    this.saveUserConsentSettingsUseCaseProvider = saveUserConsentSettingsUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  // Every call builds a new view model and asks all three providers again, since the factory keeps
  // no instance between calls.
  @Override
  public UserConsentViewModel get() {
    return newInstance(getUserConsentSettingsUseCaseProvider.get(), saveUserConsentSettingsUseCaseProvider.get(), trackingManagerProvider.get());
  }

  // Only stores the providers. Nothing is fetched until get() runs.
  public static UserConsentViewModel_Factory create(
      Provider<GetUserConsentSettingsUseCase> getUserConsentSettingsUseCaseProvider,
      Provider<SaveUserConsentSettingsUseCase> saveUserConsentSettingsUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new UserConsentViewModel_Factory(getUserConsentSettingsUseCaseProvider, saveUserConsentSettingsUseCaseProvider, trackingManagerProvider);
  }

  public static UserConsentViewModel newInstance(
      GetUserConsentSettingsUseCase getUserConsentSettingsUseCase,
      SaveUserConsentSettingsUseCase saveUserConsentSettingsUseCase,
      TrackingManager trackingManager) {
    return new UserConsentViewModel(getUserConsentSettingsUseCase, saveUserConsentSettingsUseCase, trackingManager);
  }
}
