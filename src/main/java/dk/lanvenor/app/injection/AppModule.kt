/*
 * Tells Dagger how to build the app's interactors, managers and a few shared objects, each
 * provider bound by the type it returns. Dagger fills every parameter from another binding in the
 * graph; SharedPrefsRepository and the storages, for example, come from DataModule. Interactors
 * built here feed OrderManager, which in turn feeds the bootstrap and local-delete interactors. In
 * this module only ZoneMap and ServerData are singletons. Every other provider runs again for each
 * injection, so consumers get separate instances, including separate TrackingManagerImpl objects.
 */
package dk.lanvenor.app.injection

import android.content.Context
import android.content.res.Resources
import android.os.Build

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import dk.lanvenor.app.arch.data.EncryptedPrefsDataStore
import dk.lanvenor.app.core.data.interactors.ActivateTraveldayInteractor
import dk.lanvenor.app.core.data.interactors.ActivateTraveldayInteractorImpl
import dk.lanvenor.app.core.data.interactors.AddFavouriteJourneyInteractor
import dk.lanvenor.app.core.data.interactors.AddFavouriteJourneyInteractorImpl
import dk.lanvenor.app.core.data.interactors.AddFavouriteLocationInteractor
import dk.lanvenor.app.core.data.interactors.AddFavouriteLocationInteractorImpl
import dk.lanvenor.app.core.data.interactors.AddRecentJourneyInteractor
import dk.lanvenor.app.core.data.interactors.AddRecentJourneyInteractorImpl
import dk.lanvenor.app.core.data.interactors.AddRecentLocationInteractor
import dk.lanvenor.app.core.data.interactors.AddRecentLocationInteractorImpl
import dk.lanvenor.app.core.data.interactors.BootstrapInteractor
import dk.lanvenor.app.core.data.interactors.BootstrapInteractorImpl
import dk.lanvenor.app.core.data.interactors.ConfirmNewPhoneInteractor
import dk.lanvenor.app.core.data.interactors.ConfirmNewPhoneInteractorImpl
import dk.lanvenor.app.core.data.interactors.DeleteCreditCardsInteractor
import dk.lanvenor.app.core.data.interactors.DeleteCreditCardsInteractorImpl
import dk.lanvenor.app.core.data.interactors.DeleteLocalCustomerInteractor
import dk.lanvenor.app.core.data.interactors.DeleteLocalCustomerInteractorImpl
import dk.lanvenor.app.core.data.interactors.DeleteUserInteractor
import dk.lanvenor.app.core.data.interactors.DeleteUserInteractorImpl
import dk.lanvenor.app.core.data.interactors.FindCardRouteInteractor
import dk.lanvenor.app.core.data.interactors.FindCardRouteInteractorImpl
import dk.lanvenor.app.core.data.interactors.FindCardRouteOptionsInteractor
import dk.lanvenor.app.core.data.interactors.FindCardRouteOptionsInteractorImpl
import dk.lanvenor.app.core.data.interactors.FindNearbyLocationsInteractor
import dk.lanvenor.app.core.data.interactors.FindNearbyLocationsInteractorImpl
import dk.lanvenor.app.core.data.interactors.FindRouteInteractor
import dk.lanvenor.app.core.data.interactors.FindRouteInteractorImpl
import dk.lanvenor.app.core.data.interactors.FindZoneJourneyInteractor
import dk.lanvenor.app.core.data.interactors.FindZoneJourneyInteractorImpl
import dk.lanvenor.app.core.data.interactors.FindZoneNeighboursInteractor
import dk.lanvenor.app.core.data.interactors.FindZoneNeighboursInteractorImpl
import dk.lanvenor.app.core.data.interactors.GetCreditCardsInteractor
import dk.lanvenor.app.core.data.interactors.GetCreditCardsInteractorImpl
import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor
import dk.lanvenor.app.core.data.interactors.GetFaresetInteractorImpl
import dk.lanvenor.app.core.data.interactors.GetMessagesInteractor
import dk.lanvenor.app.core.data.interactors.GetMessagesInteractorImpl
import dk.lanvenor.app.core.data.interactors.GetOrderRefundAmountInteractor
import dk.lanvenor.app.core.data.interactors.GetOrderRefundAmountInteractorImpl
import dk.lanvenor.app.core.data.interactors.GetOrdersInteractor
import dk.lanvenor.app.core.data.interactors.GetOrdersInteractorImpl
import dk.lanvenor.app.core.data.interactors.GetSingleOrderInteractor
import dk.lanvenor.app.core.data.interactors.GetSingleOrderInteractorImpl
import dk.lanvenor.app.core.data.interactors.LookupLocationInteractor
import dk.lanvenor.app.core.data.interactors.LookupLocationInteractorImpl
import dk.lanvenor.app.core.data.interactors.MakeJourneySuggestionsInteractor
import dk.lanvenor.app.core.data.interactors.MakeJourneySuggestionsInteractorImpl
import dk.lanvenor.app.core.data.interactors.MakeSearchSuggestionsInteractor
import dk.lanvenor.app.core.data.interactors.MakeSearchSuggestionsInteractorImpl
import dk.lanvenor.app.core.data.interactors.NewPhoneInteractor
import dk.lanvenor.app.core.data.interactors.NewPhoneInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderBicycleTicketInteractor
import dk.lanvenor.app.core.data.interactors.OrderBicycleTicketInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderCommuterCardInteractor
import dk.lanvenor.app.core.data.interactors.OrderCommuterCardInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderRefundInteractor
import dk.lanvenor.app.core.data.interactors.OrderRefundInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderRelationTicketInteractor
import dk.lanvenor.app.core.data.interactors.OrderRelationTicketInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderYouthCardInteractor
import dk.lanvenor.app.core.data.interactors.OrderYouthCardInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderZoneTicketInteractor
import dk.lanvenor.app.core.data.interactors.OrderZoneTicketInteractorImpl
import dk.lanvenor.app.core.data.interactors.PostMessageReadInteractor
import dk.lanvenor.app.core.data.interactors.PostMessageReadInteractorImpl
import dk.lanvenor.app.core.data.interactors.PostNewCreditcardInteractor
import dk.lanvenor.app.core.data.interactors.PostNewCreditcardInteractorImpl
import dk.lanvenor.app.core.data.interactors.PostTicketEventInteractor
import dk.lanvenor.app.core.data.interactors.PostTicketEventInteractorImpl
import dk.lanvenor.app.core.data.interactors.ReloadTicketTypesInteractor
import dk.lanvenor.app.core.data.interactors.ReloadTicketTypesInteractorImpl
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteJourneyInteractor
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteJourneyInteractorImpl
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteLocationInteractor
import dk.lanvenor.app.core.data.interactors.RemoveFavouriteLocationInteractorImpl
import dk.lanvenor.app.core.data.interactors.ResetPurchaseTokenInteractor
import dk.lanvenor.app.core.data.interactors.ResetPurchaseTokenInteractorImpl
import dk.lanvenor.app.core.data.interactors.SearchLocationInteractor
import dk.lanvenor.app.core.data.interactors.SearchLocationInteractorImpl
import dk.lanvenor.app.core.data.interactors.UpdateCustomerInteractor
import dk.lanvenor.app.core.data.interactors.UpdateCustomerInteractorImpl
import dk.lanvenor.app.core.data.interactors.ValidateRenewCommuterCardInteractor
import dk.lanvenor.app.core.data.interactors.ValidateRenewCommuterCardInteractorImpl
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.OrderManagerImpl
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.repositories.EncryptedSharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.SingleOrderStorage
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.usecases.order.OrderSpecialTicketInteractor
import dk.lanvenor.app.core.usecases.order.OrderSpecialTicketInteractorImpl
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.managers.TrackingManagerImpl
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.model.Device
import javax.inject.Singleton

