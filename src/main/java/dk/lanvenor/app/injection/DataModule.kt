/*
 * Provides the storage layer: a preference store, storage classes built from the application
 * context, and repositories layered on them, so none of them holds an activity. Repositories
 * depend on storages provided here; for example, PaymentCardsRepository is built on
 * PaymentCardsStorage, and SharedPrefsRepository on the PrefsDataStore binding. Only
 * ServerDataRepository is a singleton. Every other provider makes a new object per injection, so
 * two consumers of the same storage type hold separate instances.
 */
package dk.lanvenor.app.injection

import android.content.Context

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext

import dk.lanvenor.app.arch.data.PrefsDataStore
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.OrderJourneyDetailsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.PKCECacheRepository
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardTypeCountsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardsRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.FavouriteStorage
import dk.lanvenor.app.core.data.storage.LastFilterStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.NStackResultStorage
import dk.lanvenor.app.core.data.storage.OrderJourneyDetailsStorage
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.PurchaseMessageStorage
import dk.lanvenor.app.core.data.storage.SharedPreferencesStoreMigration
import dk.lanvenor.app.core.data.storage.SingleOrderStorage
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.core.data.storage.WarningStorage

@Module

class DataModule {

    /**
     * Binds the PrefsDataStore interface to SharedPreferencesStoreMigration, so any class asking
     * for PrefsDataStore gets that implementation.
     */
    @Provides
    fun providePrefManager(@ApplicationContext context: Context): PrefsDataStore {
        return SharedPreferencesStoreMigration(context)
    }

    /**
     * Each SharedPrefsRepository receives a new store from providePrefManager, since neither
     * provider is scoped.
     */
    @Provides
    fun provideSharedPrefsRepository(prefsDataStore: PrefsDataStore): SharedPrefsRepository {
        return SharedPrefsRepository(prefsDataStore)
    }

    @Provides
    fun providePaymentCardsStorage(@ApplicationContext context: Context): PaymentCardsStorage {
        return PaymentCardsStorage(context)
    }

    @Provides
    fun providePaymentCardsRepository(paymentCardsStorage: PaymentCardsStorage): PaymentCardsRepository {
        return PaymentCardsRepository(paymentCardsStorage)
    }

    @Provides
    fun providePaymentCardTypeCountsStorage(@ApplicationContext context: Context): PaymentCardTypeCountsStorage {
        return PaymentCardTypeCountsStorage(context)
    }

    @Provides
    fun providePaymentCardTypeCountsRepository(paymentCardTypeCountsStorage: PaymentCardTypeCountsStorage): PaymentCardTypeCountsRepository {
        return PaymentCardTypeCountsRepository(paymentCardTypeCountsStorage)
    }

    /**
     * This is declared before its storage provider, but Dagger resolves by type, so order within
     * the class does not matter.
     */
    @Provides
    fun provideOrderJourneyDetailsRepository(journeyDetailsStorage: OrderJourneyDetailsStorage): OrderJourneyDetailsRepository {
        return OrderJourneyDetailsRepository(journeyDetailsStorage)
    }

    @Provides
    fun provideOrderJourneyDetailsStorage(@ApplicationContext context: Context): OrderJourneyDetailsStorage {
        return OrderJourneyDetailsStorage(context)
    }

    /**
     * Returns FavouriteStorage here and LastFilterStorage below; consumers request them by those
     * types, not by the special-ticket method names.
     */
    @Provides
    fun provideSpecialTicketFavouriteStorage(@ApplicationContext context: Context): FavouriteStorage {
        return FavouriteStorage(context)
    }

    @Provides
    fun provideSpecialTicketLastFilterStorage(@ApplicationContext context: Context): LastFilterStorage {
        return LastFilterStorage(context)
    }

    /**
     * The local-customer delete interactor in AppModule also takes CustomerStorage, together with
     * the messages and payment card storages.
     */
    @Provides
    fun provideCustomerStorage(@ApplicationContext context: Context): CustomerStorage {
        return CustomerStorage(context)
    }

    @Provides
    fun provideDailyZonePriceStorage(@ApplicationContext context: Context): DailyZonePriceStorage {
        return DailyZonePriceStorage(context)
    }

    @Provides
    fun provideMessagesStorage(@ApplicationContext context: Context): MessagesStorage {
        return MessagesStorage(context)
    }

    @Provides
    fun provideWarningStorage(@ApplicationContext context: Context): WarningStorage {
        return WarningStorage(context)
    }

    @Provides
    fun providePaymentSettingsStorage(@ApplicationContext context: Context): PaymentSettingsStorage {
        return PaymentSettingsStorage(context)
    }

    @Provides
    fun provideOrderStorage(@ApplicationContext context: Context): OrderStorage {
        return OrderStorage(context)
    }

    @Provides
    fun provideTicketTypeInfoStorage(@ApplicationContext context: Context): TicketTypeInfoStorage {
        return TicketTypeInfoStorage(context)
    }

    /**
     * PKCECacheRepository sits on SharedPrefsRepository rather than on a storage class of its own.
     */
    @Provides
    fun providePKCERepository(sharedPrefsRepository: SharedPrefsRepository): PKCECacheRepository {
        return PKCECacheRepository(sharedPrefsRepository)
    }

    /**
     * Built once for the component. The three storages passed in are therefore created only on
     * that first build and kept with it, separate from the storage objects other consumers get.
     */
    @Provides
    @Singleton
    fun provideServerDataRepository(api: Api, ticketTypeInfoStorage: TicketTypeInfoStorage, dailyZonePriceStorage: DailyZonePriceStorage, paymentSettingsStorage: PaymentSettingsStorage): ServerDataRepository {
        return ServerDataRepository(api, ticketTypeInfoStorage, dailyZonePriceStorage, paymentSettingsStorage)
    }

    @Provides
    fun provideNStackResultStorage(@ApplicationContext context: Context): NStackResultStorage {
        return NStackResultStorage(context)
    }

    @Provides
    fun providePurchaseMessageStorage(@ApplicationContext context: Context): PurchaseMessageStorage {
        return PurchaseMessageStorage(context)
    }

    /**
     * provideOrderManager in AppModule consumes SingleOrderStorage and OrderStorage, and each
     * OrderManager build gets new ones.
     */
    @Provides
    fun provideSingleOrderStorage(@ApplicationContext context: Context): SingleOrderStorage {
        return SingleOrderStorage(context)
    }
}
