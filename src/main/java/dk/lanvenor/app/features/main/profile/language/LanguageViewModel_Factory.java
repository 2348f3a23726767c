/*
 * Creates LanguageViewModel instances for Dagger. With no dependencies, get() and newInstance both
 * just call the no-argument constructor, and create() returns a new, stateless factory each time.
 */
package dk.lanvenor.app.features.main.profile.language;

import dagger.internal.Factory;

/**
 * Builds a new LanguageViewModel on every get(); it needs nothing.
 */
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  public LanguageViewModel_Factory() {
  }

  @Override
  public LanguageViewModel get() {
    return newInstance();
  }

  public static LanguageViewModel_Factory create() {
    return new LanguageViewModel_Factory();
  }

  public static LanguageViewModel newInstance() {
    return new LanguageViewModel();
  }
}
