/*
 * Supplies an EncryptedPrefsDataStore that the AppModule builds from an Android Context. get()
 * resolves the Context provider and passes the result to the static provide method, which calls
 * the module and rejects a null result.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.arch.data.EncryptedPrefsDataStore;

import javax.inject.Provider;

public final class AppModule_ProvideEncryptedPrefManagerFactory implements Factory<EncryptedPrefsDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideEncryptedPrefManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedPrefsDataStore get() {
    // The Context is fetched on each call, and the factory keeps no data store, so every get()
    // asks the module anew.
    return provideEncryptedPrefManager(module, contextProvider.get());
  }

  public static AppModule_ProvideEncryptedPrefManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideEncryptedPrefManagerFactory(module, contextProvider);
  }

  public static EncryptedPrefsDataStore provideEncryptedPrefManager(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPrefManager(context));
  }
}
