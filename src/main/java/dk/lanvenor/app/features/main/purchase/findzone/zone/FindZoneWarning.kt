package dk.lanvenor.app.features.main.purchase.findzone.zone

/**
 * Warnings of the zone ticket screen. Without a device location the zones of a point picked on
 * the map still show, and the find-my-location button is offered.
 */
enum class FindZoneWarning {
    NO_LOCATION;

    companion object {
        fun isSoftWarningOrNull(warning: FindZoneWarning?) = warning == null || warning == NO_LOCATION

        fun isAllowedToShowFindMyLocation(warning: FindZoneWarning?) = warning == NO_LOCATION
    }
}
