/*
 * Stand-in for NStack's update states (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.models

enum class AppUpdateState {
    NONE,
    UPDATE,
    FORCE,
    CHANGELOG,
}
