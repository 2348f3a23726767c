/*
 * Wraps the KeyModule's constant marker as a Dagger Factory of Boolean. This lets Hilt fill in the
 * FeedbackViewModel entry of its view model key set when it is needed.
 */
package dk.lanvenor.app.features.main.feedback;

import dagger.internal.Factory;

public final class FeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls KeyModule.provide, which always returns true, and get boxes that result.
   */
  public static boolean provide() {
    return FeedbackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
