/*
 * Event for the event ticket purchase flow, reporting its step from the shared Step enum.
 */
package dk.lanvenor.app.core.data.managers

class EventTicketPurchaseEvent(val step: Step) : TrackingManager.TrackingEvent("event_ticket_purchase_flow")
