/*
 * Four static setters each copy one dependency, a SharedPrefsRepository, ZoneMap,
 * ServerDataRepository or CustomerManager, into the matching field of an existing TicketFragment.
 * Each touches only its own field, so call order does not matter, and a null argument is stored as
 * given.
 */
package dk.lanvenor.app.features.ticketviewer;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;

public abstract class TicketFragment_MembersInjector {
  public static void injectPrefManager(TicketFragment instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectZoneMap(TicketFragment instance, ZoneMap zoneMap) {
    instance.zoneMap = zoneMap;
  }

  public static void injectServerData(TicketFragment instance, ServerDataRepository serverData) {
    instance.serverData = serverData;
  }

  public static void injectCustomerManager(TicketFragment instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }
}
