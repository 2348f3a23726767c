/*
 * Fills three fields of an existing CardConfigShard: server data, order manager and tracking
 * manager. The providers are stored at construction and queried only in injectMembers, once each
 * per call. Each of the three static inject methods writes one field. They can be called on their
 * own with values the caller already holds, for example to set up a shard without providers.
 */
package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class CardConfigShard_MembersInjector implements MembersInjector<CardConfigShard> {
  private final Provider<ServerData> serverDataProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public CardConfigShard_MembersInjector(Provider<ServerData> serverDataProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.serverDataProvider = serverDataProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<CardConfigShard> create(Provider<ServerData> serverDataProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new CardConfigShard_MembersInjector(serverDataProvider, orderManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(CardConfigShard instance) {
    // The fields are set in this fixed order, starting with server data. If a provider throws, the
    // fields after it keep their previous values.
    injectServerData(instance, serverDataProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectServerData(CardConfigShard instance, ServerData serverData) {
    instance.serverData = serverData;
  }

  public static void injectOrderManager(CardConfigShard instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectTrackingManager(CardConfigShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
