/*
 * Entry point whose implementation fills SetBirthdayDialog's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.birthday;

public interface SetBirthdayDialog_GeneratedInjector {
  void injectSetBirthdayDialog(SetBirthdayDialog setBirthdayDialog);
}
