/*
 * Two static setters each write one dependency into its own PermissionActivity field; neither
 * reads the other's field, so they can run in any order.
 */
package dk.lanvenor.app.features.main.profile.permission;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class PermissionActivity_MembersInjector {
  public static void injectCustomer(PermissionActivity instance, CustomerManager customer) {
    instance.customer = customer;
  }

  /**
   * Assigns the repository as given, so a null argument clears the field.
   */
  public static void injectSharedPrefs(PermissionActivity instance,
      SharedPrefsRepository sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
