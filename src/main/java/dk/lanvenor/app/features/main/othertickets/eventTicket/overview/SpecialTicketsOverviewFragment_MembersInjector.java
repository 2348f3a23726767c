/*
 * A static setter that stores a given customer manager in a SpecialTicketsOverviewFragment's
 * customerManager field, without checking it for null.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview;

import dk.lanvenor.app.core.data.managers.CustomerManager;

public abstract class SpecialTicketsOverviewFragment_MembersInjector {
  public static void injectCustomerManager(SpecialTicketsOverviewFragment instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }
}
