/*
 * Holds the consent-means targets UI values: the all-selected label, both all-selected flags and
 * an optional email warning.
 */
package dk.lanvenor.app.features.userconsent.means

import dk.lanvenor.app.features.nstack.Translation

data class MeansTargetsState(
    val allSelectedLabel: String = Translation.consent.meansAllTransportText,
    val isAllNotificationsSelected: Boolean = false,
    val isAllEmailSelected: Boolean = false,
    val emailWarningLabel: String? = null
)
