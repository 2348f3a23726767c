/*
 * Serializable journey search result whose add-on options are filtered on read: the stored Options
 * are private, and addonOptions rebuilds them on every access, swapping metro and bus choices for
 * their None variants through the lockout checks in JourneyResultKt. When the Options key is
 * missing, all four options default to None.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyResult(
    @SerialName("Info") val journeyInfo: JourneyInfo,
    @SerialName("ZoneIds") val zoneIds: List<Int>,
    @SerialName("Waypoints") val waypoints: List<Waypoint>,
    @SerialName("Reference") val reference: String,
    @SerialName("Options") private val options: AddonOptions = AddonOptions(
        AddonOptions.Option.None,
        AddonOptions.Option.None,
        AddonOptions.Option.None,
        AddonOptions.Option.None
    )
) : java.io.Serializable {

    // Metro and bus add-ons are swapped for their "None" variant while the journey is in a lockout period
    val addonOptions: AddonOptions
        get() = AddonOptions(
            options.dsb1regional,
            options.bicycle,
            when (options.metro) {
                // Metro and MetroAndDSB both become MetroNone, so the DSB part of the combined
                // option is dropped as well. Values such as None or MetroNone fall to the else
                // branch and pass through unchanged.
                AddonOptions.Option.Metro ->
                    if (isInMetroLockout()) AddonOptions.Option.MetroNone else AddonOptions.Option.Metro
                AddonOptions.Option.MetroAndDSB ->
                    if (isInMetroLockout()) AddonOptions.Option.MetroNone else AddonOptions.Option.MetroAndDSB
                // Bus options depend only on bus-type waypoints. For example, a journey with a
                // locked-out metro leg but no bus leg keeps Bus.
                AddonOptions.Option.Bus ->
                    if (isInBusLockout()) AddonOptions.Option.BusNone else AddonOptions.Option.Bus
                AddonOptions.Option.BusAndDsb ->
                    if (isInBusLockout()) AddonOptions.Option.BusNone else AddonOptions.Option.BusAndDsb
                else -> options.metro
            },
            options.dsb1intercity
        )
}
