/*
 * Event for the onboarding flow. Its step is the nested Step enum, not the package-level one.
 */
package dk.lanvenor.app.core.data.managers

class OnboardingEvent(val step: Step) : TrackingManager.TrackingEvent("onboarding_flow") {
    enum class Step(val value: String) {
        Start("start"),
        Phone("input phone number"),
        Validate("validate phone number"),
        Complete("completed")
    }
}
