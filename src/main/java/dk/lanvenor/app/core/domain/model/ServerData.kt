/*
 * Computes ticket prices from three server-supplied settings objects, which callers assign to the
 * mutable fields before asking for prices. Zone, metro, IC and DSB regional prices come from one
 * row of dailyZonePriceList chosen by zone count. The public dispatchers pick a per-day column by
 * passenger type, then multiply it either by the requested days or, for flex, by the fixed
 * FLEX_DAYS. Named ticket prices, such as city passes and extensions, are looked up by name in
 * ticketTypeInfo. A field that is still null makes its lookups give 0.0 or false instead of
 * failing.
 */
package dk.lanvenor.app.core.domain.model

/**
 * Number of days that every flex price is multiplied by, whatever days argument the dispatchers
 * receive.
 */
private const val FLEX_DAYS: Int = 20

class ServerData {
    /**
     * Source of all per-zone prices; while it is null every zone, metro, IC and DSB regional
     * lookup returns 0.0.
     */
    var dailyZonePriceList: DailyZonePriceList? = null
    var paymentSettings: PaymentSettings? = null
    /**
     * Source of named ticket types and their prices; while it is null every by-name price is 0.0
     * and isTypeEnabled is false.
     */
    var ticketTypeInfo: TicketTypeInfo? = null

    /**
     * Extension prices are read again from the ticket type named "Extension" on each access, so
     * they follow later changes to ticketTypeInfo.
     */
    val extensionTicketPriceChild
        get() = findTicketTypePriceChild("Extension")
    val extensionTicketPriceAdult
        get() = findTicketTypePriceAdult("Extension")
    val extensionTicketPriceSenior
        get() = findTicketTypePriceSenior("Extension")
    /**
     * Only the adult price is read for the bicycle and DSB1 extension ticket types.
     */
    val ringZoneBicyclePrice
        get() = findTicketTypePriceAdult("BicycleShort")
    val ringZoneDSB1ExtensionPrice
        get() = findTicketTypePriceAdult("DSB1Extension")

    /**
     * Metro card price is the per-day adultMetro value of the row at index zones times days; for
     * example, 3 zones and 7 days multiplies row 3's value by 7. Unlike every other price here, it
     * is converted by getPriceMetroAsDouble. The zones index is used directly, with no range check
     * here.
     */
    private fun getMetroAdultPriceCard(days: Int, zones: Int) = dailyZonePriceList?.let {
        getPriceMetroAsDouble(it.prices[zones].adultMetro * days)
    } ?: 0.0

    private fun getMetroChildPriceCard(days: Int, zones: Int) = dailyZonePriceList?.let {
        getPriceMetroAsDouble(it.prices[zones].childMetro * days)
    } ?: 0.0

    private fun getMetroSeniorPriceCard(days: Int, zones: Int) = dailyZonePriceList?.let {
        getPriceMetroAsDouble(it.prices[zones].seniorMetro * days)
    } ?: 0.0

