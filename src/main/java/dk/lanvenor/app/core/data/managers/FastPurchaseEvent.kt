/*
 * Event for the fast purchase flow, reporting its step from the shared Step enum.
 */
package dk.lanvenor.app.core.data.managers

class FastPurchaseEvent(val step: Step) : TrackingManager.TrackingEvent("fast_purchase_flow")
