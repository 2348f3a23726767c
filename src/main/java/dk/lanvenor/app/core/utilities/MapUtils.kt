package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.features.nstack.Translation

object MapUtils {

	val mapBorderPadding = 16.mdp

	/**
	 * "1234" becomes the '1' prefix plus "234", and "12" becomes the prefix plus "12". An empty
	 * zone or an unknown leading digit is returned unchanged.
	 */
	fun convertToPTO(zone: String): String {
		if (zone.isEmpty()) return zone
		val firstChar = when (zone[0]) {
			'1' -> Translation.ptoShortName.DOT
			'2' -> Translation.ptoShortName.FB
			'3' -> Translation.ptoShortName.ST
			'4' -> Translation.ptoShortName.MT
			'5' -> Translation.ptoShortName.NT
			'6' -> Translation.ptoShortName.BAT
			else -> ""
		}

		if (firstChar.isEmpty()) return zone

		if (zone.length < 3) {
			return firstChar + zone // Display the whole zone, as it is shorter than 3 chars
		}

		val last3Digits =
			zone.substring(zone.length - 3) // Pick the 3 last chars in the string
		return firstChar + last3Digits
	}

	/**
	 * Ranges are inclusive, and null is always false.
	 */
	fun isBornholmArea(integer: Int?): Boolean {
		return integer != null && integer in 6000..6999
	}

	fun isDotArea(integer: Int?): Boolean {
		return integer != null && integer in 1000..1999
	}

	fun isBridge(integer: Int?): Boolean {
		// Bridge codes are 7000 through 7013 plus the single code 7900.
		return integer != null && (integer in 7000..7013 || integer == 7900)
	}


	fun isPositionInDenmark(latLng: LatLong): Boolean {
		return isPositionInDenmark(latLng.latitude, latLng.longitude)
	}
	/// Denmark sits between 54.05 and 58.0 latitude and between 8.0 and 16.1558 longitude
	fun isPositionInDenmark(lat: Double, lng: Double): Boolean {
		// This is a rectangle rather than a border, so any point inside the box passes.
		if (lat in 54.05..58.0 && // Denmark sits between 54.05 and 58.0 latitude
			lng in 8.0..16.1558) return true // and between 8.0 and 16.1558 longitude
		return false
	}
}
