/*
 * Declares one void method that receives a PermissionActivity, so an implementing component can
 * supply its members.
 */
package dk.lanvenor.app.features.main.profile.permission;

public interface PermissionActivity_GeneratedInjector {
  void injectPermissionActivity(PermissionActivity permissionActivity);
}
