/*
 * Supplies an EncryptedSharedPrefsRepository on demand. get() pulls an EncryptedPrefsDataStore
 * from its provider and hands it to AppModule.provideEncryptedSharedPrefsRepository. Nothing is
 * cached here, so every get() runs both steps again.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.arch.data.EncryptedPrefsDataStore;
import dk.lanvenor.app.core.data.repositories.EncryptedSharedPrefsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideEncryptedSharedPrefsRepositoryFactory implements Factory<EncryptedSharedPrefsRepository> {
  private final AppModule module;

  /**
   * Resolved only inside get(), not at construction, so the data store is not obtained until a
   * repository is requested.
   */
  private final Provider<EncryptedPrefsDataStore> prefsDataStoreProvider;

  public AppModule_ProvideEncryptedSharedPrefsRepositoryFactory(AppModule module,
      Provider<EncryptedPrefsDataStore> prefsDataStoreProvider) {
    this.module = module;
    this.prefsDataStoreProvider = prefsDataStoreProvider;
  }

  @Override
  public EncryptedSharedPrefsRepository get() {
    return provideEncryptedSharedPrefsRepository(module, prefsDataStoreProvider.get());
  }

  public static AppModule_ProvideEncryptedSharedPrefsRepositoryFactory create(AppModule module,
      Provider<EncryptedPrefsDataStore> prefsDataStoreProvider) {
    return new AppModule_ProvideEncryptedSharedPrefsRepositoryFactory(module, prefsDataStoreProvider);
  }

  /**
   * Static path for callers that already hold a data store. If the module method returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of passing null on.
   */
  public static EncryptedSharedPrefsRepository provideEncryptedSharedPrefsRepository(
      AppModule module, EncryptedPrefsDataStore prefsDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideEncryptedSharedPrefsRepository(prefsDataStore));
  }
}
