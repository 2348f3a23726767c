/*
 * Turns user consent targets into rows for the details screen and keeps an all-selected flag in
 * step with them. Each call to updateTargetsForModel replaces both flows from the list it is
 * given. backUpInitialConsents separately stores a snapshot that onBackConsentsTargets hands back,
 * so the two lists are independent and the backup stays as set until the next backup call.
 */
package dk.lanvenor.app.features.userconsent.details

import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DetailsConsentViewModel @Inject constructor(
    private val userManager: CustomerManager,
) : BaseViewModel() {

    private val _detailsConsentTargets = MutableStateFlow<List<DetailsTargetElement>>(listOf())
    val detailsConsentTargets: StateFlow<List<DetailsTargetElement>> = _detailsConsentTargets
    /**
     * Holds the backup snapshot only; it is never exposed as a flow.
     */
    private val _initialDetailsConsentTargets = MutableStateFlow<List<UserConsentTargets>>(listOf())
    private val _isAllSelected = MutableStateFlow(false)
    val isAllSelected = _isAllSelected.asStateFlow()
    /**
     * Read from CustomerManager on every access; gives null both when there is no customer and
     * when the email is blank, so callers need only a null check.
     */
    val emailAddress: String? get() =
        userManager.getCustomerSafe()?.let {
            if (it.email.isNullOrBlank()) null else it.email
        }

    /**
     * Returns the last backup, or an empty list if backUpInitialConsents was never called.
     */
    val onBackConsentsTargets get() =
            _initialDetailsConsentTargets.value


    fun backUpInitialConsents(initialConsents: List<UserConsentTargets>) {
        _initialDetailsConsentTargets.value = initialConsents.makeCopy()
    }

    /**
     * A picked target counts as selected when notification is on and, only if showEmailChannel is
     * true, email is on too. For example, notification=true with showEmailChannel=null and
     * email=false passes, but the same with showEmailChannel=true fails and makes the flag false.
     */
    fun updateTargetsForModel(userConsentTargets: List<UserConsentTargets>) {
        _detailsConsentTargets.value = userConsentTargets.mapToDetailsTargetElement()
        // No picked targets counts as all selected
        _isAllSelected.value = userConsentTargets.filter { it.pickedByUser }
            .all { userConsentTarget ->
                userConsentTarget.channels.notification && (userConsentTarget.showEmailChannel != true ||
                        userConsentTarget.channels.email)
            }
    }


    /**
     * Builds a new list of deepCopy results, so later changes to the caller's list do not alter
     * the snapshot.
     */
    private fun List<UserConsentTargets>.makeCopy(): List<UserConsentTargets> {
        val elements: MutableList<UserConsentTargets> = mutableListOf()
        this.forEach { elements.add(it.deepCopy()) }
        return elements
    }


    private fun List<UserConsentTargets>.mapToDetailsTargetElement(): List<DetailsTargetElement>{
        if(this.isEmpty()) return listOf()
        // Unpicked targets are dropped; the picked ones keep their input order.
        val pickedTargets =  this.filter { it.pickedByUser }
        val elements: MutableList<DetailsTargetElement> = mutableListOf()
        pickedTargets.forEach {
            // isEmailActive is null whenever showEmailChannel is not true, even if the email
            // channel is on.
            elements.add(
                DetailsTargetElement(
                    name = it.name,
                    id = it.targetId,
                    isEmailActive = if(it.showEmailChannel==true) it.channels.email else null,
                    isNotificationActive = it.channels.notification,
                )
            )
        }
        return elements
    }


}