@Module

class AppModule {

    /**
     * Resources are taken from the application context, so holding them does not keep an activity
     * alive.
     */
    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources {
        return context.resources
    }

    /**
     * Unscoped, so each consumer gets its own TrackingManagerImpl, and state kept inside one
     * instance is not seen by another.
     */
    @Provides
    fun provideTrackingManager(): TrackingManager {
        return TrackingManagerImpl()
    }

    /**
     * With singleton scope, ZoneMap is built from the named file once and shared by every
     * consumer, including both suggestion interactors below.
     */
    @Provides
    @Singleton
    fun provideZoneMap(@ApplicationContext context: Context): ZoneMap {
        return ZoneMap(context, "Takstzoner5-optimized.kml")
    }

    /**
     * Unscoped, so each injection wraps the given CustomerRepository in a new CustomerManager.
     */
    @Provides
    fun provideCustomer(customerRepository: CustomerRepository): CustomerManager {
        return CustomerManager(customerRepository)
    }

    /**
     * Device is rebuilt on each injection and reads the installation number from
     * SharedPrefsRepository each time. The version is a literal, and the OS field reads like
     * "Android 13", built from Build.VERSION.RELEASE.
     */
    @Provides
    fun provideDevice(prefManager: SharedPrefsRepository): Device {
        return Device(prefManager.getDevice().installationNumber, "1.9.0", "Android ${Build.VERSION.RELEASE}", "Android")
    }

