package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string; create() always returns the one shared instance.
 */
public final class TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, since a @Provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(TrafficUpdatesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holder class delays building the single instance until create() is first called.
     */
    private static final TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficUpdatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
