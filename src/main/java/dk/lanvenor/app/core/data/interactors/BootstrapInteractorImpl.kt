/*
 * Runs app startup by loading the stored customer, initializing order and message state, then
 * filling the shared ServerData with ticket types, daily zone prices and payment settings. The
 * cached copies are read from the three storages first. If all three load, continueCallback fires
 * at once and the network refresh carries on after it. Otherwise the caller waits until fresh data
 * is fetched and saved, and a thrown fetch failure becomes a StdErrorException. The private
 * loaders write fetched values into ServerData, and execute then persists them back to storage.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.DailyZonePriceList
import dk.lanvenor.app.core.domain.model.PaymentSettings
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TicketTypeInfo
import dk.lanvenor.app.features.nstack.Translation

import timber.log.Timber

class BootstrapInteractorImpl(
    private val serverData: ServerData,
    private val api: Api,
    private val orderManager: OrderManager,
    private val messagesRepository: MessagesRepository,
    private val currentCustomer: CurrentCustomer,
    private val ticketTypeInfoStorage: TicketTypeInfoStorage,
    private val dailyZonePriceStorage: DailyZonePriceStorage,
    private val paymentSettingsStorage: PaymentSettingsStorage,
) : BootstrapInteractor, BaseInteractor<BootstrapInteractor.Input>() {
    /**
     * continueCallback is called at most once per run. With a cache it is called before the
     * fetches, and without one it is called after saving. It is never called when an uncached
     * fetch throws.
     */
    override suspend fun execute(arg: BootstrapInteractor.Input) {
        Timber.d("Running bootstrap...")
        // Set only through loadCustomer's callback, so it stays false unless that callback reports
        // true.
        var isUserLoaded: Boolean = false
        currentCustomer.loadCustomer { isUserLoaded = it }
        orderManager.init()
        messagesRepository.init()
        // Stays true while no cached server data could be loaded
        var offlineMode = true
        if (isUserLoaded) {
            try {
                Timber.i("Loaded user: ${currentCustomer.customer.firstName} ${currentCustomer.customer.lastName}, trying to refresh")

                // If the refresh throws, loadMessages is skipped and the cached customer stays in
                // use.
                currentCustomer.refreshCustomerBlocking()
                Timber.i("Refreshed user: ${currentCustomer.customer.firstName} ${currentCustomer.customer.lastName}")

                messagesRepository.loadMessages()
            } catch (ex: Throwable) {
                Timber.e(IllegalStateException("Couldn't refresh user - using the cached one"))
            }
        }

        try {
            // All three reads must succeed for offlineMode to become false. If a later read
            // throws, the earlier values are already on serverData, but the run still counts as
            // offline.
            serverData.ticketTypeInfo = ticketTypeInfoStorage.get()
            serverData.dailyZonePriceList = dailyZonePriceStorage.get()
            serverData.paymentSettings = paymentSettingsStorage.get()
            offlineMode = false
        } catch (e: Throwable) {
            Timber.w(e, "Couldn't find saved ticket types, fetching while blocking UI")
        }

        // With cached data available, continue right away and refresh in the background
        if (!offlineMode) {
            arg.continueCallback(isUserLoaded)
        }

        // The fetches run in order, and an exception in one skips the rest. For ticket types and
        // zone prices, a non-success response does not throw and leaves the current value in
        // place.
        try {
            this.loadPrices()
            this.loadZonePrices()
            this.loadPaymentSettings()
        } catch (e: Throwable) {
            Timber.e(
                e,
                "Failed to load ticket or daily zone prices, if we have no cached version abort startup"
            )

            // Without a cache there is nothing to start with, so the error goes to the caller.
            // With a cache the app has already continued, so the run just ends and storage keeps
            // its earlier contents.
            if (offlineMode) throw StdErrorException(
                StdError(message = e.message ?: "")
            )
            else return
        }

        // Saves whatever serverData holds. After a non-success response or a null body, this may
        // be the cached value written back again.
        serverData.ticketTypeInfo?.let {
            Timber.v("Saving ticket types")
            ticketTypeInfoStorage.add(it)
        }
        serverData.dailyZonePriceList?.let {
            Timber.v("Saving daily zone prices")
            dailyZonePriceStorage.add(it)
        }

        serverData.paymentSettings?.let {
            Timber.v("Saving Paysettings")
            paymentSettingsStorage.add(it)
        }

        // The uncached path continues only after fresh data has been saved.
        if (offlineMode) arg.continueCallback(isUserLoaded)
    }

    /**
     * A null body or non-success response leaves serverData.ticketTypeInfo unchanged.
     */
    private suspend fun loadPrices() {
        val response = api.getTicketTypes()
        if (response.isSuccessful) {
            response.body()?.let {
                val ticketTypeInfo = TicketTypeInfo().apply {
                    this.types = it.toMutableList()
                }
                serverData.ticketTypeInfo = ticketTypeInfo
            }
        }
    }

    private suspend fun loadZonePrices() {
        val response = api.getDailyZonePrices()
        if (response.isSuccessful) {
            response.body()?.let {
                val dailyZonePriceList = DailyZonePriceList().apply {
                    this.prices = it
                }
                serverData.dailyZonePriceList = dailyZonePriceList
            }
        }
    }

    /**
     * Unlike the other loaders, a non-success response overwrites the settings with defaults. A
     * success with a null body keeps the current value.
     */
    private suspend fun loadPaymentSettings() {
        val response = api.getPaymentSettings()
        if (response.isSuccessful) {
            response.body()?.let { settings ->
                serverData.paymentSettings = settings
            }
        } else {
            // A non-success response replaces the settings with these defaults. MobilePay is
            // off, and commuter-card refunds follow the config string matching "true" in any case.
            serverData.paymentSettings = PaymentSettings(
                isMobilePayEnabled = false,
                mobilepayMerchantId = "APPDK0000000000",
                refundEnabledConfig = Translation.refundcommutercard
                    .refundEnabledConfig.equals("true", ignoreCase = true),
                marketingConsentPurchaseCount = null
            )
        }
    }
}
