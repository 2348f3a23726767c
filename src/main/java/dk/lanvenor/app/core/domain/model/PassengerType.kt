/*
 * Maps short wire codes to passenger categories and back, and supplies each category's display
 * label from the translated special-ticket texts. fromString decodes a received code, mapToLabel
 * turns the category into user-facing text, and getAllAsList gives the selectable categories. The
 * two DSB entries use longer codes and are kept out of both the label lookup and the selectable
 * list.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation

enum class PassengerType(val str: String) {
    ADULT("A"),
    CHILD("C"),
    BIKE("B"),
    SENIOR("S"),
    HANDICAPPED("H"),
    YOUNG("Y"),
    DOG("D"),
    GROUP("G"),
    DSB_REGIONAL("DSB1Regional"),
    DSB_IC("DSB1IC");

    /**
     * The two DSB entries have no label and fall through to the empty string.
     */
    fun mapToLabel(): String {
        return when (this) {
            ADULT -> Translation.specialTickets.adultPassengerLabel
            CHILD -> Translation.specialTickets.childPassengerLabel
            BIKE -> Translation.specialTickets.bikePassengerLabel
            SENIOR -> Translation.specialTickets.seniorPassengerLabel
            HANDICAPPED -> Translation.specialTickets.handicappedPassengerLabel
            YOUNG -> Translation.specialTickets.youngPassengerLabel
            DOG -> Translation.specialTickets.dogPassengerLabel
            GROUP -> Translation.specialTickets.groupPassengerLabel
            else -> ""
        }
    }

    companion object {
        /**
         * Keeps declaration order and drops only the two DSB entries, so eight categories remain.
         */
        fun getAllAsList(): List<PassengerType> {
            return entries.filter {
                it != DSB_REGIONAL && it != DSB_IC
            }
        }

        /**
         * Matching is exact and case-sensitive: "DSB1IC" gives DSB_IC, while "a", an unknown code
         * or null gives null.
         */
        fun fromString(s: String?): PassengerType? {
            return when (s) {
                ADULT.str -> ADULT
                CHILD.str -> CHILD
                BIKE.str -> BIKE
                SENIOR.str -> SENIOR
                HANDICAPPED.str -> HANDICAPPED
                DOG.str -> DOG
                GROUP.str -> GROUP
                YOUNG.str -> YOUNG
                DSB_REGIONAL.str -> DSB_REGIONAL
                DSB_IC.str -> DSB_IC
                else -> {
                    null
                }
            }
        }
    }
}
