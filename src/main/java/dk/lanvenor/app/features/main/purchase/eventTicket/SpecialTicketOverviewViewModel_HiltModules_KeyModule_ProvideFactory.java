/*
 * Supplies KeyModule's constant true to Dagger as a Factory<Boolean>. create() always returns one
 * shared instance.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

import dagger.internal.Factory;

public final class SpecialTicketOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialTicketOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialTicketOverviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays creating the instance until create() first reads it. JVM class
     * initialization runs that creation exactly once, even with several threads.
     */
    private static final SpecialTicketOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialTicketOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
