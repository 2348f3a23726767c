/*
 * Creates a DailyZonePriceStorage from a Context via the DataModule's
 * provideDailyZonePriceStorage. The call is wrapped in Preconditions.checkNotNullFromProvides, so
 * null throws.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage;

public abstract class DataModule_ProvideDailyZonePriceStorageFactory implements Provider {
  public static DailyZonePriceStorage provideDailyZonePriceStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDailyZonePriceStorage(context));
  }
}
