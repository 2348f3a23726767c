package dk.lanvenor.app.features.main.purchase.card;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.CustomerManager;

import javax.inject.Provider;

public final class CardDateViewModel_Factory implements Factory<CardDateViewModel> {
  private final Provider<CustomerManager> customerManagerProvider;

  public CardDateViewModel_Factory(Provider<CustomerManager> customerManagerProvider) {
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public CardDateViewModel get() {
    // Builds a new view model on every call, with the customer manager the provider returns.
    return newInstance(customerManagerProvider.get());
  }

  public static CardDateViewModel_Factory create(
      Provider<CustomerManager> customerManagerProvider) {
    return new CardDateViewModel_Factory(customerManagerProvider);
  }

  /**
   * Lets callers supply the customer manager directly, without a provider.
   */
  public static CardDateViewModel newInstance(CustomerManager customerManager) {
    return new CardDateViewModel(customerManager);
  }
}
