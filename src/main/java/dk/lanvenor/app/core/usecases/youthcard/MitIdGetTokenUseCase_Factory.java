/*
 * Builds MitIdGetTokenUseCase from a provider of another use case, MitIDAuthUrlUseCase, and a
 * MitIDRepository provider. get() resolves both providers on every call and forwards them through
 * newInstance to the constructor.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository;

import javax.inject.Provider;

public final class MitIdGetTokenUseCase_Factory implements Factory<MitIdGetTokenUseCase> {
  private final Provider<MitIDAuthUrlUseCase> mitIDAuthUrlUseCaseProvider;

  private final Provider<MitIDRepository> mitIDRepositoryProvider;

  public MitIdGetTokenUseCase_Factory(Provider<MitIDAuthUrlUseCase> mitIDAuthUrlUseCaseProvider,
      Provider<MitIDRepository> mitIDRepositoryProvider) {
    this.mitIDAuthUrlUseCaseProvider = mitIDAuthUrlUseCaseProvider;
    this.mitIDRepositoryProvider = mitIDRepositoryProvider;
  }

  @Override
  public MitIdGetTokenUseCase get() {
    // The auth URL use case is resolved before the repository. If the auth URL provider fails, the
    // repository provider is never called.
    return newInstance(mitIDAuthUrlUseCaseProvider.get(), mitIDRepositoryProvider.get());
  }

  public static MitIdGetTokenUseCase_Factory create(
      Provider<MitIDAuthUrlUseCase> mitIDAuthUrlUseCaseProvider,
      Provider<MitIDRepository> mitIDRepositoryProvider) {
    return new MitIdGetTokenUseCase_Factory(mitIDAuthUrlUseCaseProvider, mitIDRepositoryProvider);
  }

  public static MitIdGetTokenUseCase newInstance(MitIDAuthUrlUseCase mitIDAuthUrlUseCase,
      MitIDRepository mitIDRepository) {
    return new MitIdGetTokenUseCase(mitIDAuthUrlUseCase, mitIDRepository);
  }
}
