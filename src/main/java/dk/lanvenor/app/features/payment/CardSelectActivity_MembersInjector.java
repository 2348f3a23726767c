/*
 * Sets CardSelectActivity's serverData field by direct assignment, so that field must stay visible
 * within this package.
 */
package dk.lanvenor.app.features.payment;

import dk.lanvenor.app.core.data.repositories.ServerDataRepository;

public abstract class CardSelectActivity_MembersInjector {
  public static void injectServerData(CardSelectActivity instance,
      ServerDataRepository serverData) {
    instance.serverData = serverData;
  }
}
