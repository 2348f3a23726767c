/*
 * A static helper writes the given ServerDataRepository straight into the activity's serverData
 * field, with no null check, so null overwrites it.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dk.lanvenor.app.core.data.repositories.ServerDataRepository;

public abstract class PurchaseDetailActivity_MembersInjector {
  public static void injectServerData(PurchaseDetailActivity instance,
      ServerDataRepository serverData) {
    instance.serverData = serverData;
  }
}
