/*
 * Holds a payment card decoded from JSON, where the serial names map the capitalised keys onto
 * properties and missing optional fields fall back to their defaults. Both the icon and the
 * display name first reduce the raw type string through CreditCardDisplayType.getDisplayType, and
 * typeWithMaskedDigits joins that name with the masked number.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.CreditCardDisplayType
import dk.lanvenor.app.core.domain.CreditCardDisplayType.DANKORT
import dk.lanvenor.app.core.domain.CreditCardDisplayType.MAESTRO
import dk.lanvenor.app.core.domain.CreditCardDisplayType.MC
import dk.lanvenor.app.core.domain.CreditCardDisplayType.MOBILE_PAY
import dk.lanvenor.app.core.domain.CreditCardDisplayType.UNKNOWN
import dk.lanvenor.app.core.domain.CreditCardDisplayType.VISA
import dk.lanvenor.app.core.domain.CreditCardDisplayType.VISA_DK
import dk.lanvenor.app.core.domain.CreditCardDisplayType.VISA_ELEC
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The id key is accepted as either id or Id; nameGivenByUser is the only mutable property, so it
 * can change after decoding.
 */
@Serializable
data class CreditCard(
    @JsonNames("id", "Id")
    val id: String,
    @SerialName("CardType")
    val type: String? = null,
    @SerialName("CardCountry")
    private val cardCountry: String? = null,
    @SerialName("ExperationDate")
    private val experationDate: String? = null,
    @SerialName("MaskedCardNumber")
    val lastDigits: String? = null,
    @SerialName("Amount")
    private val amount: Int? = 0,
    @SerialName("nameGivenByUser")
    var nameGivenByUser: String? = null,
) : java.io.Serializable {
    /**
     * VISA_DK and DANKORT share the Dankort icon, and because this when has no else branch, any
     * new display type needs its own branch here.
     */
    fun getIconRes(flat: Boolean) = when (CreditCardDisplayType.getDisplayType(type)) {
        VISA_DK, DANKORT -> if (flat) R.drawable.dankort_icon_flat else R.drawable.dankort_icon
        VISA -> if (flat) R.drawable.visa_icon_flat else R.drawable.visa_icon
        VISA_ELEC -> if (flat) R.drawable.visa_electron_icon_flat else R.drawable.visa_electron_icon
        MAESTRO -> if (flat) R.drawable.maestro_card_icon_flat else R.drawable.maestro_card_icon
        MC -> if (flat) R.drawable.mastercard_card_icon_flat else R.drawable.mastercard_card_icon
        MOBILE_PAY -> if (flat) R.drawable.mobilepay_card_icon_flat else R.drawable.mobilepay_card_icon
        UNKNOWN -> if (flat) R.drawable.generic_card_flat else R.drawable.generic_card
    }

    // Shows only the last four digits; empty when fewer than four are known
    fun getMaskedCardNo() =
        lastDigits?.takeIf { it.length >= 4 }?.let {
            "xxxx-xxxx-xxxx-${it.substring(it.length - 4)}"
        } ?: ""

    /**
     * Trim drops the separating space when either part is empty: UNKNOWN with digits 12345678
     * gives xxxx-xxxx-xxxx-5678, and UNKNOWN with only 123 gives an empty string.
     */
    val typeWithMaskedDigits
        get() = "${getPrintFriendlyType()} ${getMaskedCardNo()}".trim()

    fun getPrintFriendlyType(): String = when (CreditCardDisplayType.getDisplayType(type)) {
        VISA_DK -> Translation.paymentoptions.visaDankort
        DANKORT -> Translation.paymentoptions.dankort
        VISA -> Translation.paymentoptions.visa
        VISA_ELEC -> Translation.paymentoptions.visaElectron
        MAESTRO -> Translation.paymentoptions.maestro
        MC -> Translation.paymentoptions.mastercard
        MOBILE_PAY -> Translation.paymentoptions.mobilePay
        // An empty name here lets typeWithMaskedDigits show the masked number alone.
        UNKNOWN -> ""
    }
}
