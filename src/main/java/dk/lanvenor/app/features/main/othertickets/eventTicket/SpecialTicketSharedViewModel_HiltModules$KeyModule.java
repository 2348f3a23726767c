/*
 * Holds one static, argument-free method, provide, which returns true.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket;

public abstract class SpecialTicketSharedViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
