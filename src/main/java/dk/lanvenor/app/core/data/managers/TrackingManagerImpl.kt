/*
 * Sends app events to Firebase Analytics. Every public method first calls checkInit, which fetches
 * the analytics instance once and caches it in firebaseInstance. After that, each method calls
 * logEvent or setUserId. The purchase and refund methods build one item bundle per ticket and send
 * those bundles as an array with the order's total in DKK. The flow methods log the event's own
 * name with its step value.
 */
package dk.lanvenor.app.core.data.managers

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.nodes.nstack.kotlin.NStack
import timber.log.Timber

class TrackingManagerImpl : TrackingManager {
    /**
     * Holds the last value passed to setUserId.
     */
    private var userId: String? = null
    /**
     * Guards firebaseInstance: reading the lateinit field before checkInit has set it throws
     * UninitializedPropertyAccessException.
     */
    private var isInit = false
    private lateinit var firebaseInstance: FirebaseAnalytics

    /**
     * Runs in full only once; later calls return at once, so calling it at the start of every
     * tracking method costs almost nothing.
     */
    private fun checkInit() {
        if (isInit) return

        firebaseInstance = Firebase.analytics

        isInit = true
        Timber.d("Tracker: init")
    }

    override fun trackPurchase(order: Order) {
        checkInit()

        // Each ticket becomes its own item with quantity 1. ITEM_VARIANT is null when the ticket
        // has no journey or no zoneCount.
        val items = order.tickets.map { ticket ->
            val bundle = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to ticket.ticketNumber,
                FirebaseAnalytics.Param.ITEM_NAME to ticket.type,
                FirebaseAnalytics.Param.ITEM_VARIANT to ticket.journey?.zoneCount?.toString(),
                FirebaseAnalytics.Param.ITEM_CATEGORY to ticket.type,
                FirebaseAnalytics.Param.PRICE to ticket.price.getPriceAsDouble(),
                FirebaseAnalytics.Param.QUANTITY to 1L
            )

            // The passenger code is upper-cased with the NStack language locale, so "c" becomes
            // "C" and maps to "child". Any other code leaves ITEM_CATEGORY2 unset.
            when (ticket.passenger.uppercase(NStack.language)) {
                "A" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "adult")
                "B" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "bike")
                "C" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "child")
                "S" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "senior")
            }

            bundle
        }.toTypedArray()

        // A card type wins if present. With no card but a MobilePay number the value is
        // "MobilePay", and with neither it is "unknown".
        val type = order.creditCard?.type ?: if (order.mobilePayNumber != null) "MobilePay" else "unknown"

        firebaseInstance.logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            bundleOf(
                FirebaseAnalytics.Param.TRANSACTION_ID to order.transactionNumber,
                FirebaseAnalytics.Param.CURRENCY to "DKK",
                FirebaseAnalytics.Param.VALUE to order.price.getPriceAsDouble(),
                FirebaseAnalytics.Param.ITEMS to items,
                FirebaseAnalytics.Param.PAYMENT_TYPE to type
            )
        )
    }

    override fun trackError(cause: String) {
        Timber.d("Tracking: error: $cause")
        checkInit()

        // The cause is cut to its first 100 characters, the length limit Firebase Analytics sets
        // for string parameter values.
        firebaseInstance.logEvent(
            "error",
            bundleOf(
                "cause" to cause.take(100)
            )
        )
    }

    override fun trackMessage(title: String) {
        checkInit()

        // The title is cut to 100 characters for the same parameter length limit as trackError.
        firebaseInstance.logEvent(
            "message_open",
            bundleOf(
                "title" to title.take(100)
            )
        )
    }

    override fun trackRefund(order: Order, referral: String?) {
        checkInit()

        // Builds the items exactly as trackPurchase does, so purchase and refund events for one
        // order list the same items.
        val items = order.tickets.map { ticket ->
            val bundle = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to ticket.ticketNumber,
                FirebaseAnalytics.Param.ITEM_NAME to ticket.type,
                FirebaseAnalytics.Param.ITEM_VARIANT to ticket.journey?.zoneCount?.toString(),
                FirebaseAnalytics.Param.ITEM_CATEGORY to ticket.type,
                FirebaseAnalytics.Param.PRICE to ticket.price.getPriceAsDouble(),
                FirebaseAnalytics.Param.QUANTITY to 1L
            )

            when (ticket.passenger.uppercase(NStack.language)) {
                "A" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "adult")
                "B" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "bike")
                "C" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "child")
                "S" -> bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, "senior")
            }

            bundle
        }.toTypedArray()

        // Logs a custom "refund" event. Unlike trackPurchase, it sends no payment type.
        firebaseInstance.logEvent(
            "refund",
            bundleOf(
                FirebaseAnalytics.Param.TRANSACTION_ID to order.transactionNumber,
                FirebaseAnalytics.Param.CURRENCY to "DKK",
                FirebaseAnalytics.Param.VALUE to order.price.getPriceAsDouble(),
                FirebaseAnalytics.Param.ITEMS to items
            ).apply {
                // The referral key is added only when a value exists, so events without one carry
                // no referral parameter.
                if (referral != null) putString("referral", referral)
            }
        )
    }

    /**
     * The Firebase event name comes from the event object itself, and its step value goes in as
     * the "step" parameter.
     */
    override fun trackRestoreUser(event: RestorationEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value
            )
        )
    }

    override fun trackOnboarding(event: OnboardingEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value
            )
        )
    }

    override fun trackRegisterUser(event: RegistrationEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value
            )
        )
    }

    /**
     * Follows the same name-and-step pattern as the other flow methods, plus an optional referral.
     */
    override fun trackTicketPurchase(event: TicketPurchaseEvent, referral: String?) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value
            ).apply {
                if (referral != null) putString("referral", referral)
            }
        )
    }

    override fun trackFastPurchase(event: FastPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value
            )
        )
    }

    override fun trackAddonPurchase(event: AddonPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value,
            )
        )
    }

    override fun trackYouthCardPurchase(event: YouthCardPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value,
            )
        )
    }

    override fun trackEventTicketPurchase(event: EventTicketPurchaseEvent) {
        Timber.d("Tracking: ${event.name}: ${event.step.value}")
        checkInit()

        firebaseInstance.logEvent(
            event.name,
            bundleOf(
                "step" to event.step.value,
            )
        )
    }

    /**
     * The id is stored locally before being handed to Firebase. Passing null clears the user id in
     * Firebase Analytics.
     */
    override fun setUserId(userId: String?) {
        this.userId = userId
        checkInit()

        firebaseInstance.setUserId(userId)
    }
}
