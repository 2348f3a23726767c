/*
 * Entry point whose implementation fills UserInfoCommuterFragment's injected fields when handed
 * the instance.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form;

public interface UserInfoCommuterFragment_GeneratedInjector {
  void injectUserInfoCommuterFragment(UserInfoCommuterFragment userInfoCommuterFragment);
}
