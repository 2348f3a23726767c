/*
 * Immutable screen state for consent details: picked target rows, optional email, and profile,
 * loading and all-selected flags.
 */
package dk.lanvenor.app.features.userconsent.details

data class DetailsConsentState(
    val  targetElement: List<DetailsTargetElement> = listOf(),
    val  userEmail: String? = null,
    val  isProfileFlow: Boolean= false,
    val  isLoading: Boolean = false,
    val  isAllSelected:Boolean = false,
)
