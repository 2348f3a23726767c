/*
 * Groups the user info screen's callbacks, so one object carries the navigation, continue,
 * birthday and text-change handlers.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

data class UserInfoActions(
    val navigateBack: () -> Unit,
    val onContinueClick: () -> Unit,
    val onBirthdayClicked: () -> Unit,
    val onFirstNameUpdated: (String) -> Unit,
    val onLastNameUpdated: (String) -> Unit,
    val onEmailUpdated: (String) -> Unit
)
