package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository;

import javax.inject.Provider;

/**
 * Supplies LogOutFromMitIdSessionUseCase. get() asks the MitIDRepository provider on every call,
 * so each call yields a new use case.
 */
public final class LogOutFromMitIdSessionUseCase_Factory implements Factory<LogOutFromMitIdSessionUseCase> {
  private final Provider<MitIDRepository> mitIDRepositoryProvider;

  public LogOutFromMitIdSessionUseCase_Factory(
      Provider<MitIDRepository> mitIDRepositoryProvider) {
    this.mitIDRepositoryProvider = mitIDRepositoryProvider;
  }

  @Override
  public LogOutFromMitIdSessionUseCase get() {
    return newInstance(mitIDRepositoryProvider.get());
  }

  public static LogOutFromMitIdSessionUseCase_Factory create(
      Provider<MitIDRepository> mitIDRepositoryProvider) {
    return new LogOutFromMitIdSessionUseCase_Factory(mitIDRepositoryProvider);
  }

  /**
   * Builds from a given repository without a provider lookup.
   */
  public static LogOutFromMitIdSessionUseCase newInstance(MitIDRepository mitIDRepository) {
    return new LogOutFromMitIdSessionUseCase(mitIDRepository);
  }
}
