/*
 * Creates a ZoneMap from a Context by calling the AppModule's provideZoneMap. Any null result is
 * stopped by Preconditions.checkNotNullFromProvides, which throws.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.ZoneMap;

public abstract class AppModule_ProvideZoneMapFactory implements Provider {
  public static ZoneMap provideZoneMap(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideZoneMap(context));
  }
}
