/*
 * Sets PincodeActivity's sharedPrefs field by direct assignment, storing the argument as given.
 */
package dk.lanvenor.app.features.payment;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class PincodeActivity_MembersInjector {
  public static void injectSharedPrefs(PincodeActivity instance,
      SharedPrefsRepository sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
