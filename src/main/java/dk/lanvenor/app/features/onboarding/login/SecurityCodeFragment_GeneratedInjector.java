package dk.lanvenor.app.features.onboarding.login;

/**
 * Implemented by the component that injects SecurityCodeFragment; the injecting base calls it once.
 */
public interface SecurityCodeFragment_GeneratedInjector {
  void injectSecurityCodeFragment(SecurityCodeFragment securityCodeFragment);
}
