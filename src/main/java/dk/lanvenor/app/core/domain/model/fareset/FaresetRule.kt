/*
 * Lets rule types map their stored region id to a Region.
 */
package dk.lanvenor.app.core.domain.model.fareset

import dk.lanvenor.app.core.domain.model.Region

interface FaresetRule {
    val region: Int
    val regionType: Region
        get() = Region.getByRegionId(region)
}
