/*
 * Entry point whose implementation fills PermissionGrantFragment's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.onboarding.login;

public interface PermissionGrantFragment_GeneratedInjector {
  void injectPermissionGrantFragment(PermissionGrantFragment permissionGrantFragment);
}
