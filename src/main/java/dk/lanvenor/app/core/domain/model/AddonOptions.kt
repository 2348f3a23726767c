/*
 * Holds the add-on option states for a card, one per transport mode, decoded from the JSON keys
 * Dsb1Regional, Bicycle, Metro and Dsb1Intercity. A key that is absent leaves its field null.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddonOptions(
    @SerialName("Dsb1Regional") val dsb1regional: Option? = null,
    @SerialName("Bicycle") val bicycle: Option? = null,
    @SerialName("Metro") val metro: Option? = null,
    @SerialName("Dsb1Intercity") val dsb1intercity: Option? = null
) : java.io.Serializable {

    @Serializable
    enum class Option {
        @SerialName("none") None,

        @SerialName("available") Available,

        @SerialName("free") Free,

        @SerialName("dsb") Dsb,

        @SerialName("metro_dsb") MetroAndDSB,

        @SerialName("bus_dsb") BusAndDsb,

        @SerialName("metro") Metro,

        /**
         * MetroNone and BusNone carry no SerialName, so their JSON values are their Kotlin names.
         */
        MetroNone,

        @SerialName("bus") Bus,

        BusNone
    }
}
