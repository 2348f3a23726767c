package dk.lanvenor.app.features.main.purchase.youthCard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MitIDAuthViewModel_HiltModules {
  /**
   * Only holds the two modules below; the private constructor keeps it from being instantiated.
   */
  private MitIDAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must equal the map key further down. If only one is renamed, the view model can
     * no longer be looked up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.youthCard.MitIDAuthViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.youthCard.MitIDAuthViewModel")
    public abstract ViewModel binds(MitIDAuthViewModel vm);
  }
}