    /**
     * Dagger binds each provider by its return type, so method names and their order in this class
     * do not change which implementation is injected.
     */
    @Provides
    fun provideActivateTraveldayInteractor(orderRepository: OrderRepository): ActivateTraveldayInteractor {
        return ActivateTraveldayInteractorImpl(orderRepository)
    }

    /**
     * The favourite and recent writers for journeys and locations share the same two dependencies:
     * the preferences repository and a tracking manager, which is a new TrackingManagerImpl for
     * each.
     */
    @Provides
    fun provideAddFavouriteJourneyInteractor(prefManager: SharedPrefsRepository, trackingManager: TrackingManager): AddFavouriteJourneyInteractor {
        return AddFavouriteJourneyInteractorImpl(prefManager, trackingManager)
    }

    /**
     * Each injection creates a new writer, and none of them shares a TrackingManager with another.
     */
    @Provides
    fun provideAddFavouriteLocationInteractor(prefManager: SharedPrefsRepository, trackingManager: TrackingManager): AddFavouriteLocationInteractor {
        return AddFavouriteLocationInteractorImpl(prefManager, trackingManager)
    }

    @Provides
    fun provideAddRecentJourneyInteractor(prefManager: SharedPrefsRepository, trackingManager: TrackingManager): AddRecentJourneyInteractor {
        return AddRecentJourneyInteractorImpl(prefManager, trackingManager)
    }

    @Provides
    fun provideAddRecentLocationInteractor(prefManager: SharedPrefsRepository, trackingManager: TrackingManager): AddRecentLocationInteractor {
        return AddRecentLocationInteractorImpl(prefManager, trackingManager)
    }

    /**
     * Like the other order interactors, it wraps OrderRepository alone, and a new wrapper is made
     * on each injection.
     */
    @Provides
    fun provideBicycleTicketInteractor(orderRepository: OrderRepository): OrderBicycleTicketInteractor {
        return OrderBicycleTicketInteractorImpl(orderRepository)
    }

    /**
     * Bootstrap gets the singleton ServerData, the same instance that ReloadTicketTypesInteractor
     * receives. It also gets an OrderManager built fresh by provideOrderManager, with its own
     * chain of order interactors. Arguments are passed positionally in the constructor's order.
     */
    @Provides
    fun provideBootstrapInteractor(serverData: ServerData, api: Api, orderManager: OrderManager, messagesRepository: MessagesRepository, currentCustomer: CurrentCustomer, ticketTypeInfoStorage: TicketTypeInfoStorage, dailyZonePriceStorage: DailyZonePriceStorage, paymentSettingsStorage: PaymentSettingsStorage): BootstrapInteractor {
        return BootstrapInteractorImpl(serverData, api, orderManager, messagesRepository, currentCustomer, ticketTypeInfoStorage, dailyZonePriceStorage, paymentSettingsStorage)
    }

