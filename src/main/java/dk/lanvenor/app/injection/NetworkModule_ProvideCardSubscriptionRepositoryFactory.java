/*
 * Obtains a CardSubscriptionRepository from NetworkModule by passing the Api and CustomerManager
 * through unchanged, in that order. A null return from the module makes the call throw instead of
 * handing null on.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.CardSubscriptionRepository;

public abstract class NetworkModule_ProvideCardSubscriptionRepositoryFactory implements Provider {
  public static CardSubscriptionRepository provideCardSubscriptionRepository(NetworkModule module,
      Api api, CustomerManager customerManager) {
    return Preconditions.checkNotNullFromProvides(module.provideCardSubscriptionRepository(api, customerManager));
  }
}
