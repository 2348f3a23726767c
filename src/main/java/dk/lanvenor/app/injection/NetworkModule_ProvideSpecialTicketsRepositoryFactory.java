/*
 * Assembles the SpecialTicketRepository from the Api, FavouriteStorage, LastFilterStorage and
 * CustomerManager through NetworkModule.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository;
import dk.lanvenor.app.core.data.storage.FavouriteStorage;
import dk.lanvenor.app.core.data.storage.LastFilterStorage;

public abstract class NetworkModule_ProvideSpecialTicketsRepositoryFactory implements Provider {
  public static SpecialTicketRepository provideSpecialTicketsRepository(NetworkModule module,
      Api api, FavouriteStorage favouriteStorage, LastFilterStorage lastFilterStorage,
      CustomerManager customerManager) {
    // Arguments are forwarded unchanged and in declared order, with the two storage objects
    // between Api and CustomerManager, so keep that order if either signature changes. The
    // module's result must not be null, or this throws.
    return Preconditions.checkNotNullFromProvides(module.provideSpecialTicketsRepository(api, favouriteStorage, lastFilterStorage, customerManager));
  }
}
