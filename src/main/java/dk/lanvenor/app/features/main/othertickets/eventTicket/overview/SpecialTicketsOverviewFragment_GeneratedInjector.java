/*
 * Declares the one callback that injects dependencies into a SpecialTicketsOverviewFragment
 * instance.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview;

public interface SpecialTicketsOverviewFragment_GeneratedInjector {
  void injectSpecialTicketsOverviewFragment(
      SpecialTicketsOverviewFragment specialTicketsOverviewFragment);
}
