/*
 * One row of the details list: a PTO name and its two channel flags.
 */
package dk.lanvenor.app.features.userconsent.means

data class MeansDetailsState(
    val ptoName: String,
    val isNotificationEnabled: Boolean,
    val isEmailEnabled: Boolean,
)
