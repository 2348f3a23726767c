/*
 * Tells which of the two fields, source or destination, currently has focus.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

enum class FocusMode {
    SOURCE, DEST
}
