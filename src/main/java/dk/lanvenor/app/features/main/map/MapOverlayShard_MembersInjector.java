/*
 * Sets the currentCustomer field of a MapOverlayShard. injectMembers asks the provider for a value
 * on each call and passes it to the static injectCurrentCustomer, which callers holding a ready
 * value can also use directly.
 */
package dk.lanvenor.app.features.main.map;

import dagger.MembersInjector;

import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

public final class MapOverlayShard_MembersInjector implements MembersInjector<MapOverlayShard> {
  private final Provider<CurrentCustomer> currentCustomerProvider;

  public MapOverlayShard_MembersInjector(Provider<CurrentCustomer> currentCustomerProvider) {
    this.currentCustomerProvider = currentCustomerProvider;
  }

  public static MembersInjector<MapOverlayShard> create(
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new MapOverlayShard_MembersInjector(currentCustomerProvider);
  }

  @Override
  public void injectMembers(MapOverlayShard instance) {
    // The provider is queried at injection time rather than at construction, so each injection
    // receives whatever the provider returns at that moment.
    injectCurrentCustomer(instance, currentCustomerProvider.get());
  }

  public static void injectCurrentCustomer(MapOverlayShard instance,
      CurrentCustomer currentCustomer) {
    // The field is written directly, so it must not be private; a null value is stored as is.
    instance.currentCustomer = currentCustomer;
  }
}
