package dk.lanvenor.app.features.main.purchase.ticket

import dk.lanvenor.app.features.nstack.Translation

/**
 * Generates a human readable string from a formatted time string
 *
 */
object TimeUntilDestinationStringGenerator {

    /**
     * @param formattedTime the formatted time you wish to get a human readable string of
     *                      has to be "HH:mm"
     */
    fun createString(formattedTime: String): String {
        // Leading and trailing whitespace is allowed, for example " 1:05 ".
        val sTrimmed = formattedTime.trim()
        require(formattedTime.isNotBlank()) { "The formatted time string should not be blank" }
        // Hours may have any number of digits. Minutes must be 00 to 59.
        require(sTrimmed.isFormattedProperly()) { "The formatted time string has to have a HH:MM format" }
        // Example: "1:05" gives h = 1 and m = 5, which yields "1 <hour>. 5 <minute>.". A zero part
        // is left out, so "0:00" yields a single space.
        val (h, m) = sTrimmed.split(":").map { h -> h.toInt() }

        val hourS = if (h > 0) "$h ${Translation.time.hour}." else ""
        val minS = if (m > 0) "$m ${Translation.time.minute}." else ""

        return "$hourS $minS"
    }
}
