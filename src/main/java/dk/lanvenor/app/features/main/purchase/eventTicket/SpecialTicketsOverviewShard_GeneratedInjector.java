/*
 * Declares the single method a Hilt component implements to inject a SpecialTicketsOverviewShard.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

public interface SpecialTicketsOverviewShard_GeneratedInjector {
  void injectSpecialTicketsOverviewShard(SpecialTicketsOverviewShard object);
}
