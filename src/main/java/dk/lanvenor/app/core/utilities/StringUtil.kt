package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.features.nstack.Translation

object StringUtil {

    /**
     * Splits a name of the form "Name (Extra)" into its name and the part in parentheses.
     * If the part in parentheses consists only of digits, the name is left whole.
     *
     * @return A pair of strings where the first string is the name and the second string is the extra part, or empty
     */
    fun splitLocationSearchName(name: String): Pair<String, String> {
        // Greedy first group: "A (B) (C)" gives name "A (B)" and extra "C".
        val regex = Regex("(.+)\\((.+)\\)")
        val validate = Regex("^\\d+$")
        var locationName = name
        var extra = ""
        if (name.matches(regex)) {
            val matches = regex.find(name)
            if (matches != null && matches.groups.size == 3) {
                val suspectedValue: String = matches.groups[2]?.value ?: ""
                // A purely numeric extra keeps the name whole: "Line (12)" stays "Line (12)",
                // trimmed.
                if (!validate.matches(suspectedValue)) {
                    locationName= matches.groups[1]?.value ?: ""
                    extra= matches.groups[2]?.value ?: ""
                }
            }
        }
        return Pair(locationName.trim(), extra.trim())
    }

    fun getHourMinuteWithLabelsShort(hour: Int, minute: Int): String {
        val hourLabel = if(hour>0) "$hour ${Translation.time.hour}" else ""
        val minuteLabel = if(minute>0) "$minute ${Translation.time.minute}" else ""
        // With hour 0 and minute 0 the result is an empty string.
        return if (hourLabel.isEmpty()) {
            minuteLabel
        } else {
            "$hourLabel $minuteLabel"
        }
    }

    fun makeCsv(list: List<*>): String {
        // The list must be non-empty; first() throws on an empty one.
        val sb = StringBuilder(list.first().toString())
        for (item in list.drop(1)) sb.append(",$item")
        return sb.toString()
    }

    fun getHourAndMinutesLabelFromMinutes(minuteIn: Int): String {
        // For 125 minutes this yields 2 hours and 5 minutes; 0 yields an empty string.
        val hourLabel = if (minuteIn / 60 > 0) "${minuteIn / 60} ${Translation.time.hour}. " else ""
        val minuteLabel =
            if (minuteIn % 60 > 0) "${minuteIn % 60} ${Translation.time.shortMinute}." else ""
        return hourLabel + minuteLabel
    }
}
