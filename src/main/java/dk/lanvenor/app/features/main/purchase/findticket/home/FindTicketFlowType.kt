/*
 * Lists the three tabs the find-ticket screen can be in.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

enum class FindTicketFlowType {
    FROM_TO,
    COMMUTER,
    DSB_ADDON
}
