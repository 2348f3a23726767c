package dk.lanvenor.app.features.main.profile.paymentCards

/**
 * What the user can do to a saved payment card from its settings menu, in the menu's order.
 */
enum class CardModificationAction {
    Preferred, Edit, Delete
}
