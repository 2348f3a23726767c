/*
 * Event for the commuter registration flow, whose step comes from its own nested enum.
 */
package dk.lanvenor.app.core.data.managers

class RegistrationEvent(val step: Step) : TrackingManager.TrackingEvent("commuter_registration_flow") {
    enum class Step(val value: String) {
        Start("start"),
        Input("information input"),
        Complete("completed")
    }
}