    /**
     * Flex prices ignore any day count and always multiply the per-day flex value by FLEX_DAYS, so
     * a flex value of 10 becomes 200 before conversion.
     */
    private fun getMetroAdultPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].metroFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getMetroChildPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].childMetroFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getMetroSeniorPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].seniorMetroFlex * FLEX_DAYS) }
            ?: 0.0

    /**
     * DSB1 extension prices read the BCRegional columns, while the IC extension methods below read
     * the plain BC columns.
     */
    private fun getDSB1ExtensionAdultPriceCard(days: Int, zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].adultBCRegional * days) }
            ?: 0.0

    private fun getDSB1ExtensionChildPriceCard(days: Int, zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].childBCRegional * days) }
            ?: 0.0

    private fun getDSB1ExtensionSeniorPriceCard(days: Int, zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].seniorBCRegional * days) }
            ?: 0.0

    private fun getICExtensionAdultPriceCard(days: Int, zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].adultBC * days) }
            ?: 0.0

    private fun getICExtensionChildPriceCard(days: Int, zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].childBC * days) } ?: 0.0

    private fun getICExtensionSeniorPriceCard(days: Int, zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].seniorBC * days) } ?: 0.0

    private fun getICExtensionAdultPriceCardFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].adultBCFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getICExtensionChildPriceCardFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].childBCFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getICExtensionSeniorPriceCardFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].seniorBCFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getDSB1ExtensionAdultPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].adultBCRegionalFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getDSB1ExtensionChildPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].childBCRegionalFlex * FLEX_DAYS) }
            ?: 0.0

    private fun getDSB1ExtensionSeniorPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].seniorBCRegionalFlex * FLEX_DAYS) }
            ?: 0.0

    /**
     * Zone prices are used by getPlanPrice and can also be called directly; they follow the same
     * per-day times days rule as the private card methods.
     */
    fun getZoneAdultPriceCard(days: Int, zones: Int) = dailyZonePriceList?.let {
        getPriceAsDouble(it.prices[zones].adult * days)
    } ?: 0.0

    fun getZoneChildPriceCard(days: Int, zones: Int) = dailyZonePriceList?.let {
        getPriceAsDouble(it.prices[zones].child * days)
    } ?: 0.0

    fun getZoneSeniorPriceCard(days: Int, zones: Int) = dailyZonePriceList?.let {
        getPriceAsDouble(it.prices[zones].senior * days)
    } ?: 0.0

    fun getZoneAdultPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].adultFlex * FLEX_DAYS) } ?: 0.0

    fun getZoneChildPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].childFlex * FLEX_DAYS) } ?: 0.0

    fun getZoneSeniorPriceFlex(zones: Int) =
        dailyZonePriceList?.let { getPriceAsDouble(it.prices[zones].seniorFlex * FLEX_DAYS) }
            ?: 0.0

    /**
     * The ticket type name is a prefix chosen by order type followed by the hours, so
     * CITY_PASS_LARGE with 24 looks up "CityPassPlus24". Order types outside the five city passes
     * give -1.0, while a known pass whose name is not found gives 0.0, so callers can tell the two
     * cases apart.
     */
    fun getCityPassPriceAdult(type: OrderType, hours: Int): Double {
        return when (type) {
            OrderType.CITY_PASS_SMALL -> findTicketTypePriceAdult("CityPass" + hours)
            OrderType.CITY_PASS_LARGE -> findTicketTypePriceAdult("CityPassPlus" + hours)
            OrderType.CITY_PASS_XL -> findTicketTypePriceAdult("CityPassPlusExtra" + hours)
            OrderType.CITY_PASS_WEST -> findTicketTypePriceAdult("CityPassPlusVest" + hours)
            OrderType.CITY_PASS_SOUTH -> findTicketTypePriceAdult("CityPassPlusSyd" + hours)
            else -> -1.0
        }
    }

    /**
     * Uses the same name scheme and -1.0 fallback as getCityPassPriceAdult, but reads the child
     * price.
     */
    fun getCityPassPriceChild(type: OrderType, hours: Int): Double {
        return when (type) {
            OrderType.CITY_PASS_SMALL -> findTicketTypePriceChild("CityPass" + hours)
            OrderType.CITY_PASS_LARGE -> findTicketTypePriceChild("CityPassPlus" + hours)
            OrderType.CITY_PASS_XL -> findTicketTypePriceChild("CityPassPlusExtra" + hours)
            OrderType.CITY_PASS_WEST -> findTicketTypePriceChild("CityPassPlusVest" + hours)
            OrderType.CITY_PASS_SOUTH -> findTicketTypePriceChild("CityPassPlusSyd" + hours)
            else -> -1.0
        }
    }

    /**
     * Uses the same name scheme and -1.0 fallback as getCityPassPriceAdult, but reads the senior
     * price.
     */
    fun getCityPassPriceSenior(type: OrderType, hours: Int): Double {
        return when (type) {
            OrderType.CITY_PASS_SMALL -> findTicketTypePriceSenior("CityPass" + hours)
            OrderType.CITY_PASS_LARGE -> findTicketTypePriceSenior("CityPassPlus" + hours)
            OrderType.CITY_PASS_XL -> findTicketTypePriceSenior("CityPassPlusExtra" + hours)
            OrderType.CITY_PASS_WEST -> findTicketTypePriceSenior("CityPassPlusVest" + hours)
            OrderType.CITY_PASS_SOUTH -> findTicketTypePriceSenior("CityPassPlusSyd" + hours)
            else -> -1.0
        }
    }

    /**
     * Uses the first type whose name equals name exactly; the result is false when ticketTypeInfo
     * or its types list is null, or when no type matches.
     */
    fun isTypeEnabled(name: String): Boolean {
        ticketTypeInfo?.let {
            return it.types?.find { type ->
                type.name.contentEquals(name)
            }?.enabled ?: false
        }
        return false
    }

    /**
     * The return inside let leaves the method, so the trailing 0.0 is reached only when
     * ticketTypeInfo is null; a null types list or no match also gives 0.0.
     */
    private fun findTicketTypePriceChild(name: String): Double {
        ticketTypeInfo?.let {
            return it.types?.find { type ->
                type.name.contentEquals(name)
            }?.run {
                getPriceAsDouble(price.child)
            } ?: 0.0
        }
        return 0.0
    }

    private fun findTicketTypePriceAdult(name: String): Double {
        ticketTypeInfo?.let {
            return it.types?.find { type ->
                type.name.contentEquals(name)
            }?.run {
                getPriceAsDouble(price.adult)
            } ?: 0.0
        }
        return 0.0
    }

    private fun findTicketTypePriceSenior(name: String): Double {
        ticketTypeInfo?.let {
            return it.types?.find { type ->
                type.name.contentEquals(name)
            }?.run {
                // The senior price may be null, in which case 0 is converted and the match is
                // still used.
                getPriceAsDouble(price.senior ?: 0)
            } ?: 0.0
        }
        return 0.0
    }

    /**
     * Both payment flags read false until paymentSettings is assigned.
     */
    fun isMobilePayEnabled() = paymentSettings?.isMobilePayEnabled ?: false

    fun isRefundEnabled() = paymentSettings?.refundEnabledConfig ?: false

    /**
     * isCommuter selects the card price for the given days; otherwise the flex price is used and
     * days is ignored. Passenger types other than ADULT, CHILD and SENIOR are priced as adult.
     */
    fun getPlanPrice(
        customerType: PassengerType,
        isCommuter: Boolean,
        days: Int,
        zoneCount: Int
    ): Double {
        return when (customerType) {
            PassengerType.ADULT -> if (isCommuter) getZoneAdultPriceCard(
                days,
                zoneCount
            ) else getZoneAdultPriceFlex(zoneCount)
            PassengerType.CHILD -> if (isCommuter) getZoneChildPriceCard(
                days,
                zoneCount
            ) else getZoneChildPriceFlex(zoneCount)
            PassengerType.SENIOR -> if (isCommuter) getZoneSeniorPriceCard(
                days,
                zoneCount
            ) else getZoneSeniorPriceFlex(zoneCount)
            else -> if (isCommuter) getZoneAdultPriceCard(days, zoneCount) else getZoneAdultPriceFlex(
                zoneCount
            )
        }
    }

    /**
     * Uses the same dispatch as getPlanPrice over the metro columns; for example, CHILD with
     * isCommuter false returns getMetroChildPriceFlex(zoneCount).
     */
    fun getMetroPrice(
        customerType: PassengerType,
        isCommuter: Boolean,
        days: Int,
        zoneCount: Int
    ): Double {
        return when (customerType) {
            PassengerType.ADULT -> if (isCommuter) getMetroAdultPriceCard(
                days,
                zoneCount
            ) else getMetroAdultPriceFlex(zoneCount)
            PassengerType.CHILD -> if (isCommuter) getMetroChildPriceCard(
                days,
                zoneCount
            ) else getMetroChildPriceFlex(zoneCount)
            PassengerType.SENIOR -> if (isCommuter) getMetroSeniorPriceCard(
                days,
                zoneCount
            ) else getMetroSeniorPriceFlex(zoneCount)
            else -> if (isCommuter) getMetroAdultPriceCard(
                days,
                zoneCount
            ) else getMetroAdultPriceFlex(zoneCount)
        }
    }

    /**
     * Uses the same dispatch as getPlanPrice over the IC extension BC columns, with adult as the
     * fallback.
     */
    fun getICPrice(
        customerType: PassengerType,
        isCommuter: Boolean,
        days: Int,
        zoneCount: Int
    ): Double {
        return when (customerType) {
            PassengerType.ADULT -> if (isCommuter) getICExtensionAdultPriceCard(
                days,
                zoneCount
            ) else getICExtensionAdultPriceCardFlex(zoneCount)
            PassengerType.CHILD -> if (isCommuter) getICExtensionChildPriceCard(
                days,
                zoneCount
            ) else getICExtensionChildPriceCardFlex(zoneCount)
            PassengerType.SENIOR -> if (isCommuter) getICExtensionSeniorPriceCard(
                days,
                zoneCount
            ) else getICExtensionSeniorPriceCardFlex(zoneCount)
            else -> if (isCommuter) getICExtensionAdultPriceCard(
                days,
                zoneCount
            ) else getICExtensionAdultPriceCardFlex(zoneCount)
        }
    }

    /**
     * Uses the same dispatch as getPlanPrice over the DSB1 extension BCRegional columns, with
     * adult as the fallback.
     */
    fun getDSBRegionalPrice(
        customerType: PassengerType,
        isCommuter: Boolean,
        days: Int,
        zoneCount: Int
    ): Double {
        return when (customerType) {
            PassengerType.ADULT -> if (isCommuter) getDSB1ExtensionAdultPriceCard(
                days,
                zoneCount
            ) else getDSB1ExtensionAdultPriceFlex(zoneCount)
            PassengerType.CHILD -> if (isCommuter) getDSB1ExtensionChildPriceCard(
                days,
                zoneCount
            ) else getDSB1ExtensionChildPriceFlex(zoneCount)
            PassengerType.SENIOR -> if (isCommuter) getDSB1ExtensionSeniorPriceCard(
                days,
                zoneCount
            ) else getDSB1ExtensionSeniorPriceFlex(zoneCount)
            else -> if (isCommuter) getDSB1ExtensionAdultPriceCard(
                days,
                zoneCount
            ) else getDSB1ExtensionAdultPriceFlex(zoneCount)
        }
    }
}
