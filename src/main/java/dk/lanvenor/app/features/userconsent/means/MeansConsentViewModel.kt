/*
 * Turns a list of consent targets into two pieces of screen state. One is a summary of which
 * targets are selected and whether all their channels are on. The other is a per-target breakdown,
 * built only when channel choices are mixed. updateTargetsForModel recomputes both from the same
 * list and publishes each through a read-only StateFlow; the details flow starts as null.
 */
package dk.lanvenor.app.features.userconsent.means

import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MeansConsentViewModel : BaseViewModel() {
    private val _meansDetailsState: MutableStateFlow<List<MeansDetailsState>?> =
        MutableStateFlow(null)
    private val _meansTargetsState: MutableStateFlow<MeansTargetsState> =
        MutableStateFlow(MeansTargetsState())

    val meansDetailsState: StateFlow<List<MeansDetailsState>?>
        get() = _meansDetailsState

    val meansTargetsState: StateFlow<MeansTargetsState>
        get() = _meansTargetsState

    fun updateTargetsForModel(targets: List<UserConsentTargets>) {
        _meansTargetsState.value = mapToMeansTargetsState(targets)
        _meansDetailsState.value = mapToMeansDetailsState(targets)
    }

    private fun mapToMeansDetailsState(targets: List<UserConsentTargets>): List<MeansDetailsState>? {
        val selectedPtos = targets.filter { it.pickedByUser }
        val numberOfSelectedPtos = selectedPtos.size

        val numberOfEnabledNotifications =
            if (selectedPtos.isEmpty()) 0 else selectedPtos.count { it.channels.notification }
        val showEmail = selectedPtos.filter { it.showEmailChannel == true }
        val showEmailCount = showEmail.size
        val numberOfEnabledEmails =
            if (selectedPtos.isEmpty()) 0 else selectedPtos.count { it.isEmailSelected }

        // If email is enabled for some, but not all, PTOs that show the email channel,
        // or notifications are enabled for some, but not all, selected PTOs,
        // we want the selectedPTOs to be displayed.
        val shouldShowDetails =
            (numberOfEnabledEmails != 0 && (showEmailCount != numberOfEnabledEmails)) || (numberOfEnabledNotifications != 0 && (numberOfSelectedPtos != numberOfEnabledNotifications))

        if (shouldShowDetails) {
            // Only active PTOs are listed, so a non-null result can still be empty.
            return selectedPtos.filter { it.isActive }
                .map {
                    MeansDetailsState(
                        it.name,
                        it.channels.notification,
                        it.isEmailSelected
                    )
                }
        }
        return null
    }

    private fun mapToMeansTargetsState(targets: List<UserConsentTargets>): MeansTargetsState {
        if (targets.isEmpty()) return MeansTargetsState()

        val selectedPtos = targets.filter { it.pickedByUser }

        // With fewer selected than targets, the selected names are joined, e.g. "A, B"; otherwise
        // the translated all-transport text is used.
        val allPtosText = when {
            selectedPtos.size < targets.size -> selectedPtos
            else -> null
        }?.joinToString(", ") { it.name }
            ?: Translation.consent.meansAllTransportText

        // all() on an empty selection is true, so selecting nothing counts as every notification
        // enabled.
        val allNotificationsEnabled = selectedPtos.all { it.channels.notification }
        // If no selected PTO shows the email channel, this defaults to true.
        val allEmailsEnabled = selectedPtos.filter { it.showEmailChannel == true }
            .takeIf { it.isNotEmpty() }
            ?.all { it.channels.email } ?: true

        // Built only when all emails are enabled and some selected PTOs hide email; names X and Y
        // give the translated text followed by " X, Y.".
        val notReceiveEmailText = selectedPtos.takeIf { allEmailsEnabled }
            ?.filter { it.showEmailChannel == false }
            ?.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name }
            ?.let { "${Translation.consent.meansNotReceiveEmailText} $it." }

        return MeansTargetsState(
            allPtosText,
            allNotificationsEnabled,
            allEmailsEnabled,
            notReceiveEmailText
        )
    }
}
