/*
 * Lists the two commuter ticket kinds the screen can select, each mapped one-to-one onto the order
 * type of the same name.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import dk.lanvenor.app.core.domain.model.OrderType

enum class CommuterTypeFlowType {
    COMMUTER,
    COMMUTER20;

    fun toOrderType(): OrderType = when (this) {
        COMMUTER -> OrderType.COMMUTER
        COMMUTER20 -> OrderType.COMMUTER20
    }
}
