/*
 * Builds the second HTTP interceptor from a SharedPrefsRepository and the Device model through
 * NetworkModule. provideHttpClient requires this interceptor, so both interceptor factories must
 * succeed before that client can be built, and a null result throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.interceptors.NetcompanyInterceptor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.Device;

public abstract class NetworkModule_ProvideNetCompanyInterceptorFactory implements Provider {
  public static NetcompanyInterceptor provideNetCompanyInterceptor(NetworkModule module,
      SharedPrefsRepository sharedPrefsRepository, Device device) {
    return Preconditions.checkNotNullFromProvides(module.provideNetCompanyInterceptor(sharedPrefsRepository, device));
  }
}
