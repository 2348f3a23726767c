/*
 * Supplies the HeaderTimeInterceptor that NetworkModule builds from a SharedPrefsRepository. This
 * interceptor is one of the two inputs that provideHttpClient in this package takes.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.interceptors.HeaderTimeInterceptor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class NetworkModule_ProvideHeaderTimeInterceptorFactory implements Provider {
  public static HeaderTimeInterceptor provideHeaderTimeInterceptor(NetworkModule module,
      SharedPrefsRepository sharedPrefsRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideHeaderTimeInterceptor(sharedPrefsRepository));
  }
}
