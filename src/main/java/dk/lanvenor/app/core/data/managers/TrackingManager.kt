/*
 * Defines the analytics contract: flow events that each carry a step, purchases and refunds taken
 * from orders, the user id, plain messages and errors. Every flow event subclasses TrackingEvent,
 * whose name identifies the flow.
 */
package dk.lanvenor.app.core.data.managers

import dk.lanvenor.app.core.domain.model.Order

interface TrackingManager {
    fun setUserId(userId: String?)
    fun trackYouthCardPurchase(event: YouthCardPurchaseEvent)
    /**
     * Source defaults to null, so callers can leave it out.
     */
    fun trackTicketPurchase(event: TicketPurchaseEvent, source: String? = null)
    fun trackFastPurchase(event: FastPurchaseEvent)
    fun trackAddonPurchase(event: AddonPurchaseEvent)
    fun trackOnboarding(event: OnboardingEvent)
    fun trackRegisterUser(event: RegistrationEvent)
    fun trackRestoreUser(event: RestorationEvent)
    fun trackEventTicketPurchase(event: EventTicketPurchaseEvent)
    fun trackPurchase(order: Order)
    fun trackRefund(order: Order, reason: String?)
    fun trackMessage(message: String)
    fun trackError(error: String)

    abstract class TrackingEvent(val name: String)
}
