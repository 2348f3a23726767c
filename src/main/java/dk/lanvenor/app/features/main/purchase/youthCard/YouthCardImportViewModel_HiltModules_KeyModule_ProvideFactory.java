package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns one shared factory. It is created lazily on first call through the holder
   * class, which the JVM initializes exactly once.
   */
  public static YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the key module ever yields null.
    return Preconditions.checkNotNullFromProvides(YouthCardImportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YouthCardImportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
