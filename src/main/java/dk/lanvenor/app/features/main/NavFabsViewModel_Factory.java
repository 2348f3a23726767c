/*
 * Supplies NavFabsViewModel objects to Dagger. The view model needs no dependencies, so a single
 * shared factory object builds a new view model on every get call.
 */
package dk.lanvenor.app.features.main;

import dagger.internal.Factory;

public final class NavFabsViewModel_Factory implements Factory<NavFabsViewModel> {
  @Override
  public NavFabsViewModel get() {
    return newInstance();
  }

  public static NavFabsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavFabsViewModel newInstance() {
    return new NavFabsViewModel();
  }

  /**
   * The holder delays creating the shared factory until create first touches it, using the JVM's
   * lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final NavFabsViewModel_Factory INSTANCE = new NavFabsViewModel_Factory();
  }
}
