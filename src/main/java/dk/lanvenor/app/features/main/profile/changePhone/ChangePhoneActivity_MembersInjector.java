/*
 * A static helper writes the given CustomerManager straight into the activity's customer field,
 * without a null check.
 */
package dk.lanvenor.app.features.main.profile.changePhone;

import dk.lanvenor.app.core.data.managers.CustomerManager;

public abstract class ChangePhoneActivity_MembersInjector {
  public static void injectCustomer(ChangePhoneActivity instance, CustomerManager customer) {
    instance.customer = customer;
  }
}
