/*
 * Interface with one method that receives a TicketFragment for member injection.
 */
package dk.lanvenor.app.features.ticketviewer;

public interface TicketFragment_GeneratedInjector {
  void injectTicketFragment(TicketFragment ticketFragment);
}
