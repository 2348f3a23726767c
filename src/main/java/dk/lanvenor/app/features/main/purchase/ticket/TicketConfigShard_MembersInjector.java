/*
 * Fills the five dependency fields of a TicketConfigShard: customer, order manager, preferences
 * repository, server data and tracking manager. The providers are fixed when the injector is
 * built. Each injectMembers call then draws one value from every provider and passes it to a
 * static setter, and that setter writes the value into the shard. Because the setters are public
 * and static, code elsewhere can set one field without running the full injection.
 */
package dk.lanvenor.app.features.main.purchase.ticket;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class TicketConfigShard_MembersInjector implements MembersInjector<TicketConfigShard> {
  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TicketConfigShard_MembersInjector(Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<ServerData> serverDataProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.currentCustomerProvider = currentCustomerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.serverDataProvider = serverDataProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Builds a new injector on each call, holding the given providers without checking them. A null
   * provider only fails later, when injectMembers calls get on it.
   */
  public static MembersInjector<TicketConfigShard> create(
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<ServerData> serverDataProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new TicketConfigShard_MembersInjector(currentCustomerProvider, orderManagerProvider, prefManagerProvider, serverDataProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TicketConfigShard instance) {
    // The order here is the order the providers are resolved. A failing provider stops the
    // remaining assignments and leaves the shard partly filled.
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectServerData(instance, serverDataProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectCurrentCustomer(TicketConfigShard instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }

  public static void injectOrderManager(TicketConfigShard instance, OrderManager orderManager) {
    // Plain field write with no null check, so a provider that returns null leaves the field null.
    instance.orderManager = orderManager;
  }

  public static void injectPrefManager(TicketConfigShard instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectServerData(TicketConfigShard instance, ServerData serverData) {
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(TicketConfigShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
