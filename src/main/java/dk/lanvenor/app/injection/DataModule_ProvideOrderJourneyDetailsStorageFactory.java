/*
 * Creates an OrderJourneyDetailsStorage from a Context via the DataModule's
 * provideOrderJourneyDetailsStorage. Preconditions.checkNotNullFromProvides throws on a null
 * result instead of returning it.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.OrderJourneyDetailsStorage;

public abstract class DataModule_ProvideOrderJourneyDetailsStorageFactory implements Provider {
  public static OrderJourneyDetailsStorage provideOrderJourneyDetailsStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderJourneyDetailsStorage(context));
  }
}
