/*
 * Event for the restore user flow. Its nested enum includes a Failed step as well as Completed.
 */
package dk.lanvenor.app.core.data.managers

class RestorationEvent(val step: Step) : TrackingManager.TrackingEvent("restore_user_flow") {
    enum class Step(val value: String) {
        Start("start"),
        Email("e-mail input"),
        Completed("completed"),
        Failed("failed")
    }
}