    @Provides
    fun provideConfirmNewPhoneInteractor(api: Api): ConfirmNewPhoneInteractor {
        return ConfirmNewPhoneInteractorImpl(api)
    }

    @Provides
    fun provideDeleteCreditCardsInteractor(api: Api): DeleteCreditCardsInteractor {
        return DeleteCreditCardsInteractorImpl(api)
    }

    /**
     * Binds DeleteUserInteractor even though the method name says customer, so callers must
     * request DeleteUserInteractor.
     */
    @Provides
    fun provideDeleteCustomerInteractor(api: Api): DeleteUserInteractor {
        return DeleteUserInteractorImpl(api)
    }

    /**
     * This also takes an OrderManager, so each injection builds another OrderManagerImpl, separate
     * from the one inside the bootstrap interactor. New storage objects come from DataModule along
     * with it.
     */
    @Provides
    fun provideDeleteLocalCustomerInteractor(customerStorage: CustomerStorage, messagesStorage: MessagesStorage, orderManager: OrderManager, prefManager: SharedPrefsRepository, trackingManager: TrackingManager, paymentCardsStorage: PaymentCardsStorage, paymentCardTypeCountsStorage: PaymentCardTypeCountsStorage): DeleteLocalCustomerInteractor {
        return DeleteLocalCustomerInteractorImpl(customerStorage, messagesStorage, orderManager, prefManager, trackingManager, paymentCardsStorage, paymentCardTypeCountsStorage)
    }

    /**
     * Built from the application context. It is unscoped, so each EncryptedSharedPrefsRepository
     * wraps its own EncryptedPrefsDataStore.
     */
    @Provides
    fun provideEncryptedPrefManager(@ApplicationContext context: Context): EncryptedPrefsDataStore {
        return EncryptedPrefsDataStore(context)
    }

    /**
     * The encrypted repository is separate from SharedPrefsRepository, which DataModule builds on
     * the plain PrefsDataStore binding.
     */
    @Provides
    fun provideEncryptedSharedPrefsRepository(prefsDataStore: EncryptedPrefsDataStore): EncryptedSharedPrefsRepository {
        return EncryptedSharedPrefsRepository(prefsDataStore)
    }

    /**
     * This and the route lookups below take RouteRepository as their only dependency.
     */
    @Provides
    fun provideFindCardRouteInteractor(routeRepository: RouteRepository): FindCardRouteInteractor {
        return FindCardRouteInteractorImpl(routeRepository)
    }

    @Provides
    fun provideFindCardRouteOptionsInteractor(routeRepository: RouteRepository): FindCardRouteOptionsInteractor {
        return FindCardRouteOptionsInteractorImpl(routeRepository)
    }

    /**
     * The method name and the bound type differ; this supplies FindZoneJourneyInteractor.
     */
    @Provides
    fun provideFindJourneyInfoInteractor(routeRepository: RouteRepository): FindZoneJourneyInteractor {
        return FindZoneJourneyInteractorImpl(routeRepository)
    }

    @Provides
    fun provideFindNearbyLocationsInteractor(routeRepository: RouteRepository): FindNearbyLocationsInteractor {
        return FindNearbyLocationsInteractorImpl(routeRepository)
    }

    @Provides
    fun provideFindRouteInteractor(routeRepository: RouteRepository): FindRouteInteractor {
        return FindRouteInteractorImpl(routeRepository)
    }

    @Provides
    fun provideFindZoneNeighboursInteractor(routeRepository: RouteRepository): FindZoneNeighboursInteractor {
        return FindZoneNeighboursInteractorImpl(routeRepository)
    }

    @Provides
    fun provideGetCreditCardsInteractor(orderRepository: OrderRepository): GetCreditCardsInteractor {
        return GetCreditCardsInteractorImpl(orderRepository)
    }

