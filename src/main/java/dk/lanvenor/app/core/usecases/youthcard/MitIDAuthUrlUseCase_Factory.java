/*
 * Builds MitIDAuthUrlUseCase from a single PKCECacheRepository provider, which is resolved anew on
 * each get() and passed through newInstance to the constructor.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.PKCECacheRepository;

import javax.inject.Provider;

public final class MitIDAuthUrlUseCase_Factory implements Factory<MitIDAuthUrlUseCase> {
  private final Provider<PKCECacheRepository> pkceCacheRepositoryProvider;

  public MitIDAuthUrlUseCase_Factory(Provider<PKCECacheRepository> pkceCacheRepositoryProvider) {
    this.pkceCacheRepositoryProvider = pkceCacheRepositoryProvider;
  }

  @Override
  public MitIDAuthUrlUseCase get() {
    // No dispatcher is involved, so this is the only dependency that is resolved.
    return newInstance(pkceCacheRepositoryProvider.get());
  }

  public static MitIDAuthUrlUseCase_Factory create(
      Provider<PKCECacheRepository> pkceCacheRepositoryProvider) {
    return new MitIDAuthUrlUseCase_Factory(pkceCacheRepositoryProvider);
  }

  public static MitIDAuthUrlUseCase newInstance(PKCECacheRepository pkceCacheRepository) {
    return new MitIDAuthUrlUseCase(pkceCacheRepository);
  }
}
