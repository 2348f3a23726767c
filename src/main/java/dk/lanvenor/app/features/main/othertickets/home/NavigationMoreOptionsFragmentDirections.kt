/*
 * Builds the navigation actions from the more-options screen to the special tickets overview and
 * to the youth card user info screen; each call returns a direction without arguments for the
 * navigation controller.
 */
package dk.lanvenor.app.features.main.othertickets.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import dk.rejsekort.rejsebillet.R

abstract class NavigationMoreOptionsFragmentDirections private constructor() {
    companion object {
        fun actionNavigationMoreOptionsFragmentToSpecialTicketsOverviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigationMoreOptionsFragment_to_specialTicketsOverviewFragment)

        fun actionNavigationMoreOptionsFragmentToUserInfoYouthCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigationMoreOptionsFragment_to_userInfoYouthCardFragment)
    }
}
