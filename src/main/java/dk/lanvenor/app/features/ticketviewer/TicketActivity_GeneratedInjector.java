package dk.lanvenor.app.features.ticketviewer;

/**
 * Implemented by the component that injects TicketActivity; the injecting base calls it once.
 */
public interface TicketActivity_GeneratedInjector {
  void injectTicketActivity(TicketActivity ticketActivity);
}
