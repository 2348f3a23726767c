/*
 * Writes four collaborators straight into a TicketConfigFragment's fields: preferences, customer,
 * tracking and server data. Each static method sets one field and touches nothing else, so the
 * calls are independent and may run in any order. A field stays unset until its matching method
 * has been called.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class TicketConfigFragment_MembersInjector {
  /**
   * Assigns the field directly, so that field must stay visible to this package. Whatever argument
   * is passed, null included, is stored unchanged and replaces any earlier value.
   */
  public static void injectPrefManager(TicketConfigFragment instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectCustomerManager(TicketConfigFragment instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  public static void injectTrackingManager(TicketConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectServerData(TicketConfigFragment instance,
      ServerDataRepository serverData) {
    instance.serverData = serverData;
  }
}
