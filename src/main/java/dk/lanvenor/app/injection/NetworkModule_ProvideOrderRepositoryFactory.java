/*
 * Builds the MakeOrderRepository by forwarding Api, CustomerManager, SharedPrefsRepository and a
 * GetBlockedMessageUseCase to NetworkModule.provideOrderRepository, in that order.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository;
import dk.lanvenor.app.core.usecases.user.GetBlockedMessageUseCase;

public abstract class NetworkModule_ProvideOrderRepositoryFactory implements Provider {
  public static MakeOrderRepository provideOrderRepository(NetworkModule module, Api api,
      CustomerManager customerManager, SharedPrefsRepository sharedPrefsRepository,
      GetBlockedMessageUseCase getBlockedMessageUseCase) {
    // This is one of two factories here that depend on a use case object; the other is
    // provideOrderRepositoryNew. A null from the module throws.
    return Preconditions.checkNotNullFromProvides(module.provideOrderRepository(api, customerManager, sharedPrefsRepository, getBlockedMessageUseCase));
  }
}
