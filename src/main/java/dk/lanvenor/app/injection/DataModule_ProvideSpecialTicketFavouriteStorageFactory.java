/*
 * Creates a FavouriteStorage from a Context by calling the DataModule's
 * provideSpecialTicketFavouriteStorage. Preconditions.checkNotNullFromProvides throws rather than
 * return a null storage.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.FavouriteStorage;

public abstract class DataModule_ProvideSpecialTicketFavouriteStorageFactory implements Provider {
  public static FavouriteStorage provideSpecialTicketFavouriteStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpecialTicketFavouriteStorage(context));
  }
}
