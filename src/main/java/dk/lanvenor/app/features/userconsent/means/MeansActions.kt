/*
 * Bundles the callbacks the means consent screen raises, so one object can be handed down the
 * composition.
 */
package dk.lanvenor.app.features.userconsent.means

data class MeansActions(
    val navigateBack: () -> Unit,
    val clickContinueButton: () -> Unit,
    val terminateFlow: () -> Unit,
    val onAllNotificationClicked: (isToggleOn: Boolean) -> Unit,
    val onAllEmailClicked: (isToggleOn: Boolean) -> Unit,
    val navigateToDetails: () -> Unit,
)
