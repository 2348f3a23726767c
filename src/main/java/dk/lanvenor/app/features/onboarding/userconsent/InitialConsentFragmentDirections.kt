/*
 * Exposes one argument-free navigation action, from the initial consent screen to the manage
 * consent screen, used by InitialConsentFragment's continue button.
 */
package dk.lanvenor.app.features.onboarding.userconsent

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import dk.lanvenor.app.R

public class InitialConsentFragmentDirections private constructor() {
  public companion object {
    public fun actionInitialConsentFragmentToManageConsentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_initialConsentFragment_toManageConsentFragment)
  }
}
