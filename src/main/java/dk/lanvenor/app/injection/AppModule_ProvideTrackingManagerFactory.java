/*
 * Returns the AppModule's TrackingManager, which needs no inputs.
 * Preconditions.checkNotNullFromProvides makes a null result throw rather than pass through.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.TrackingManager;

public abstract class AppModule_ProvideTrackingManagerFactory implements Provider {
  public static TrackingManager provideTrackingManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingManager());
  }
}
