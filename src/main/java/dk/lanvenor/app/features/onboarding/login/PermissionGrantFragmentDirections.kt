/*
 * Wraps one argument-free navigation action that leads to the user consent graph, as NavDirections
 * for a NavController.
 */
package dk.lanvenor.app.features.onboarding.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import dk.lanvenor.app.R

public class PermissionGrantFragmentDirections private constructor() {
  public companion object {
    public fun actionToNavGraphUserConsent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_nav_graph_user_consent)
  }
}
