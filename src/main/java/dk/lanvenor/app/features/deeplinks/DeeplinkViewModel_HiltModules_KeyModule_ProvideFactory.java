package dk.lanvenor.app.features.deeplinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  public static DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result from the @Provides method.
    return Preconditions.checkNotNullFromProvides(DeeplinkViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
