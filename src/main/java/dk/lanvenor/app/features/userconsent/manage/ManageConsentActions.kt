/*
 * Bundles the eight callbacks a manage-consent screen invokes, so one value can be passed down or
 * provided through composition.
 */
package dk.lanvenor.app.features.userconsent.manage

data class ManageConsentActions(
    val navigateBack:() -> Unit,
    val onCheckboxClicked: (String, Boolean) -> Unit,
    val onEnableAll: () -> Unit,
    val clickContinueButton: () -> Unit,
    val onLinkClicked: (String) -> Unit,
    val terminateFlow: () -> Unit,
    val infoHasBeenRead: () -> Unit,
    val clickPrivacyPolicyLink: () -> Unit)
