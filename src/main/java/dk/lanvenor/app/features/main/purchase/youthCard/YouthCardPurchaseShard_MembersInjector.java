/*
 * Injects an order manager, server data and a tracking manager into a YouthCardPurchaseShard. The
 * providers are fixed at construction. Each injectMembers call resolves them in that order and
 * hands each value to a static setter that assigns the matching field. The setters are public, so
 * a single field can be set without the others.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class YouthCardPurchaseShard_MembersInjector implements MembersInjector<YouthCardPurchaseShard> {
  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public YouthCardPurchaseShard_MembersInjector(Provider<OrderManager> orderManagerProvider,
      Provider<ServerData> serverDataProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.orderManagerProvider = orderManagerProvider;
    this.serverDataProvider = serverDataProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * A new injector per call. The provider order must be order manager, server data, tracking
   * manager.
   */
  public static MembersInjector<YouthCardPurchaseShard> create(
      Provider<OrderManager> orderManagerProvider, Provider<ServerData> serverDataProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new YouthCardPurchaseShard_MembersInjector(orderManagerProvider, serverDataProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(YouthCardPurchaseShard instance) {
    // If a get() throws, the fields assigned before it keep their values and the ones after it are
    // not written.
    injectOrderManager(instance, orderManagerProvider.get());
    injectServerData(instance, serverDataProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectOrderManager(YouthCardPurchaseShard instance,
      OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectServerData(YouthCardPurchaseShard instance, ServerData serverData) {
    // Assigns without a null check, so a null from the provider is stored as is.
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(YouthCardPurchaseShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
