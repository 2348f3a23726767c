package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string; create() always returns the one shared instance.
 */
public final class OneTicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OneTicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, since a @Provides method may not yield null.
    return Preconditions.checkNotNullFromProvides(OneTicketViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on first create() through the holder class.
     */
    private static final OneTicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneTicketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
