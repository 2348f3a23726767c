/*
 * Checks single domain rules on hand-built model objects, without starting the app or a backend.
 * Each test sets only the fields its rule reads and asserts one or two results.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.model.fareset.JourneyFaresetRule
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

class DomainRulesTest {

    @Test
    fun distancesAreGreatCircleKilometres() {
        val copenhagen = LatLong(55.6761, 12.5683)
        val aarhus = LatLong(56.1629, 10.2039)
        // The check passes for any result from 155 to 159 km, while the distance from a point to
        // itself must be exactly zero.
        assertEquals(157.0, copenhagen.distanceTo(aarhus), 2.0)
        assertEquals(0.0, copenhagen.distanceTo(copenhagen), 0.0)
    }

    @Test
    fun zoneIdsComeFromTheShortName() {
        assertEquals(7, Zone().apply { shortName = "7" }.zoneId)
        assertEquals(1042, Zone().apply { shortName = "1042" }.zoneId)
        // A short name that is not all digits gives -1, and so does a null zone, because zoneId is
        // read on a nullable receiver.
        assertEquals(-1, Zone().apply { shortName = "X1" }.zoneId)
        assertEquals(-1, (null as Zone?).zoneId)
    }

    @Test
    fun seniorFlexWithICExtensionIsPricedFromTheSeniorICFlexColumn() {
        val data = ServerData().apply {
            dailyZonePriceList = DailyZonePriceList().apply {
                // Every column except the two flex ones is zero, so the expected 6.0 can only come
                // from seniorFlex or seniorBCFlex.
                prices = listOf(DailyZonePrice(adult = 0, adultBC = 0, adultBCRegional = 0, child = 0, childBC = 0,
                    childBCRegional = 0, senior = 0, seniorBC = 0, seniorBCRegional = 0, seniorFlex = 10, seniorBCFlex = 30))
            }
        }
        assertEquals(6.0, data.getICPrice(PassengerType.SENIOR, false, 0, 0), 0.0)
    }

    @Test
    fun metroAddOnIsWithdrawnForAMetroLegInTheMorningLockout() {
        val tuesdayAtEight = GregorianCalendar(2024, Calendar.MARCH, 5, 8, 0).time
        val info = JourneyInfo("1", listOf(1), "A", null, "2", "B", null, "Zone", "2", "10", 2400,
            departure = OffsetDateTime.now(), arrival = OffsetDateTime.now(), faresetRule = JourneyFaresetRule(1, 1, true))
        // The leg departs at 08:00 on a weekday, inside the morning lockout. The journey asks for
        // the metro add-on but is expected to hold MetroNone.
        val metroLeg = Waypoint("1", "A", "M", "0", "0", departure = tuesdayAtEight)
        val journey = JourneyResult(info, listOf(1), listOf(metroLeg), "ref", AddonOptions(metro = AddonOptions.Option.Metro))
        assertEquals(AddonOptions.Option.MetroNone, journey.addonOptions.metro)
    }

    @Test
    fun customerOfFourteenIsAChildAlsoWhereYoungFaresAreOffered() {
        val customer = Customer("1", apiBirthday = GregorianCalendar(2010, Calendar.JUNE, 15).time, isPersonalDataLocked = null)
        val day = GregorianCalendar(2024, Calendar.JUNE, 20).time
        // The customer is fourteen on the checked day, and CHILD is expected rather than a young
        // fare.
        assertEquals(PassengerType.CHILD, customer.getCustomerTypeWithYoung(day))
    }

    @Test
    fun resultsForTheSameStopHashAlikeSoAFavouriteAndARecentAreOneSetEntry() {
        val station = TransitLocation("8600626", "København H")
        val favourite = LocationSearchResult("København H", "", transitLocation = station, isSuggestion = true, isFavorite = true)
        val recent = LocationSearchResult("København H", "", transitLocation = station, isSuggestion = true)
        // Equal hashes alone would not shrink the set: the two results must also compare equal,
        // although only one is marked favourite.
        assertEquals(1, hashSetOf(favourite, recent).size)
    }
}
