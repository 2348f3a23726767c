/*
 * Adapts KeyModule.provide to Dagger's Factory interface. get boxes the boolean from the static
 * provide. create always returns one shared instance, which the nested holder class builds the
 * first time create is called.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.internal.Factory;

public final class SourceDestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SourceDestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SourceDestViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SourceDestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SourceDestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
