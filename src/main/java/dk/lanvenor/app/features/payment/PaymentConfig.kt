package dk.lanvenor.app.features.payment

/**
 * Defines fields for PaymentShard implementations.
 */
interface PaymentConfig {
    var price: Double
    var text: String
    /**
     * Return false to stop the purchase. Null lets it proceed.
     */
    var buyPressedCallback: (() -> Boolean)?
    var startPaymentCallback: ((shardId: Any?, backToHome: Boolean, finishOrder: Boolean, killAll: Boolean) -> Unit)?
    var viewEnabled: Boolean
    /**
     * Takes View constants VISIBLE, INVISIBLE or GONE.
     */
    var viewVisibility: Int
}
