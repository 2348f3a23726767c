/*
 * Declares one void method that receives a SpecialTicketSeeAllFragment, so an implementing
 * component can supply that fragment's members.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll;

public interface SpecialTicketSeeAllFragment_GeneratedInjector {
  void injectSpecialTicketSeeAllFragment(SpecialTicketSeeAllFragment specialTicketSeeAllFragment);
}
