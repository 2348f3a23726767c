/*
 * Supplies the navigation action that opens the email dialog from the consent details screen,
 * through a companion factory on a class that cannot be instantiated.
 */
package dk.lanvenor.app.features.userconsent.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.rejsekort.rejsebillet.R

abstract class DetailsConsentFragmentDirections private constructor() {
  companion object {
    ///navigate to the email dialog
    fun actionShowEmailDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_show_emailDialogFragment)
  }
}
