/*
 * Wraps KeyModule's constant true as a Factory<Boolean>. All callers share one lazily created
 * instance.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;

public final class YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide and boxes the result to Boolean.
    return provide();
  }

  public static YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call. It is built once when InstanceHolder is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return YouthCardImportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
