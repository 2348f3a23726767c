/*
 * Declares the one method a component uses to inject dependencies into TicketProfileImageActivity.
 */
package dk.lanvenor.app.features.ticketviewer;

public interface TicketProfileImageActivity_GeneratedInjector {
  void injectTicketProfileImageActivity(
      TicketProfileImageActivity ticketProfileImageActivity);
}
