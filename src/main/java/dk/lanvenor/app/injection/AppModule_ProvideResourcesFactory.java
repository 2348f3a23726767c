/*
 * Turns a Context into Resources through the AppModule's provideResources.
 * Preconditions.checkNotNullFromProvides throws if that call yields null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class AppModule_ProvideResourcesFactory implements Provider {
  public static Resources provideResources(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
