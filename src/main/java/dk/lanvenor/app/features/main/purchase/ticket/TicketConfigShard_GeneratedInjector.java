/*
 * Declares the one method Hilt calls to inject a TicketConfigShard's fields.
 */
package dk.lanvenor.app.features.main.purchase.ticket;

public interface TicketConfigShard_GeneratedInjector {
  void injectTicketConfigShard(TicketConfigShard ticketConfigShard);
}
