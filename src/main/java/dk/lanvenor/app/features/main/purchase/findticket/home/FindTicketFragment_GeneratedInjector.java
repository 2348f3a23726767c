/*
 * Declares the single method through which a FindTicketFragment has its dependencies injected.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home;

public interface FindTicketFragment_GeneratedInjector {
  void injectFindTicketFragment(FindTicketFragment findTicketFragment);
}
