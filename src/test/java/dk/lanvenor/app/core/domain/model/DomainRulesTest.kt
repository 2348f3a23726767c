package dk.lanvenor.app.core.domain.model

import org.junit.Assert.assertEquals
import org.junit.Test

class DomainRulesTest {

    @Test
    fun distancesAreGreatCircleKilometres() {
        val copenhagen = LatLong(55.6761, 12.5683)
        val aarhus = LatLong(56.1629, 10.2039)
        assertEquals(157.0, copenhagen.distanceTo(aarhus), 2.0)
        assertEquals(0.0, copenhagen.distanceTo(copenhagen), 0.0)
    }

    @Test
    fun zoneIdsComeFromTheShortName() {
        assertEquals(7, Zone().apply { shortName = "7" }.zoneId)
        assertEquals(1042, Zone().apply { shortName = "1042" }.zoneId)
        assertEquals(-1, Zone().apply { shortName = "X1" }.zoneId)
        assertEquals(-1, (null as Zone?).zoneId)
    }
}
