/*
 * Builds the navigation directions for the purchase flow graph: each companion factory returns a
 * NavDirections object that pairs an action id with its arguments. Only the find-ticket action
 * carries data, an OrderType stored in the Bundle under the key "orderType". The find-zone and
 * buy-again actions use action-only directions with no arguments.
 */
package dk.lanvenor.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.OrderType
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class NavGraphPurchaseFlowsDirections private constructor() {
    private data class ActionShowFindTicket(
        private val orderType: OrderType
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_findTicket

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs at runtime and picks the Bundle method that fits OrderType;
                // if OrderType is neither Parcelable nor Serializable, the Bundle comes back empty
                // and the destination receives no orderType.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putParcelable("orderType", this.orderType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putSerializable("orderType", this.orderType as Serializable)
                }
                return result
            }
    }

    companion object {
        public fun actionShowFindTicket(orderType: OrderType): NavDirections =
            ActionShowFindTicket(orderType)

        public fun actionShowFindZone(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_findZone)

        public fun actionShowBuyAgain(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_buyAgain)
    }
}
