/*
 * Holds one factory for the argument-free navigation action from the security-code screen to the
 * grant-permission destination. The private constructor leaves only the companion function usable.
 */
package dk.lanvenor.app.features.onboarding.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.rejsekort.rejsebillet.R

class SecurityCodeFragmentDirections private constructor() {
  companion object {
    fun actionSecurityCodeFragmentToGrantPermission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityCodeFragment_toGrantPermission)
  }
}
