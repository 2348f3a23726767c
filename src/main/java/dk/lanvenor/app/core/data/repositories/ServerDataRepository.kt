/*
 * Holds ticket types, per-day zone price rows and payment settings in memory, loading them from
 * local storages or from the Api and writing server results back to those storages. Startup calls
 * loadData, which prefers stored data and falls back to refreshFromServer when storage fails or is
 * empty. refreshFromServer runs loadPrices, loadZonePrices and loadPaymentSettings in that order
 * and saves only when all three finish. The price getters read the cached lists: zone prices pick
 * a row by the dayspeed_24 index and multiply a per-zone field, and ticket prices look up a type
 * by name, yielding 0.0 while nothing is cached.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.core.domain.model.DailyZonePriceList
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.PaymentSettings
import dk.lanvenor.app.core.domain.model.TicketTypeInfo
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.domain.model.getPriceMetroAsDouble
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ServerDataRepository (
    private val api: Api,
    private val ticketTypeInfoStorage: TicketTypeInfoStorage,
    private val dailyZonePriceStorage: DailyZonePriceStorage,
    private val paymentSettingsStorage: PaymentSettingsStorage
) : Repository() {

    /**
     * Public and mutable, so callers may replace these; both stay null until loadData or a load
     * method sets them, and while null every price getter returns 0.0.
     */
    var ticketTypeInfo: TicketTypeInfo? = null
    var dailyZonePriceList: DailyZonePriceList? = null
    /**
     * Read only through isMobilePayEnabled, isRefundEnabled and
     * getNumberOfMarketingConsentPurchase, which supply defaults while it is null.
     */
    private var paymentSettings: PaymentSettings? = null

    /**
     * Throws the error mapped from the response when the request fails or has no body;
     * ticketTypeInfo is assigned only in the else branch, so a failed call keeps the previous
     * value.
     */
    suspend fun loadPrices() {
        val res = api.getTicketTypes()

        val mapper = defaultRejseMapper()

        val loadedTypes = res.body()

        if (!res.isSuccessful || loadedTypes == null) {
            throw res.toError(mapper)
        } else {
            val newInfo = TicketTypeInfo()
            // toMutableList builds a new list, so the stored object does not share the list
            // returned by the response body.
            newInfo.types = loadedTypes.toMutableList()
            ticketTypeInfo = newInfo
        }
    }

    suspend fun loadZonePrices() {
        val res = api.getDailyZonePrices()

        val rejseError = defaultRejseMapper()

        val dailyPriceList = res.body()

        if (!res.isSuccessful || dailyPriceList == null) {
            throw res.toError(rejseError)
        } else {
            // Replaces the whole DailyZonePriceList with a fresh one wrapping the body list as
            // returned; a failure leaves the old object in place.
            val newInfo = DailyZonePriceList().apply { prices = dailyPriceList }
            dailyZonePriceList = newInfo
        }
    }

    /**
     * Returns true when cached data is used or the server refresh succeeds; on the paths that call
     * refreshFromServer(true) a load failure is thrown rather than returned as false.
     */
    suspend fun loadData(): Boolean {
        try {
            // The three reads run in sequence, so an exception in a later read can leave earlier
            // fields already filled from storage before the server refresh overwrites them.
            ticketTypeInfo = ticketTypeInfoStorage.get()
            dailyZonePriceList = dailyZonePriceStorage.get()
            paymentSettings = paymentSettingsStorage.get()
        } catch (e: RepositoryException) {
            Timber.w("RepositoryException: ${e.msg}")
            return refreshFromServer(true)
        }

        // IF we've got stored information, live with it.
        if (!ticketTypeInfo?.types.isNullOrEmpty() && !dailyZonePriceList?.prices.isNullOrEmpty()) {
            // withContext returns only after the launched child finishes, so this path waits for
            // the refresh attempt; refreshFromServer(false) returns false on load errors, leaving
            // this catch to handle errors thrown while saving.
            withContext(Dispatchers.Default) {
                // A failed refresh keeps the cached data
                launch {
                    try {
                        refreshFromServer(false)
                    } catch (t: Throwable) {
                        Timber.w("Failed to update serverdata, but we've got cached data!")
                    }
                }
            }

            Timber.d("Continuing with cached ServerData")
            return true
        } else {
            // Reached when either list is null or empty, so the server must supply data or the
            // exception propagates to the caller.
            return refreshFromServer(true)
        }
    }

    /**
     * With rethrow false a load failure yields false; with true the original throwable is rethrown
     * unchanged.
     */
    internal suspend fun refreshFromServer(rethrow: Boolean): Boolean {
        try {
            // Order matters: the first exception skips the remaining loads, while values already
            // loaded stay in memory unsaved.
            loadPrices()
            loadZonePrices()
            loadPaymentSettings()
        } catch (t: Throwable) {
            Timber.w("Failed to load ticket, daily zone prices or payment settings, if we have no cached version: Abort startup!")
            if (rethrow) {
                throw t
            } else {
                return false
            }
        }

        // Saving starts only after all three loads succeed, so storage never receives a mix from a
        // half-finished refresh; each non-null value is written separately.
        ticketTypeInfo?.let {
            Timber.v("Saving ticket types")
            ticketTypeInfoStorage.add(it)
        }

        dailyZonePriceList?.let {
            Timber.v("Saving daily zone prices")
            dailyZonePriceStorage.add(it)
        }

        paymentSettings?.let {
            Timber.v("Saving Paysettings")
            paymentSettingsStorage.add(it)
        }

        return true
    }

    /**
     * Unlike the other loaders, an unsuccessful response does not throw; it installs fallback
     * settings instead.
     */
    suspend fun loadPaymentSettings() {
        val res = api.getPaymentSettings()
        // A successful response with a null body leaves paymentSettings as it was.
        if (res.isSuccessful) {
            res.body()?.let {
                paymentSettings = it
            }
        } else {
            // The fallback disables mobile pay, takes the refund flag from a translation string
            // compared to "true" ignoring case (so "TRUE" enables it), and sets the marketing
            // consent count to 5.
            paymentSettings = PaymentSettings(
                false,
                "\"APPDK0000000000\"",
                Translation.refundcommutercard.refundEnabledConfig.equals("true", true),
                5
            )
        }
    }

    /**
     * Computed on every access from the current ticketTypeInfo, so it reflects the latest load;
     * 0.0 when no type has this name.
     */
    val extensionTicketPriceChild: Double
        get() = findTicketTypePriceChild("Extension")

    val extensionTicketPriceAdult: Double
        get() = findTicketTypePriceAdult("Extension")

    val ringZoneBicyclePrice: Double
        get() = findTicketTypePriceAdult("BicycleShort")
    val ringZoneDSB1ExtensionPrice: Double
        get() = findTicketTypePriceAdult("DSB1Extension")

    /**
     * Picks the price row at index dayspeed_24 and multiplies its per-zone metro value by numZones
     * before converting; for example numZones 3 and a field of 1200 passes 3600 to
     * getPriceMetroAsDouble.
     */
    fun getMetroAdultPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceMetroAsDouble(it.prices[dayspeed_24].adultMetro*numZones)
        }?: 0.0
    }

    fun getMetroChildPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceMetroAsDouble(it.prices[dayspeed_24].childMetro*numZones)
        }?: 0.0
    }

    fun getMetroSeniorPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceMetroAsDouble(it.prices[dayspeed_24].seniorMetro*numZones)
        }?: 0.0
    }

    /**
     * Flex prices ignore any zone count and always multiply by a fixed 20; for example a field of
     * 150 passes 3000 to getPriceAsDouble.
     */
    fun getMetroAdultPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].metroFlex*numOfZones)
        }?: 0.0
    }

    fun getMetroChildPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].childMetroFlex*numOfZones)
        }?: 0.0
    }
    fun getMetroSeniorPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].seniorMetroFlex*numOfZones)
        }?: 0.0
    }

    /**
     * Same shape as the metro card price but converted with getPriceAsDouble; the DSB1 methods
     * read the regional fields and the IC methods read the non-regional BC fields.
     */
    fun getDSB1ExtensionAdultPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].adultBCRegional*numZones)
        }?: 0.0
    }

    fun getDSB1ExtensionChildPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].childBCRegional*numZones)
        }?: 0.0
    }

    fun getDSB1ExtensionSeniorPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].seniorBCRegional*numZones)
        }?: 0.0
    }

    fun getICExtensionAdultPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].adultBC*numZones)
        }?: 0.0
    }

    fun getICExtensionChildPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].childBC*numZones)
        }?: 0.0
    }

    fun getICExtensionSeniorPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].seniorBC*numZones)
        }?: 0.0
    }

    fun getICExtensionAdultPriceCardFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].adultBCFlex*numOfZones)
        }?: 0.0
    }

    fun getICExtensionChildPriceCardFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].childBCFlex*numOfZones)
        }?: 0.0
    }

    fun getICExtensionSeniorPriceCardFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].seniorBCFlex*numOfZones)
        }?: 0.0
    }

    fun getDSB1ExtensionAdultPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].adultBCRegionalFlex*numOfZones)
        }?: 0.0
    }

    fun getDSB1ExtensionChildPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].childBCRegionalFlex*numOfZones)
        }?: 0.0
    }

    fun getDSB1ExtensionSeniorPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].seniorBCRegionalFlex*numOfZones)
        }?: 0.0
    }

    /**
     * Plain zone card price: the row field multiplied by numZones, with 0.0 when no price list is
     * loaded.
     */
    fun getZoneAdultPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].adult*numZones)
        }?: 0.0
    }

    fun getZoneChildPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].child*numZones)
        }?: 0.0
    }

    fun getZoneSeniorPriceCard(numZones: Int, dayspeed_24: Int): Double {
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].senior*numZones)
        }?: 0.0
    }

    fun getZoneAdultPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].adultFlex*numOfZones)
        }?: 0.0
    }

    fun getZoneChildPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].childFlex*numOfZones)
        }?: 0.0
    }
    fun getZoneSeniorPriceFlex(dayspeed_24: Int): Double {
        val numOfZones = 20
        return dailyZonePriceList?.let {
            getPriceAsDouble(it.prices[dayspeed_24].seniorFlex*numOfZones)
        }?: 0.0
    }

    /**
     * forEach is inline, so the return exits isTypeEnabled at the first name match; later entries
     * with the same name are ignored, and a missing name or list gives false.
     */
    fun isTypeEnabled(name: String): Boolean {
        ticketTypeInfo?.let {
            it.types?.forEach {
                if (it.name.contentEquals(name)) {
                    return it.enabled
                }
            }
        }

        return false
    }

    /**
     * Same first-match lookup as isTypeEnabled, returning the converted child price or 0.0 when
     * the name is absent.
     */
    fun findTicketTypePriceChild(name: String): Double {
        ticketTypeInfo?.let {
            it.types?.forEach {
                if (it.name.contentEquals(name)) {
                    return getPriceAsDouble(
                        it.price.child)
                }
            }
        }
        return 0.0
    }

    /**
     * Returns the converted adult price of the first type with this name, else 0.0.
     */
    fun findTicketTypePriceAdult(name: String): Double {
        ticketTypeInfo?.let {
            it.types?.forEach {type ->
                if (type.name.contentEquals(name)) {
                    return getPriceAsDouble(
                        type.price.adult)
                }
            }
        }

        return 0.0
    }

    fun isMobilePayEnabled(): Boolean {
        return paymentSettings?.isMobilePayEnabled ?: false
    }

    fun isRefundEnabled(): Boolean {
        return paymentSettings?.refundEnabledConfig ?: false
    }

    /**
     * The default of 5 matches the value used in the fallback settings built by
     * loadPaymentSettings.
     */
    fun getNumberOfMarketingConsentPurchase(): Int {
        return paymentSettings?.marketingConsentPurchaseCount ?: 5
    }

    /**
     * Chooses the zone card price when isDayCard is true, otherwise the flex price, which ignores
     * zones; passenger types other than CHILD and SENIOR use the adult prices, so CHILD with
     * isDayCard false and zones 4 ends in getZoneChildPriceFlex with 20 zones.
     */
    fun getPlanPrice(customerType: PassengerType, isDayCard: Boolean, zones: Int, dayspeed_24: Int) : Double {
        return when(customerType) {
            PassengerType.ADULT -> {
                if (isDayCard) getZoneAdultPriceCard(zones, dayspeed_24)
                else getZoneAdultPriceFlex(dayspeed_24)
            }
            PassengerType.CHILD -> {
                if (isDayCard) getZoneChildPriceCard(zones, dayspeed_24)
                else getZoneChildPriceFlex(dayspeed_24)
            }
            PassengerType.SENIOR -> {
                if (isDayCard) getZoneSeniorPriceCard(zones, dayspeed_24)
                else getZoneSeniorPriceFlex(dayspeed_24)
            }

            else ->  {
                if (isDayCard) getZoneAdultPriceCard(zones, dayspeed_24)
                else getZoneAdultPriceFlex(dayspeed_24)
            }
        }
    }

    /**
     * Same dispatch as getPlanPrice but over the metro fields; only the card branch uses zones and
     * getPriceMetroAsDouble.
     */
    fun getMetroPrice(customerType: PassengerType, isDayCard: Boolean, zones: Int, dayspeed_24: Int) : Double {
        return when(customerType) {
            PassengerType.ADULT -> {
                if (isDayCard) getMetroAdultPriceCard(zones, dayspeed_24)
                else getMetroAdultPriceFlex(dayspeed_24)
            }
            PassengerType.CHILD -> {
                if (isDayCard) getMetroChildPriceCard(zones, dayspeed_24)
                else getMetroChildPriceFlex(dayspeed_24)
            }
            PassengerType.SENIOR -> {
                if (isDayCard) getMetroSeniorPriceCard(zones, dayspeed_24)
                else getMetroSeniorPriceFlex(dayspeed_24)
            }

            else ->  {
                if (isDayCard) getMetroAdultPriceCard(zones, dayspeed_24)
                else getMetroAdultPriceFlex(dayspeed_24)
            }
        }
    }

    /**
     * Same dispatch over the IC extension fields; non-card requests go to the Flex variants with
     * 20 zones.
     */
    fun getICPrice(customerType: PassengerType, isDayCard: Boolean, zones: Int, dayspeed_24: Int) : Double {
        return when(customerType) {
                PassengerType.ADULT -> {
                if (isDayCard) getICExtensionAdultPriceCard(zones, dayspeed_24)
                else getICExtensionAdultPriceCardFlex(dayspeed_24)
            }
            PassengerType.CHILD -> {
                if (isDayCard) getICExtensionChildPriceCard(zones, dayspeed_24)
                else getICExtensionChildPriceCardFlex(dayspeed_24)
            }
            PassengerType.SENIOR -> {
                if (isDayCard) getICExtensionSeniorPriceCard(zones, dayspeed_24)
                else getICExtensionSeniorPriceCardFlex(dayspeed_24)
            }

            else ->  {
                if (isDayCard) getICExtensionAdultPriceCard(zones, dayspeed_24)
                else getICExtensionAdultPriceCardFlex(dayspeed_24)
            }
        }
    }

    /**
     * Same dispatch over the DSB1 regional fields, with other passenger types priced as adult.
     */
    fun getDSBRegionalPrice(customerType: PassengerType, isDayCard: Boolean, zones: Int, dayspeed_24: Int) : Double {
        return when(customerType) {
            PassengerType.ADULT -> {
                if (isDayCard) getDSB1ExtensionAdultPriceCard(zones, dayspeed_24)
                else getDSB1ExtensionAdultPriceFlex(dayspeed_24)
            }
            PassengerType.CHILD -> {
                if (isDayCard) getDSB1ExtensionChildPriceCard(zones, dayspeed_24)
                else getDSB1ExtensionChildPriceFlex(dayspeed_24)
            }
            PassengerType.SENIOR -> {
                if (isDayCard) getDSB1ExtensionSeniorPriceCard(zones, dayspeed_24)
                else getDSB1ExtensionSeniorPriceFlex(dayspeed_24)
            }

            else ->  {
                if (isDayCard) getDSB1ExtensionAdultPriceCard(zones, dayspeed_24)
                else getDSB1ExtensionAdultPriceFlex(dayspeed_24)
            }
        }
    }
}
