/*
 * Entry point whose implementation fills EmailDialogFragment's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email;

public interface EmailDialogFragment_GeneratedInjector {
  void injectEmailDialogFragment(EmailDialogFragment emailDialogFragment);
}
