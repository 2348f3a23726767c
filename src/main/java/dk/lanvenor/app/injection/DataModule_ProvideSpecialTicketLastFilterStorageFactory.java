/*
 * Obtains a LastFilterStorage from a Context via the DataModule's
 * provideSpecialTicketLastFilterStorage. The result goes through
 * Preconditions.checkNotNullFromProvides, which throws on null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.LastFilterStorage;

public abstract class DataModule_ProvideSpecialTicketLastFilterStorageFactory implements Provider {
  public static LastFilterStorage provideSpecialTicketLastFilterStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpecialTicketLastFilterStorage(context));
  }
}
