/*
 * Writes four dependencies into a FastConfigFragment's fields, each through its own static method
 * that assigns one field with no checks. The methods are independent, so they may run in any
 * order, and calling one again replaces the value it stored before.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class FastConfigFragment_MembersInjector {
  public static void injectCustomerManager(FastConfigFragment instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  /**
   * The SharedPrefsRepository is stored under the field named prefManager, not under a name
   * matching its type.
   */
  public static void injectPrefManager(FastConfigFragment instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectServerData(FastConfigFragment instance,
      ServerDataRepository serverData) {
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(FastConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
