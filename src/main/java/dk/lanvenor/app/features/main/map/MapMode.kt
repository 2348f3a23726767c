/*
 * Declares seven named constants with no fields or behavior of their own.
 */
package dk.lanvenor.app.features.main.map

enum class MapMode {
    INITIAL, SELECT_SRC_DST, SHOW_ROUTE, SELECT_ADDON, SELECT_ZONES, MANUAL_ZONE_PICK, NONE
}
