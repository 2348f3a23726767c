package dk.lanvenor.app.core.domain.model

/**
 * A place the app can search from or to: TransitLocation under the name deep links use.
 */
typealias Position = TransitLocation
