/*
 * Returns a TicketRepository built by NetworkModule from the Api and CustomerManager. It is the
 * only provided repository type here imported from the repositories package rather than its
 * tweaked subpackage.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.TicketRepository;

public abstract class NetworkModule_ProvideTicketRepositoryFactory implements Provider {
  public static TicketRepository provideTicketRepository(NetworkModule module, Api api,
      CustomerManager customerManager) {
    return Preconditions.checkNotNullFromProvides(module.provideTicketRepository(api, customerManager));
  }
}
