/*
 * Writes a tracking manager and a server data repository straight into a
 * TicketSuggestionPickerFragment's fields, with one static method per field. The two calls do not
 * depend on each other, and each stores its argument unchanged, null included.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;

public abstract class TicketSuggestionPickerFragment_MembersInjector {
  public static void injectTrackingManager(TicketSuggestionPickerFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectServerData(TicketSuggestionPickerFragment instance,
      ServerDataRepository serverData) {
    instance.serverData = serverData;
  }
}
