/*
 * Declares the single method through which a TicketConfigFragment has its dependencies injected.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config;

public interface TicketConfigFragment_GeneratedInjector {
  void injectTicketConfigFragment(TicketConfigFragment ticketConfigFragment);
}
