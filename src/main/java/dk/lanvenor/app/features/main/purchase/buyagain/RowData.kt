/*
 * Pairs an order with three display texts and an id, and gives rows value equality so rows that
 * show the same content compare and hash alike.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import dk.lanvenor.app.core.domain.model.Order
import java.util.UUID

/*
    Equality and hash code only consider the displayed texts, not the id or the order.
 */
class RowData(
    val id: String = UUID.randomUUID().toString(),
    val order: Order,
    val ticketTypeText: String,
    val journeyInfoText: String,
    val passengerInfoText: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RowData) return false

            // Rows with different ids or orders still count as equal here, because the default id
            // is a fresh random UUID for each row built without one.
            if (ticketTypeText != other.ticketTypeText) return false
            if (journeyInfoText != other.journeyInfoText) return false
            if (passengerInfoText != other.passengerInfoText) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same three texts that equals compares, so equal rows always hash
            // equally; any field added to one method must be added to the other. Integer overflow
            // from the multiplications wraps silently.
            var result = ticketTypeText.hashCode()
            result = 31 * result + journeyInfoText.hashCode()
            result = 31 * result + passengerInfoText.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints id and order too, so two equal rows can still print differently.
            return "RowData(id=" + id + ", order=" + order + ", ticketTypeText=" + ticketTypeText + ", journeyInfoText=" +
                journeyInfoText + ", passengerInfoText=" + passengerInfoText + ")"
        }
    }
