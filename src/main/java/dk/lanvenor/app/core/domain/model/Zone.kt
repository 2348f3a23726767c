/*
 * Models a map zone with display names, polygon data and label bitmaps, plus top-level helpers
 * that derive identifiers from its zero-padded short name. getPtoZoneId turns the first digit into
 * a translated prefix and appends the last three characters. getZoneId and zoneNo parse the short
 * name as an integer and fall back to -1. The extension and JvmName members expose these helpers
 * under alternative call names.
 */
package dk.lanvenor.app.core.domain.model

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

class Zone {
    var name = ""
    // Single-digit short names are padded with a leading zero
    var shortName = ""
        get() = if (field.length < 2) "0$field" else field

    val ptoZoneId: String
        get() = getPtoZoneId(this)

    /**
     * Length 1 is zero-padded and length 4 drops its first digit plus one leading zero, so "5"
     * becomes "05", "1042" becomes "42" and "1123" becomes "123".
     */
    var simplifiedZoneName = ""
        get() = when (field.length) {
            1 -> "0$field"
            4 -> {
                val sub = field.substring(1)
                if (sub.startsWith('0')) {
                    sub.substring(1)
                } else {
                    sub
                }
            }
            else -> field
        }

    var nativePolyId: Int = -1

    var center: LatLng? = null

    var zoneLabel: Bitmap? = null
    var zoneLabelRemove: Bitmap? = null
    var zoneLabelAdd: Bitmap? = null

    var coordinates: ArrayList<LatLng>? = null

    companion object
}

fun getPtoZoneId(zone: Zone?): String {
    if (zone == null || zone.shortName.isEmpty()) return ""
    val id = when (zone.shortName[0]) {
        '1' -> Translation.ptoShortName.DOT
        '2' -> Translation.ptoShortName.FB
        '3' -> Translation.ptoShortName.ST
        '4' -> Translation.ptoShortName.MT
        '5' -> Translation.ptoShortName.NT
        '6' -> Translation.ptoShortName.BAT
        else -> ""
    }
    // shortName is already padded, so "7" reads as "07"; '0' has no prefix, which yields "07",
    // while "1234" yields the DOT prefix plus "234".
    return if (zone.shortName.length < 3) {
        id + zone.shortName
    } else {
        val center = zone.shortName.substring(zone.shortName.length - 3)
        id + center
    }
}

fun getZoneId(zone: Zone?): Int {
    if (zone != null) {
        try {
            zone.shortName?.let {
                return Integer.parseInt(it)
            }
        } catch (throwable: Throwable) {
            Timber.d(throwable)
        }
    }
    return -1
}

val Zone.longName: String
    get() = name + " (" + shortName + ")"

val Zone.zoneNo: Int
    get() {
        return try {
            shortName.toInt()
        } catch (throwable: Throwable) {
            Timber.d(throwable)
            -1
        }
    }

/**
 * getZoneId and longName in the forms the screens call them.
 */
val Zone?.zoneId: Int
    @JvmName("zoneIdOf") get() = getZoneId(this)

@JvmName("zoneIdOfZone")
fun Zone?.getZoneId(): Int = getZoneId(this)

@JvmName("longNameOf")
fun Zone.getLongName(): String = longName
