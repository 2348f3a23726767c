/*
 * Declares the price, text, callbacks, enabled state and visibility that a payment shard exposes
 * to the screen hosting it.
 */
package dk.lanvenor.app.features.payment

import dk.lanvenor.app.core.domain.model.CreditCard

/**
 * Defines fields for PaymentShard implementations.
 */
interface PaymentConfig {
    var price: Double
    var text: String
    /**
     * NoCardPaymentShard starts payment when this is null or returns true.
     */
    var buyPressedCallback: (() -> Boolean)?
    var startPaymentCallback: ((card: CreditCard?, payWithoutSavingCard: Boolean, addNewCard: Boolean, mobilePay: Boolean) -> Unit)?
    var isViewEnabled: Boolean
    var viewVisibility: Int
}
