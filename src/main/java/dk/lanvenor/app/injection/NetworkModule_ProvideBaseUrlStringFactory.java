package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class NetworkModule_ProvideBaseUrlStringFactory implements Provider {
  public static String provideBaseUrlString(NetworkModule module) {
    // The backend's base URL, which provideRetrofit receives as its String.
    return Preconditions.checkNotNullFromProvides(module.provideBaseUrlString());
  }
}
