/*
 * Groups five nullable lists of untyped elements, which may themselves be null.
 */
package dk.lanvenor.app.core.domain.map

data class ManualZoneOptions(
    val zoneMarkers: List<Any?>?,
    val primaryOutline: List<Any?>?,
    val secondaryOutline: List<Any?>?,
    val minusZoneMarkers : List<Any?>?,
    val plusZoneMarkers: List<Any?>?
)
