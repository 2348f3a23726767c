/*
 * Builds ConnectToSUSYUseCase from a MitIDRepository provider and a SharedPrefsRepository
 * provider, with no dispatcher among its inputs. get() resolves both providers on each call and
 * forwards them to newInstance, which calls the constructor.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository;

import javax.inject.Provider;

public final class ConnectToSUSYUseCase_Factory implements Factory<ConnectToSUSYUseCase> {
  private final Provider<MitIDRepository> mitIDRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public ConnectToSUSYUseCase_Factory(Provider<MitIDRepository> mitIDRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.mitIDRepositoryProvider = mitIDRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public ConnectToSUSYUseCase get() {
    // The MitID repository comes first and the shared preferences repository second, the same
    // order as the constructor.
    return newInstance(mitIDRepositoryProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  public static ConnectToSUSYUseCase_Factory create(
      Provider<MitIDRepository> mitIDRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new ConnectToSUSYUseCase_Factory(mitIDRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  public static ConnectToSUSYUseCase newInstance(MitIDRepository mitIDRepository,
      SharedPrefsRepository sharedPrefsRepository) {
    return new ConnectToSUSYUseCase(mitIDRepository, sharedPrefsRepository);
  }
}
