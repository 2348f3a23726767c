package dk.lanvenor.app.features.main.purchase.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the one shared instance, created lazily when the holder class loads. This works
   * because the factory is stateless.
   */
  public static CardDateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CardDateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CardDateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardDateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
