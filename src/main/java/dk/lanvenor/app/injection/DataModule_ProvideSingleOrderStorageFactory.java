/*
 * Supplies a SingleOrderStorage to a Dagger object graph by passing an Android Context to
 * DataModule. get() resolves the Context and calls the static provide method, which does the
 * module call and the null check.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.storage.SingleOrderStorage;

import javax.inject.Provider;

public final class DataModule_ProvideSingleOrderStorageFactory implements Factory<SingleOrderStorage> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideSingleOrderStorageFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SingleOrderStorage get() {
    // Each call resolves the Context provider again and asks the module for a result, so this
    // factory caches nothing.
    return provideSingleOrderStorage(module, contextProvider.get());
  }

  public static DataModule_ProvideSingleOrderStorageFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSingleOrderStorageFactory(module, contextProvider);
  }

  public static SingleOrderStorage provideSingleOrderStorage(DataModule instance,
      Context context) {
    // A null return from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleOrderStorage(context));
  }
}
