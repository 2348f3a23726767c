/*
 * Supplies the true flag from KeyModule.provide that marks OneTicketViewModel in Hilt's key set;
 * get boxes it, and create returns the same holder-held instance each time.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

public final class OneTicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OneTicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OneTicketViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded by create.
     */
    private static final OneTicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneTicketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
