/*
 * Each function wraps a navigation action id in an argument-free ActionOnlyNavDirections, one for
 * the means-consent screen and one for the birthday dialog.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.rejsekort.rejsebillet.R

abstract class ManageConsentFragmentDirections {

  companion object {

    fun actionManageConsentFragmentMeansConsentFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_manageConsentFragment_meansConsentFragment)

    fun actionShowSetBirthdayDialog(): NavDirections =
      ActionOnlyNavDirections(R.id.action_show_setBirthdayDialog)

  }

}
