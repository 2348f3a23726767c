/*
 * Supplies the true flag from KeyModule.provide that marks TrafficUpdatesViewModel in Hilt's key
 * set; get boxes it, and create returns one shared factory instead of building new ones.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

public final class TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficUpdatesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily, the first time create loads InstanceHolder.
     */
    private static final TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
