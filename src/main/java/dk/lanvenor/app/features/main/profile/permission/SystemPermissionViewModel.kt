/*
 * Holds the push-notification switch as a state flow, seeded from the stored value and changed
 * through the update use case.
 */
package dk.lanvenor.app.features.main.profile.permission

import androidx.lifecycle.bindError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.usecases.ticket.UpdatePushNotificationSettingsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The user's choice of push notifications: kept on the phone and sent to the server as the
 * customer's push permission.
 */
class SystemPermissionViewModel @Inject constructor(
    private val updatePushNotificationSettingsUseCase: UpdatePushNotificationSettingsUseCase
) : BaseViewModel() {

    /**
     * Read once at construction; a value stored elsewhere afterwards does not reach this flow.
     */
    private val _notificationPermission =
        MutableStateFlow(updatePushNotificationSettingsUseCase.getPushNotificationValue())
    val notificationPermission: StateFlow<Boolean> = _notificationPermission

    fun changeNotificationPermission(isAllowed: Boolean) {
        // The switch changes at once, before the update request finishes; errors from the request
        // go to bindError.
        _notificationPermission.value = isAllowed
        updatePushNotificationSettingsUseCase.updatePushNotification(isAllowed)
            .bindError(this)
            .launchIn(viewModelScope)
    }
}
