/*
 * Fills the TrackingManager and CurrentCustomer fields of a SpecialTicketsOverviewShard for
 * Dagger. Both providers are stored at construction. injectMembers reads each provider once per
 * call and hands each value to a public static setter that assigns the field directly. Other
 * callers can use those setters to set one field without the providers.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

public final class SpecialTicketsOverviewShard_MembersInjector implements MembersInjector<SpecialTicketsOverviewShard> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  public SpecialTicketsOverviewShard_MembersInjector(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
  }

  public static MembersInjector<SpecialTicketsOverviewShard> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new SpecialTicketsOverviewShard_MembersInjector(trackingManagerProvider, currentCustomerProvider);
  }

  @Override
  public void injectMembers(SpecialTicketsOverviewShard instance) {
    // Tracking is assigned before the customer. If the customer provider throws, the tracking
    // field is already set.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
  }

  public static void injectTrackingManager(SpecialTicketsOverviewShard instance,
      TrackingManager trackingManager) {
    // Direct assignment with no null check; a null from the provider is stored as is.
    instance.trackingManager = trackingManager;
  }

  public static void injectCurrentCustomer(SpecialTicketsOverviewShard instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }
}
