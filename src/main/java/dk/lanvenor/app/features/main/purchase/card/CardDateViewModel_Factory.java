package dk.lanvenor.app.features.main.purchase.card;

import dagger.internal.Factory;

import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

public final class CardDateViewModel_Factory implements Factory<CardDateViewModel> {
  private final Provider<CurrentCustomer> currentCustomerProvider;

  public CardDateViewModel_Factory(Provider<CurrentCustomer> currentCustomerProvider) {
    this.currentCustomerProvider = currentCustomerProvider;
  }

  @Override
  public CardDateViewModel get() {
    // Builds a new view model on every call, using whatever customer the provider returns at that
    // moment.
    return newInstance(currentCustomerProvider.get());
  }

  public static CardDateViewModel_Factory create(
      Provider<CurrentCustomer> currentCustomerProvider) {
    return new CardDateViewModel_Factory(currentCustomerProvider);
  }

  /**
   * Lets callers supply the customer directly, without a provider.
   */
  public static CardDateViewModel newInstance(CurrentCustomer currentCustomer) {
    return new CardDateViewModel(currentCustomer);
  }
}
