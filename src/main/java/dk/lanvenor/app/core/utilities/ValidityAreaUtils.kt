/*
 * Maps numeric validity-area ids to translated label strings for three ticket contexts, and builds
 * the add-on text about metro and DSB1 ticket validity. Each lookup is a stateless `when` over
 * fixed ids that falls back to `Translation.validity.defaultValue` for any id it does not list.
 * The functions share no state and can be called in any order. `getAddonText` turns each optional
 * flag into at most one translated line and joins the lines it keeps with newlines.
 */
package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.features.nstack.Translation

object ValidityAreaUtils {
    /**
     * Id 40 has a relational label here but no commuter-card branch, so
     * `getTicketValidityAreaLabelCommuter(40)` returns the default value.
     */
    fun getTicketValidityAreaLabelRelational(areaId: Int): String =
        when (areaId) {
            1 -> Translation.validity.relationalHovedstadsomradet
            2 -> Translation.validity.relationalVestsjaelland
            3 -> Translation.validity.relationalDanmarkOverStorebaelt
            4 -> Translation.validity.relationalSydsjaelland
            7 -> Translation.validity.relationalSjaellandOstForStorebaelt
            8 -> Translation.validity.relationalNordjylland
            9 -> Translation.validity.relationalSydjyllandBus
            20 -> Translation.validity.relationalMidtjyllandBus
            21 -> Translation.validity.relationalJyllandFynTogVestForStorebaelt
            37 -> Translation.validity.relationalFynBus
            40 -> Translation.validity.relationalCrossBorder
            41 -> Translation.validity.relationalVestbanenVardeNrNebel
            42 -> Translation.validity.relationalMidtjyllandTog
            43 -> Translation.validity.relationalSydjyllandTog
            44 -> Translation.validity.relationalFynTog
            45 -> Translation.validity.relationalSkjernVembHolstebro
            6000 -> Translation.validity.relationalBornholm
            else -> Translation.validity.defaultValue
        }

    /**
     * The id is nullable. Null matches no branch, so it gets the default value like any unlisted
     * id.
     */
    fun getTicketValidityAreaLabelCommuter(areaId: Int?): String =
        when (areaId) {
            1 -> Translation.validity.commuterCardHovedstadsomradet
            2 -> Translation.validity.commuterCardVestsjaelland
            3 -> Translation.validity.commuterCardDanmarkOverStorebaelt
            4 -> Translation.validity.commuterCardSydsjaelland
            7 -> Translation.validity.commuterCardSjaellandOstForStorebaelt
            8 -> Translation.validity.commuterCardNordjylland
            9 -> Translation.validity.commuterCardSydjyllandBus
            20 -> Translation.validity.commuterCardMidtjyllandBus
            21 -> Translation.validity.commuterCardJyllandFynTogVestForStorebaelt
            37 -> Translation.validity.commuterCardFynBus
            41 -> Translation.validity.commuterCardVestbanenVardeNrNebel
            42 -> Translation.validity.commuterCardMidtjyllandTog
            43 -> Translation.validity.commuterCardSydjyllandTog
            44 -> Translation.validity.commuterCardFynTog
            45 -> Translation.validity.commuterCardSkjernVembHolstebro
            6000 -> Translation.validity.commuterCardBornholm
            else -> Translation.validity.defaultValue
        }

    /**
     * Several ids share one label here. Ids 3, 21, 40, 42, 43 and 44 have relational labels but
     * are not listed, so they return the default value.
     */
    fun getPTOAreaLabel(areaId: Int): String =
        when (areaId) {
            1, 2, 4, 7 -> Translation.validity.dot
            20, 45 -> Translation.validity.mt
            37 -> Translation.validity.fyn
            41, 9 -> Translation.validity.sydtrafik
            6000 -> Translation.validity.bat
            8 -> Translation.validity.nt
            else -> Translation.validity.defaultValue
        }

    // Joins the metro line and one ticket line; the regional line replaces the
    // intercity line and is left out when the DSB1 ticket is valid.
    fun getAddonText(
        dsb1Valid: Boolean? = null,
        metroValid: Boolean? = null,
        regionalValid: Boolean? = null,
        regional: Boolean = false,
    ): String? {
        val validWithin2Hours = Translation.validity.dsb1ReTicketValid
        val validWithin24Hours = Translation.validity.dsb1IcTicketValid
        val dsb1RegionalValid = Translation.validity.dsb1RegionalValid
        val dsb1IntercityValid = Translation.validity.dsb1IntercityValid
        // The wording of the invalid text depends on `regional`. Both ticket lines use it whenever
        // their flag is false.
        val invalid =
            if (regional) {
                Translation.validity.dsb1Invalid
            } else {
                Translation.validity.dsb1TicketInvalid
            }

        // A null `metroValid` leaves `metro` null, so no metro line appears in the result.
        val metro =
            metroValid?.let {
                if (it) Translation.validity.metroValid else Translation.validity.metroInvalid
            }
        val icTicket =
            dsb1Valid?.let {
                if (it) {
                    if (regional) {
                        dsb1IntercityValid
                    } else {
                        validWithin24Hours
                    }
                } else {
                    invalid
                }
            }
        // `takeIf` drops `regionalValid` when `dsb1Valid` is true, so `reTicket` becomes null.
        // When `dsb1Valid` is false or null, the regional flag is kept.
        val reTicket =
            regionalValid
                ?.takeIf {
                    dsb1Valid != true
                }?.let {
                    if (it) {
                        if (regional) {
                            dsb1RegionalValid
                        } else {
                            validWithin2Hours
                        }
                    } else {
                        invalid
                    }
                }

        // For example, with `dsb1Valid` = true, `metroValid` = false, `regionalValid` = true and
        // `regional` = false, `reTicket` is null. The list is then `[metroInvalid,
        // dsb1IcTicketValid]`. With `dsb1Valid` = false instead, `reTicket` is `dsb1ReTicketValid`
        // and it replaces the invalid ticket line.
        val list = listOfNotNull(metro, reTicket ?: icTicket)
        // The emptiness check comes first because `reduce` throws on an empty list. When all three
        // flags are null, the function returns null rather than an empty string.
        return if (list.isEmpty()) null else list.reduce { acc, it -> "$acc\n$it" }
    }
}
