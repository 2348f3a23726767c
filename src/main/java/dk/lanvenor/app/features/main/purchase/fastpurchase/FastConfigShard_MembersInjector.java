/*
 * Fills five fields of a FastConfigShard through Dagger's MembersInjector contract. The
 * constructor, or create, stores one Provider per dependency. injectMembers then asks each
 * Provider for a value and passes it to a matching static setter that writes straight into the
 * shard's field. The static setters can also be called on their own to set a single field. Fields
 * are written in a fixed order, customer first and tracking manager last, with no checks in
 * between.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class FastConfigShard_MembersInjector implements MembersInjector<FastConfigShard> {
  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public FastConfigShard_MembersInjector(Provider<CurrentCustomer> currentCustomerProvider,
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
   * Returns a new injector on every call. Nothing is cached, so two calls give two injectors that
   * share the same providers.
   */
  public static MembersInjector<FastConfigShard> create(
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<ServerData> serverDataProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new FastConfigShard_MembersInjector(currentCustomerProvider, orderManagerProvider, prefManagerProvider, serverDataProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(FastConfigShard instance) {
    // Each get() runs at injection time, so the provider's own scoping decides whether this shard
    // shares an instance with others. If a provider throws, the fields set before it stay set and
    // the later ones stay untouched.
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectServerData(instance, serverDataProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectCurrentCustomer(FastConfigShard instance,
      CurrentCustomer currentCustomer) {
    // Assigns the field directly, so the shard's field must not be private and must be reachable
    // from this package.
    instance.currentCustomer = currentCustomer;
  }

  public static void injectOrderManager(FastConfigShard instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectPrefManager(FastConfigShard instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectServerData(FastConfigShard instance, ServerData serverData) {
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(FastConfigShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
