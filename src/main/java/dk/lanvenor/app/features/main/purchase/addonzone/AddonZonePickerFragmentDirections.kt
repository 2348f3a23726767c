/*
 * Builds the navigation request that goes from the addon zone picker to the addon zone config
 * screen. The private action class can only be made through the companion factory, which wraps the
 * fareset, zone id and optional ticket config. The argument bundle is built fresh on every read of
 * arguments, and equality covers all three values.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class AddonZonePickerFragmentDirections() {

    companion object {
        fun actionAddonZonePickerFragmentToAddonZoneConfigFragment(
            fareset: Fareset,
            zoneId: Int,
            ticketConfig: TicketConfig? = null
        ): NavDirections = ActionAddonZonePickerFragmentToAddonZoneConfigFragment(fareset, zoneId, ticketConfig)
    }

    /**
     * Holds the three values unchanged; nothing is checked or converted until arguments is read.
     */
    private class ActionAddonZonePickerFragmentToAddonZoneConfigFragment(
        private val fareset: Fareset,
        private val zoneId: Int,
        private val ticketConfig: TicketConfig? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_addonZonePickerFragment_to_addonZoneConfigFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The ticket config is stored as Parcelable when its type allows, else as
                // Serializable, and a null value is stored under the key as null; if the type is
                // neither, the key is left out and no error is raised.
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(Fareset::class.java)) {
                    result.putParcelable("fareset", this.fareset as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Fareset::class.java)) {
                    result.putSerializable("fareset", this.fareset as Serializable)
                } else {
                    // Unlike the optional ticket config, a fareset whose type is neither
                    // Parcelable nor Serializable makes every read of arguments throw.
                    throw UnsupportedOperationException(
                        Fareset::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putInt("zoneId", this.zoneId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionAddonZonePickerFragmentToAddonZoneConfigFragment) return false

            if (fareset != other.fareset) return false
            if (zoneId != other.zoneId) return false
            if (ticketConfig != other.ticketConfig) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fareset.hashCode()
            result = 31 * result + zoneId.hashCode()
            // Example: fareset hash 1, zone id 2 and no ticket config give (1*31+2)*31+0 = 1023.
            result = 31 * result + (ticketConfig?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionAddonZonePickerFragmentToAddonZoneConfigFragment(fareset=$fareset, zoneId=$zoneId, ticketConfig=$ticketConfig)"
        }
    }
}
