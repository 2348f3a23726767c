/*
 * Declares one void method that receives a DeleteUserActivity, so an implementing component can
 * supply its members.
 */
package dk.lanvenor.app.features.main.profile.deleteUser;

public interface DeleteUserActivity_GeneratedInjector {
  void injectDeleteUserActivity(DeleteUserActivity deleteUserActivity);
}
