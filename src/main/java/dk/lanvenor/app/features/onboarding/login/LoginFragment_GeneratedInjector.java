package dk.lanvenor.app.features.onboarding.login;

/**
 * Implemented by the component that injects LoginFragment; the injecting base calls it once.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
