/*
 * Event for the ticket purchase flow, reporting its step from the shared Step enum.
 */
package dk.lanvenor.app.core.data.managers

class TicketPurchaseEvent(val step: Step) : TrackingManager.TrackingEvent("ticket_purchase_flow")
