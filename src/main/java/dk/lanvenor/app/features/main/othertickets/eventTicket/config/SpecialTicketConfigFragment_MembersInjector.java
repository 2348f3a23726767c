/*
 * Static setters that store a customer manager, a tracking manager and a shared-preferences
 * repository into a SpecialTicketConfigFragment's fields. Each method writes a different field, so
 * they can run in any order. No argument is checked, so a null is stored as it is.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class SpecialTicketConfigFragment_MembersInjector {
  public static void injectCustomerManager(SpecialTicketConfigFragment instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  public static void injectTrackingManager(SpecialTicketConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPrefManager(SpecialTicketConfigFragment instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }
}