    /**
     * Binds GetFaresetInteractor regardless of the ById in the method name.
     */
    @Provides
    fun provideGetFaresetByIdInteractor(faresetRepository: FaresetRepository): GetFaresetInteractor {
        return GetFaresetInteractorImpl(faresetRepository)
    }

    /**
     * Messages are fetched through CustomerRepository, not MessagesRepository; in this module only
     * the bootstrap interactor receives MessagesRepository.
     */
    @Provides
    fun provideGetMessagesInteractor(customerRepository: CustomerRepository): GetMessagesInteractor {
        return GetMessagesInteractorImpl(customerRepository)
    }

    @Provides
    fun provideGetOrderRefundAmountInteractor(repository: OrderRepository): GetOrderRefundAmountInteractor {
        return GetOrderRefundAmountInteractorImpl(repository)
    }

    /**
     * Order listing combines TicketRepository, preferences and a rebate-request converter.
     * provideOrderManager also consumes GetOrdersInteractor and gets a new one on each build.
     */
    @Provides
    fun provideGetOrdersInteractor(ticketRepository: TicketRepository, sharedPrefsRepository: SharedPrefsRepository, convertRebateRequestOrder: ConvertRebateRequestOrder): GetOrdersInteractor {
        return GetOrdersInteractorImpl(ticketRepository, sharedPrefsRepository, convertRebateRequestOrder)
    }

    @Provides
    fun provideGetSingleOrderInteractor(ticketRepository: TicketRepository): GetSingleOrderInteractor {
        return GetSingleOrderInteractorImpl(ticketRepository)
    }

    @Provides
    fun provideLookupLocationInteractor(routeRepository: RouteRepository): LookupLocationInteractor {
        return LookupLocationInteractorImpl(routeRepository)
    }

    /**
     * Both suggestion interactors receive the one singleton ZoneMap, and the search variant adds
     * RouteRepository.
     */
    @Provides
    fun provideMakeJourneySuggestionsInteractor(prefManager: SharedPrefsRepository, zoneMap: ZoneMap, trackingManager: TrackingManager): MakeJourneySuggestionsInteractor {
        return MakeJourneySuggestionsInteractorImpl(prefManager, zoneMap, trackingManager)
    }

    @Provides
    fun provideMakeSearchSuggestionsInteractor(prefManager: SharedPrefsRepository, zoneMap: ZoneMap, routeRepository: RouteRepository, trackingManager: TrackingManager): MakeSearchSuggestionsInteractor {
        return MakeSearchSuggestionsInteractorImpl(prefManager, zoneMap, routeRepository, trackingManager)
    }

    @Provides
    fun provideNewPhoneInteractor(customerRepository: CustomerRepository): NewPhoneInteractor {
        return NewPhoneInteractorImpl(customerRepository)
    }

    @Provides
    fun provideOrderCommuterCardInteractor(orderRepository: OrderRepository): OrderCommuterCardInteractor {
        return OrderCommuterCardInteractorImpl(orderRepository)
    }

    /**
     * OrderManagerImpl is assembled from five interactors and two storages. Each is resolved
     * freshly through the providers in this module and DataModule, since none of them is scoped.
     */
    @Provides
    fun provideOrderManager(currentCustomer: CurrentCustomer, getOrdersInteractor: GetOrdersInteractor, getSingleOrderInteractor: GetSingleOrderInteractor, postTicketEventInteractor: PostTicketEventInteractor, validateRenewCommuterCardInteractor: ValidateRenewCommuterCardInteractor, resetPurchaseTokenInteractor: ResetPurchaseTokenInteractor, trackingManager: TrackingManager, prefManager: SharedPrefsRepository, orderStorage: OrderStorage, singleOrderStorage: SingleOrderStorage): OrderManager {
        return OrderManagerImpl(currentCustomer, getOrdersInteractor, getSingleOrderInteractor, postTicketEventInteractor, validateRenewCommuterCardInteractor, resetPurchaseTokenInteractor, trackingManager, prefManager, orderStorage, singleOrderStorage)
    }

