/*
 * Supplies a PurchaseMessageStorage to a Dagger object graph by passing an Android Context to
 * DataModule. get() resolves the Context from its provider and delegates to the static provide
 * method. That method calls the module and rejects null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.storage.PurchaseMessageStorage;

import javax.inject.Provider;

public final class DataModule_ProvidePurchaseMessageStorageFactory implements Factory<PurchaseMessageStorage> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePurchaseMessageStorageFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseMessageStorage get() {
    // The Context is fetched from its provider each time, and the module builds its result on
    // every call.
    return providePurchaseMessageStorage(module, contextProvider.get());
  }

  public static DataModule_ProvidePurchaseMessageStorageFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePurchaseMessageStorageFactory(module, contextProvider);
  }

  public static PurchaseMessageStorage providePurchaseMessageStorage(DataModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null storage reaches callers through this path.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseMessageStorage(context));
  }
}
