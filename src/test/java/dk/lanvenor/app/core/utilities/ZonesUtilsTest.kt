/*
 * Checks convertToPTO on zone numbers of different lengths and leading digits, including one that
 * comes back without a prefix and an empty one that stays empty.
 */
package dk.lanvenor.app.core.utilities

import org.junit.Assert.assertEquals
import org.junit.Test

class ZonesUtilsTest {

    @Test
    fun zoneNumbersBecomeOperatorPrefixAndLastThreeDigits() {
        assertEquals("DOT042", ZonesUtils.convertToPTO("1042"))
        assertEquals("DOT12", ZonesUtils.convertToPTO("12"))
        assertEquals("BAT612", ZonesUtils.convertToPTO("612"))
        assertEquals("999", ZonesUtils.convertToPTO("9999"))
        assertEquals("", ZonesUtils.convertToPTO(""))
    }
}
