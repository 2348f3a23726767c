/*
 * Declares the one callback that injects dependencies into a SpecialTicketFilterFragment instance.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter;

public interface SpecialTicketFilterFragment_GeneratedInjector {
  void injectSpecialTicketFilterFragment(SpecialTicketFilterFragment specialTicketFilterFragment);
}
