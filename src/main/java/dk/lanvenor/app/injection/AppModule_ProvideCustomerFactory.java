/*
 * Produces a CustomerManager by handing the CustomerRepository to the AppModule's provideCustomer.
 * A null result is rejected by Preconditions.checkNotNullFromProvides, which throws instead of
 * returning it.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;

public abstract class AppModule_ProvideCustomerFactory implements Provider {
  public static CustomerManager provideCustomer(AppModule instance, CustomerRepository customerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomer(customerRepository));
  }
}
