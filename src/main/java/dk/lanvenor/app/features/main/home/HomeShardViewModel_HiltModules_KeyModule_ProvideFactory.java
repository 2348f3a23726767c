package dk.lanvenor.app.features.main.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeShardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeShardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, because a @Provides method not marked nullable must never
    // yield null.
    return Preconditions.checkNotNullFromProvides(HomeShardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeShardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeShardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
