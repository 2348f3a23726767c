/*
 * Entry point whose implementation fills UserInfoYouthCardFragment's injected fields when handed
 * the instance.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form;

public interface UserInfoYouthCardFragment_GeneratedInjector {
  void injectUserInfoYouthCardFragment(UserInfoYouthCardFragment userInfoYouthCardFragment);
}
