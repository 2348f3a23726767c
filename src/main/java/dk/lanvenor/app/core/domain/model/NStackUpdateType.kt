/*
 * Enumerates exactly two update types, FORCE and ALERT, with no extra data attached.
 */
package dk.lanvenor.app.core.domain.model

enum class NStackUpdateType {
    FORCE,
    ALERT
}
