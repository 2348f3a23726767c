/*
 * Produces a TicketTypeInfoStorage from a Context through the DataModule's
 * provideTicketTypeInfoStorage. A null result makes Preconditions.checkNotNullFromProvides throw
 * instead of returning it.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage;

public abstract class DataModule_ProvideTicketTypeInfoStorageFactory implements Provider {
  public static TicketTypeInfoStorage provideTicketTypeInfoStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTicketTypeInfoStorage(context));
  }
}
