/*
 * Gives the login screen its navigation action to the security code screen, which carries no
 * arguments.
 */
package dk.lanvenor.app.features.onboarding.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.rejsekort.rejsebillet.R

/**
 * The private constructor means this class is never instantiated, so callers use the companion
 * function.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToSecurityCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_securityCodeFragment)
  }
}
