/*
 * Holds single-ticket purchase rules decoded from fare-set data and exposes a subset through the
 * SingleTicketCommonRules overrides. kotlinx.serialization maps each property from its PascalCase
 * key. Nullable fields fall back to null when their key is absent. Fields without defaults, such
 * as MaximumPassengers or AllowPresale, must be present or decoding fails.
 */
package dk.lanvenor.app.core.domain.model.fareset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleTicketRules(
    @SerialName("TimeValidityRule")
    private val timeValidityRule: Int? = null,
    @SerialName("TransportType")
    private val transportType: String? = null,
    @SerialName("MaximumPassengers")
    private val maximumPassengers: Int,
    @SerialName("TimeValidity")
    private val timeValidity: Map<String, Int>? = null,
    @SerialName("ValidityTimeInMinutes")
    val validityTimeInMinutes: Int? = null,
    @SerialName("AddOnTicketDsb1RegionalTrain")
    private val addOnTicketDsb1RegionalTrain: Boolean,
    @SerialName("AddOnTicketDsb1ICTrain")
    private val addOnTicketDsb1ICTrain: Boolean,
    @SerialName("AllowPresale")
    private val allowPresale: Boolean,
    @SerialName("PresalePeriod")
    val presalePeriod: Int,
    @SerialName("AllowRefundViaCustomerService")
    private val allowRefundViaCustomerService: Boolean? = null,
    @SerialName("CanBuyChildTicket")
    private val canBuyChildTicket: Boolean,
    @SerialName("CanBuyAdultTicket")
    private val canBuyAdultTicket: Boolean,
    @SerialName("CanBuyPensionerTicket")
    private val canBuyPensionerTicket: Boolean
) : SingleTicketCommonRules, java.io.Serializable {
    /**
     * Returns the decoded PresalePeriod unchanged, whether or not allowPresale is true.
     */
    override val cPresalePeriod: Int get() {
        return presalePeriod
    }

    override val isChildTicketAllowed: Boolean get() {
        return canBuyChildTicket
    }

    override val isAdultTicketAllowed: Boolean get() {
        return canBuyAdultTicket
    }

    /**
     * Senior eligibility is read from the CanBuyPensionerTicket key.
     */
    override val isSeniorTicketAllowed: Boolean get() {
        return canBuyPensionerTicket
    }

    /**
     * Always true, because no decoded field controls young tickets.
     */
    override val isYoungTicketAllowed: Boolean get() {
        return true
    }

    /**
     * Exposed as a function rather than a property and returns the AllowPresale flag.
     */
    override fun allowPresale(): Boolean {
        return allowPresale
    }
}
