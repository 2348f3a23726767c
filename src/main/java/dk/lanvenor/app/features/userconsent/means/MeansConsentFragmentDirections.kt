/*
 * Builds navigation actions without arguments from the means consent screen: one goes to the
 * details consent fragment and one shows the email dialog. The private constructor leaves only the
 * companion factories.
 */
package dk.lanvenor.app.features.userconsent.means

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.rejsekort.rejsebillet.R

public class MeansConsentFragmentDirections private constructor() {
  public companion object {
    public fun actionMeansConsentFragmentDetailsConsentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_meansConsentFragment_detailsConsentFragment)

    public fun actionShowEmailDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_show_emailDialogFragment)
  }
}
