/*
 * Holds fares in hundredths of a krone and turns them into krone amounts and display text. A
 * Pricing is read from JSON under the given keys, and any missing key defaults to 0. Its getters
 * choose the adult regional or intercity fare, or a plain or metro fare for a passenger type. The
 * top-level helpers divide by 100 and format the result to two decimals in the NStack language,
 * followed by the translated crown word. The extension members run the same helpers on the
 * receiver itself.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pricing(
    @SerialName("Adult") val adult: Int = 0,
    @SerialName("AdultBC") private val adultIntercity: Int = 0,
    @SerialName("AdultBCRegional") private val adultRegional: Int = 0,
    @SerialName("Bicycle") private val bicycle: Int = 0,
    @SerialName("Child") val child: Int = 0,
    @SerialName("ChildMetro") private val childMetro: Int = 0,
    @SerialName("Metro") private val metro: Int = 0,
    @SerialName("Senior") val senior: Int = 0,
    @SerialName("SeniorMetro") private val seniorMetro: Int = 0,
    @SerialName("Young") val young: Int = 0
) : java.io.Serializable {
    /**
     * The adult regional fare.
     */
    val DSBPrice: Int get() = adultRegional
    val DSBPriceAsDouble: Double get() = getPriceAsDouble(DSBPrice)

    /**
     * The adult intercity fare.
     */
    val ICPrice: Int get() = adultIntercity
    val ICPriceAsDouble: Double get() = getPriceAsDouble(ICPrice)

    fun getMetroPriceAsDouble(customerType: PassengerType) =
        getPriceAsDouble(getMetroPrice(customerType))

    /**
     * Any passenger type not listed here gets a plain price of 0.
     */
    fun getPlainPrice(customerType: PassengerType): Int = when (customerType) {
        PassengerType.ADULT -> adult
        PassengerType.SENIOR -> senior
        PassengerType.YOUNG -> young
        PassengerType.CHILD -> child
        PassengerType.BIKE -> bicycle
        else -> 0
    }

    fun getPlainPriceAsDouble(customerType: PassengerType) =
        getPriceAsDouble(getPlainPrice(customerType))

    /**
     * No metro field exists for YOUNG, so it falls to 0 here, while BIKE shares the plain bicycle
     * fare.
     */
    private fun getMetroPrice(customerType: PassengerType): Int = when (customerType) {
        PassengerType.ADULT -> metro
        PassengerType.SENIOR -> seniorMetro
        PassengerType.CHILD -> childMetro
        PassengerType.BIKE -> bicycle
        else -> 0
    }
}

/**
 * For example, 2450 becomes 24.5 and is shown as "24.50" plus the crown word, with the decimal
 * mark taken from the NStack language.
 */
fun getPriceString(price: Int): String = "${String.format(
    NStack.language,
    "%.2f",
    getPriceAsDouble(price)
)} ${Translation.defaultSection.danishCrowns}"

fun getPriceString(price: Double): String =
    "${
        String.format(
            NStack.language,
            "%.2f",
            price
        )
    } ${Translation.defaultSection.danishCrowns}"

//100 is one dkk, so divide by 100 on the hundreds
fun getPriceAsDouble(price: Int) = price.toDouble() / 100.0

// (price * (1/30)) / 100
fun getPriceMetroAsDouble(price: Int) = price.toDouble() / 3000.0

/**
 * getPriceAsDouble and getPriceString on the price itself, as the screens call them.
 */
val Int.priceAsDouble: Double
    @JvmName("priceAsDoubleOf") get() = getPriceAsDouble(this)

/**
 * A JvmName is needed because without it this would compile to the same JVM signature as the
 * top-level getPriceAsDouble(Int). The call inside resolves to that one-argument function, so it
 * does not recurse.
 */
@JvmName("priceAsDoubleOfInt")
fun Int.getPriceAsDouble(): Double = getPriceAsDouble(this)

@JvmName("priceStringOfInt")
fun Int.getPriceString(): String = getPriceString(this)

@JvmName("priceStringOfDouble")
fun Double.getPriceString(): String = getPriceString(this)
