/*
 * Fills the five dependency fields of a CityPassConfigShard for Dagger. Each provider is stored at
 * construction. injectMembers then asks every provider for a value and passes it to a matching
 * static setter that assigns one field directly. The setters are public and static, so a caller
 * can set one field without building this class. The target fields must be reachable from this
 * package, because the setters write them by plain assignment.
 */
package dk.lanvenor.app.features.main.purchase.citypass;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class CityPassConfigShard_MembersInjector implements MembersInjector<CityPassConfigShard> {
  /**
   * Providers are kept instead of values so that each injectMembers call runs get() again; whether
   * that yields a shared object depends on the binding's scope.
   */
  private final Provider<ServerData> serverDataProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public CityPassConfigShard_MembersInjector(Provider<ServerData> serverDataProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.serverDataProvider = serverDataProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<CityPassConfigShard> create(
      Provider<ServerData> serverDataProvider, Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Forwards the five providers unchanged and in the same order to the constructor.
    return new CityPassConfigShard_MembersInjector(serverDataProvider, currentCustomerProvider, orderManagerProvider, prefManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(CityPassConfigShard instance) {
    // Fields are assigned in this order, and each get() runs just before its assignment, so a
    // provider that throws leaves the earlier fields set and the later ones untouched.
    injectServerData(instance, serverDataProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectServerData(CityPassConfigShard instance, ServerData serverData) {
    // Assigns with no null check, so a null value from the provider leaves the field null.
    instance.serverData = serverData;
  }

  public static void injectCurrentCustomer(CityPassConfigShard instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }

  public static void injectOrderManager(CityPassConfigShard instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectPrefManager(CityPassConfigShard instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectTrackingManager(CityPassConfigShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
