/*
 * Event for the addon purchase flow, reporting its step from the shared Step enum.
 */
package dk.lanvenor.app.core.data.managers

class AddonPurchaseEvent(val step: Step) : TrackingManager.TrackingEvent("addon_purchase_flow")
