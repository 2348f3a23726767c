/*
 * Declares the single method a Hilt component implements to inject a SpecialTicketConfigShard.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

public interface SpecialTicketConfigShard_GeneratedInjector {
  void injectSpecialTicketConfigShard(SpecialTicketConfigShard object);
}
