/*
 * Bundles the callbacks of the consent details screen into one value that can be handed around as
 * a single object.
 */
package dk.lanvenor.app.features.userconsent.details

data class DetailsConsentActions(
  val navigateBack: () -> Unit,
  val onEnableAll: () -> Unit,
  val clickContinueButton: () -> Unit,
  val terminateFlow: () -> Unit,
  val onEmailChanged: (emailId: String, selected: Boolean) -> Unit,
  val onNotificationChanged: (notificationId: String, selected: Boolean) -> Unit,
)
