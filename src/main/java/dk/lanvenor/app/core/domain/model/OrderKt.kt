/*
 * Adds read-only summaries to Order: whether money was refunded, and a short text describing its
 * tickets. With several tickets the text counts them in three groups and joins localized labels;
 * otherwise it uses the single ticket's own description. getDescription exposes the same text to
 * Java callers as descriptionOf.
 */
@file:JvmName("OrderKt")

package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation

/**
 * True only when a refunded amount is present and above zero; a missing status or amount gives
 * false.
 */
val Order.isRefunded: Boolean
    get() = this.orderStatus?.refundedAmount?.let {
        it > 0
    } ?: false

val Order.description: String
    get() {
        // Example: two Zone tickets and one Commuter20 give "2 " plus ticketsLabel, then ", 1 "
        // plus commuterCardLabel.
        if (tickets.size > 1) {
            var ticketCount = 0
            var cardCount = 0
            var cityPassCount = 0
            tickets.forEach {
                // Puts each ticket type into ordinary tickets, commuter cards or city passes;
                // CompanyCard, BusinessCard and None add to no count.
                when (it.ticketType) {
                    Ticket.Companion.TicketType.Zone,
                    Ticket.Companion.TicketType.Relation,
                    Ticket.Companion.TicketType.YouthCard,
                    Ticket.Companion.TicketType.InternshipCard,
                    Ticket.Companion.TicketType.AddonREFirst,
                    Ticket.Companion.TicketType.AddonICFirst,
                    Ticket.Companion.TicketType.AddonZone,
                    Ticket.Companion.TicketType.SpecialTicket,
                    Ticket.Companion.TicketType.Bicycle,
                    Ticket.Companion.TicketType.Event -> ticketCount++
                    Ticket.Companion.TicketType.CompanyCard,
                    Ticket.Companion.TicketType.BusinessCard,
                    Ticket.Companion.TicketType.None -> {
                    }
                    Ticket.Companion.TicketType.Commuter,
                    Ticket.Companion.TicketType.Commuter20 -> cardCount++
                    Ticket.Companion.TicketType.CityPass,
                    Ticket.Companion.TicketType.CityPassPlus,
                    Ticket.Companion.TicketType.CityPassExtra,
                    Ticket.Companion.TicketType.CityPassWest,
                    Ticket.Companion.TicketType.CityPassSouth -> cityPassCount++
                }
            }

            // If every ticket is of an uncounted type, nothing is appended and the result is an
            // empty string.
            val html = StringBuilder()
            if (ticketCount > 0) {
                html.append("$ticketCount " + if (ticketCount == 1)
                    Translation.purchasehistory.ticketLabel
                else
                    Translation.purchasehistory.ticketsLabel)
            }
            if (cardCount > 0) {
                // The separator is added only after an earlier group was written, so the text
                // never starts with a comma.
                if (html.isNotEmpty()) {
                    html.append(", ")
                }
                html.append("$cardCount " + if (cardCount == 1)
                    Translation.purchasehistory.commuterCardLabel
                else
                    Translation.purchasehistory.commuterCardsLabel)
            }
            if (cityPassCount > 0) {
                if (html.isNotEmpty()) {
                    html.append(", ")
                }
                html.append("$cityPassCount " + if (cityPassCount == 1)
                    Translation.purchasehistory.cityPassLabel
                else
                    Translation.purchasehistory.cityPassesLabel)
            }
            return html.toString()
        }
        // With zero or one ticket, Commuter20 uses its own description method and other types use
        // the general one; no tickets gives an empty string.
        return tickets.firstOrNull()?.let {
            if (it.ticketType == Ticket.Companion.TicketType.Commuter20) {
                it.getCommuter20Description()
            } else {
                it.getTicketDescription()
            }
        } ?: ""
    }

@JvmName("descriptionOf")
fun Order.getDescription(): String = description
