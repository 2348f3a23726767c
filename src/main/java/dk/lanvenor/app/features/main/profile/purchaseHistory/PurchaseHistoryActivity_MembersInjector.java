/*
 * A static helper writes the given CustomerManager straight into the activity's customerManager
 * field, with no null check, so null overwrites it.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dk.lanvenor.app.core.data.managers.CustomerManager;

public abstract class PurchaseHistoryActivity_MembersInjector {
  public static void injectCustomerManager(PurchaseHistoryActivity instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }
}
