/*
 * Builds an OrderJourneyDetailsRepository from an OrderJourneyDetailsStorage, the same type that
 * DataModule_ProvideOrderJourneyDetailsStorageFactory returns. It calls the DataModule's
 * provideOrderJourneyDetailsRepository, and Preconditions.checkNotNullFromProvides throws if that
 * returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.tweaked.OrderJourneyDetailsRepository;
import dk.lanvenor.app.core.data.storage.OrderJourneyDetailsStorage;

public abstract class DataModule_ProvideOrderJourneyDetailsRepositoryFactory implements Provider {
  public static OrderJourneyDetailsRepository provideOrderJourneyDetailsRepository(DataModule instance,
      OrderJourneyDetailsStorage orderJourneyDetailsStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderJourneyDetailsRepository(orderJourneyDetailsStorage));
  }
}
