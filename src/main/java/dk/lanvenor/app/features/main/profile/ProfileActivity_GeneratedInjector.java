/*
 * Declares one void method that receives a ProfileActivity, so an implementing component can
 * supply its members.
 */
package dk.lanvenor.app.features.main.profile;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
