package dk.lanvenor.app.features.main.profile.permission;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.ticket.UpdatePushNotificationSettingsUseCase;

import javax.inject.Provider;

/**
 * Builds a PermissionViewModel from one use case. It caches nothing, so every get() returns a new
 * view model.
 */
public final class PermissionViewModel_Factory implements Factory<PermissionViewModel> {
  private final Provider<UpdatePushNotificationSettingsUseCase> updatePushNotificationSettingsUseCaseProvider;

  public PermissionViewModel_Factory(
      Provider<UpdatePushNotificationSettingsUseCase> updatePushNotificationSettingsUseCaseProvider) {
    this.updatePushNotificationSettingsUseCaseProvider = updatePushNotificationSettingsUseCaseProvider;
  }

  @Override
  public PermissionViewModel get() {
    // The use case is read from its provider on every call. Whether instances are shared depends
    // on that provider.
    return newInstance(updatePushNotificationSettingsUseCaseProvider.get());
  }

  public static PermissionViewModel_Factory create(
      Provider<UpdatePushNotificationSettingsUseCase> updatePushNotificationSettingsUseCaseProvider) {
    return new PermissionViewModel_Factory(updatePushNotificationSettingsUseCaseProvider);
  }

  /**
   * Builds the view model from a given use case, bypassing the provider.
   */
  public static PermissionViewModel newInstance(
      UpdatePushNotificationSettingsUseCase updatePushNotificationSettingsUseCase) {
    return new PermissionViewModel(updatePushNotificationSettingsUseCase);
  }
}
