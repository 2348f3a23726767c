/*
 * Injects four dependencies into a TicketSuggestionPickerShard: server data, current customer,
 * tracking manager and zone map. The stored providers are queried once per injectMembers call, in
 * that order. Each result goes through a public static setter that assigns the shard's field. This
 * shard takes a ZoneMap and no order manager or preferences repository.
 */
package dk.lanvenor.app.features.main.purchase.ticket;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ZoneMap;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class TicketSuggestionPickerShard_MembersInjector implements MembersInjector<TicketSuggestionPickerShard> {
  private final Provider<ServerData> serverDataProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  public TicketSuggestionPickerShard_MembersInjector(Provider<ServerData> serverDataProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<ZoneMap> zoneMapProvider) {
    this.serverDataProvider = serverDataProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.zoneMapProvider = zoneMapProvider;
  }

  /**
   * Returns a new injector on each call. The argument order must match the constructor's, with the
   * zone map provider last.
   */
  public static MembersInjector<TicketSuggestionPickerShard> create(
      Provider<ServerData> serverDataProvider, Provider<CurrentCustomer> currentCustomerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<ZoneMap> zoneMapProvider) {
    return new TicketSuggestionPickerShard_MembersInjector(serverDataProvider, currentCustomerProvider, trackingManagerProvider, zoneMapProvider);
  }

  @Override
  public void injectMembers(TicketSuggestionPickerShard instance) {
    // A separate get() is made for every shard injected, so unscoped bindings give each shard its
    // own objects.
    injectServerData(instance, serverDataProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectZoneMap(instance, zoneMapProvider.get());
  }

  public static void injectServerData(TicketSuggestionPickerShard instance,
      ServerData serverData) {
    instance.serverData = serverData;
  }

  public static void injectCurrentCustomer(TicketSuggestionPickerShard instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }

  public static void injectTrackingManager(TicketSuggestionPickerShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectZoneMap(TicketSuggestionPickerShard instance, ZoneMap zoneMap) {
    // Direct field assignment. It needs the zoneMap field to be visible from this package.
    instance.zoneMap = zoneMap;
  }
}
