package dk.lanvenor.app.features.main.purchase.eventTicket

/**
 * Parameterless callback that always returns true, with no side effects.
 */
internal object SpecialTicketConfigShardSetPayment1 : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
