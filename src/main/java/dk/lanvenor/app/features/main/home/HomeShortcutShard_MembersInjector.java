/*
 * Sets six injected fields on an existing HomeShortcutShard: server data, tracking manager, shared
 * preferences repository, current customer, order manager and the ticket-type reload interactor.
 * The constructor or create stores one Provider for each dependency. injectMembers asks each
 * provider for a value in a fixed order and passes it to the matching static setter, which assigns
 * the field. Because the setters write the fields directly, those fields cannot be private in
 * HomeShortcutShard.
 */
package dk.lanvenor.app.features.main.home;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.interactors.ReloadTicketTypesInteractor;
import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class HomeShortcutShard_MembersInjector implements MembersInjector<HomeShortcutShard> {
  /**
   * The injector holds Providers rather than values, so each injection fetches a value under
   * whatever scope that binding has.
   */
  private final Provider<ServerData> serverDataProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<ReloadTicketTypesInteractor> reloadTicketTypesInteractorProvider;

  public HomeShortcutShard_MembersInjector(Provider<ServerData> serverDataProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<ReloadTicketTypesInteractor> reloadTicketTypesInteractorProvider) {
    this.serverDataProvider = serverDataProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.reloadTicketTypesInteractorProvider = reloadTicketTypesInteractorProvider;
  }

  /**
   * Does the same as the constructor but returns the object typed as MembersInjector, so callers
   * depend only on that interface.
   */
  public static MembersInjector<HomeShortcutShard> create(
      Provider<ServerData> serverDataProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<ReloadTicketTypesInteractor> reloadTicketTypesInteractorProvider) {
    return new HomeShortcutShard_MembersInjector(serverDataProvider, trackingManagerProvider, sharedPrefsRepositoryProvider, currentCustomerProvider, orderManagerProvider, reloadTicketTypesInteractorProvider);
  }

  /**
   * All six providers are asked on every call. If one throws, the fields set before it keep their
   * new values and the rest keep their old ones.
   */
  @Override
  public void injectMembers(HomeShortcutShard instance) {
    injectServerData(instance, serverDataProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectSharedPrefsRepository(instance, sharedPrefsRepositoryProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectReloadTicketTypesInteractor(instance, reloadTicketTypesInteractorProvider.get());
  }

  /**
   * Each static setter can be used on its own to set a single field without building the whole
   * injector.
   */
  public static void injectServerData(HomeShortcutShard instance, ServerData serverData) {
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(HomeShortcutShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectSharedPrefsRepository(HomeShortcutShard instance,
      SharedPrefsRepository sharedPrefsRepository) {
    instance.sharedPrefsRepository = sharedPrefsRepository;
  }

  public static void injectCurrentCustomer(HomeShortcutShard instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }

  public static void injectOrderManager(HomeShortcutShard instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectReloadTicketTypesInteractor(HomeShortcutShard instance,
      ReloadTicketTypesInteractor reloadTicketTypesInteractor) {
    instance.reloadTicketTypesInteractor = reloadTicketTypesInteractor;
  }
}
