/*
 * Immutable screen state for consent management. Its defaults describe an empty, idle list with
 * nothing picked.
 */
package dk.lanvenor.app.features.userconsent.manage

import kotlin.collections.emptyList

data class ManageConsentState(
    val targetElement: List<ManageTargetElement> = emptyList(),
    val isLoading: Boolean = false,
    val isProfileFlow: Boolean = false,
    val isAllPicked: Boolean = false,
)
