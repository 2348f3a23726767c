/*
 * Declares the one callback that injects dependencies into a SpecialTicketConfigFragment instance.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

public interface SpecialTicketConfigFragment_GeneratedInjector {
  void injectSpecialTicketConfigFragment(SpecialTicketConfigFragment specialTicketConfigFragment);
}
