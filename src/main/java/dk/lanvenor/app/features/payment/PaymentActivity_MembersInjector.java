/*
 * Sets PaymentActivity's customerManager and serverData fields by direct assignment; the two
 * setters share no state and may run in any order.
 */
package dk.lanvenor.app.features.payment;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;

public abstract class PaymentActivity_MembersInjector {
  public static void injectCustomerManager(PaymentActivity instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  public static void injectServerData(PaymentActivity instance, ServerDataRepository serverData) {
    instance.serverData = serverData;
  }
}
