/*
 * Declares the single entry point that injects dependencies into an AppInformationFragment.
 */
package dk.lanvenor.app.features.main.messageCenter;

public interface AppInformationFragment_GeneratedInjector {
  void injectAppInformationFragment(AppInformationFragment appInformationFragment);
}
