/*
 * Supplies Dagger with the true flag from KeyModule.provide that marks JourneyDetailViewModel in
 * Hilt's key set; get boxes that value, and create returns the same shared factory every time.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

public final class JourneyDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JourneyDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JourneyDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the single instance is created only when create first touches it.
     */
    private static final JourneyDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JourneyDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
