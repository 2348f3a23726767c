/*
 * Assigns the given TrackingManager to an existing TicketActivity's trackingManager field; a null
 * argument is stored unchanged.
 */
package dk.lanvenor.app.features.ticketviewer;

import dk.lanvenor.app.core.data.managers.TrackingManager;

public abstract class TicketActivity_MembersInjector {
  public static void injectTrackingManager(TicketActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
