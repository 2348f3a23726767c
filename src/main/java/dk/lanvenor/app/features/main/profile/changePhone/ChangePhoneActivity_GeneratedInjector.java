/*
 * Declares one void method that receives a ChangePhoneActivity, so an implementing component can
 * supply its members.
 */
package dk.lanvenor.app.features.main.profile.changePhone;

public interface ChangePhoneActivity_GeneratedInjector {
  void injectChangePhoneActivity(ChangePhoneActivity changePhoneActivity);
}
