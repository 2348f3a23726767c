/*
 * Names the youth card purchase flow's analytics event and carries its step.
 */
package dk.lanvenor.app.core.data.managers

class YouthCardPurchaseEvent(val step: Step) :
    TrackingManager.TrackingEvent("youth_card_purchase_flow")
