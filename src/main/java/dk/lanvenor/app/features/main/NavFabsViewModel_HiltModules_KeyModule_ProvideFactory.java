package dk.lanvenor.app.features.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavFabsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavFabsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, because a @Provides method not marked nullable must never
    // yield null.
    return Preconditions.checkNotNullFromProvides(NavFabsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NavFabsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavFabsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
