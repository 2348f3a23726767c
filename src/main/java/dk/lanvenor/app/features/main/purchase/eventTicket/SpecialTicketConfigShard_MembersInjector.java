/*
 * Fills four dependency fields of a SpecialTicketConfigShard for Dagger. It holds one provider per
 * field, and injectMembers pulls a value from each provider in turn. Each value goes to a public
 * static setter that writes the field directly, so each field can also be set on its own. Like the
 * city pass shard injector, this class takes no ServerData.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

public final class SpecialTicketConfigShard_MembersInjector implements MembersInjector<SpecialTicketConfigShard> {
  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SpecialTicketConfigShard_MembersInjector(Provider<OrderManager> orderManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.orderManagerProvider = orderManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<SpecialTicketConfigShard> create(
      Provider<OrderManager> orderManagerProvider, Provider<CurrentCustomer> currentCustomerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Passes the providers to the constructor in the same order: order manager, customer,
    // preferences, tracking.
    return new SpecialTicketConfigShard_MembersInjector(orderManagerProvider, currentCustomerProvider, prefManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(SpecialTicketConfigShard instance) {
    // Each get() runs right before its own assignment, so an exception from a later provider
    // leaves the earlier fields already set.
    injectOrderManager(instance, orderManagerProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectOrderManager(SpecialTicketConfigShard instance,
      OrderManager orderManager) {
    // Plain field write with no null check or copy of the value.
    instance.orderManager = orderManager;
  }

  public static void injectCurrentCustomer(SpecialTicketConfigShard instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }

  public static void injectPrefManager(SpecialTicketConfigShard instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectTrackingManager(SpecialTicketConfigShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