    @Provides
    fun provideOrderRefundInteractor(orderRepository: OrderRepository): OrderRefundInteractor {
        return OrderRefundInteractorImpl(orderRepository)
    }

    @Provides
    fun provideOrderRelationTicketInteractor(orderRepository: OrderRepository): OrderRelationTicketInteractor {
        return OrderRelationTicketInteractorImpl(orderRepository)
    }

    @Provides
    fun provideOrderSpecialTicketInteractor(orderRepository: OrderRepository): OrderSpecialTicketInteractor {
        return OrderSpecialTicketInteractorImpl(orderRepository)
    }

    @Provides
    fun provideOrderYouthCardInteractor(orderRepository: OrderRepository): OrderYouthCardInteractor {
        return OrderYouthCardInteractorImpl(orderRepository)
    }

    @Provides
    fun provideOrderZoneTicketInteractor(orderRepository: OrderRepository): OrderZoneTicketInteractor {
        return OrderZoneTicketInteractorImpl(orderRepository)
    }

    /**
     * Message-read posts go straight to Api, with no repository in between.
     */
    @Provides
    fun providePostMessageReadInteractor(api: Api): PostMessageReadInteractor {
        return PostMessageReadInteractorImpl(api)
    }

    @Provides
    fun providePostNewCreditcardInteractor(orderRepository: OrderRepository): PostNewCreditcardInteractor {
        return PostNewCreditcardInteractorImpl(orderRepository)
    }

    /**
     * provideOrderManager needs PostTicketEventInteractor, so each OrderManager build calls this
     * provider.
     */
    @Provides
    fun providePostTicketEventypeInteractor(api: Api): PostTicketEventInteractor {
        return PostTicketEventInteractorImpl(api)
    }

    /**
     * Shares the singleton ServerData with the bootstrap interactor.
     */
    @Provides
    fun provideReloadTicketTypesInteractor(api: Api, serverData: ServerData): ReloadTicketTypesInteractor {
        return ReloadTicketTypesInteractorImpl(api, serverData)
    }

    @Provides
    fun provideRemoveFavouriteJourneyInteractor(prefManager: SharedPrefsRepository, trackingManager: TrackingManager): RemoveFavouriteJourneyInteractor {
        return RemoveFavouriteJourneyInteractorImpl(prefManager, trackingManager)
    }

    /**
     * Unlike the other favourite and recent writers, removing a favourite location takes no
     * TrackingManager.
     */
    @Provides
    fun provideRemoveFavouriteLocationInteractor(prefManager: SharedPrefsRepository): RemoveFavouriteLocationInteractor {
        return RemoveFavouriteLocationInteractorImpl(prefManager)
    }

    /**
     * ResetPurchaseTokenInteractor is consumed by provideOrderManager, so this runs on each
     * OrderManager build.
     */
    @Provides
    fun provideResetPurchaseTokenInteractory(orderRepository: OrderRepository): ResetPurchaseTokenInteractor {
        return ResetPurchaseTokenInteractorImpl(orderRepository)
    }

    @Provides
    fun provideSearchLocationInteractor(repository: RouteRepository): SearchLocationInteractor {
        return SearchLocationInteractorImpl(repository)
    }

    /**
     * A singleton, so one ServerData object lives for the component's lifetime and every consumer
     * shares it.
     */
    @Provides
    @Singleton
    fun provideServerData(): ServerData {
        return ServerData()
    }

    @Provides
    fun provideUpdateCustomerInteractor(customerRepository: CustomerRepository): UpdateCustomerInteractor {
        return UpdateCustomerInteractorImpl(customerRepository)
    }

    /**
     * Consumed by provideOrderManager, which creates one for each OrderManager it builds.
     */
    @Provides
    fun provideValidateRenewCommuterCardInteractor(api: Api): ValidateRenewCommuterCardInteractor {
        return ValidateRenewCommuterCardInteractorImpl(api)
    }
}
