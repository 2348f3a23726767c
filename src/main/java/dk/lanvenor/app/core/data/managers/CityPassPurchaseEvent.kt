/*
 * Tracking event for the city pass purchase flow, carrying the step reached.
 */
package dk.lanvenor.app.core.data.managers

class CityPassPurchaseEvent(val step: Step) : TrackingManager.TrackingEvent("city_pass_purchase_flow")
