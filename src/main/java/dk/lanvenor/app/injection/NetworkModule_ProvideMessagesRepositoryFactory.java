/*
 * Produces a MessagesRepository by forwarding CustomerManager, Api and MessagesStorage to
 * NetworkModule, in that order. The module's return passes through Preconditions, so a null
 * repository fails here with NullPointerException rather than later at the caller.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository;
import dk.lanvenor.app.core.data.storage.MessagesStorage;

public abstract class NetworkModule_ProvideMessagesRepositoryFactory implements Provider {
  public static MessagesRepository provideMessagesRepository(NetworkModule module,
      CustomerManager customerManager, Api api, MessagesStorage messagesStorage) {
    return Preconditions.checkNotNullFromProvides(module.provideMessagesRepository(customerManager, api, messagesStorage));
  }
}
