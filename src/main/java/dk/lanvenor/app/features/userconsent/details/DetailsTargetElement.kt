/*
 * One consent row; isEmailActive is null when the target shows no email channel.
 */
package dk.lanvenor.app.features.userconsent.details

data class DetailsTargetElement(
    val name: String,
    val id: String,
    val isEmailActive: Boolean?,
    val isNotificationActive: Boolean,
)
