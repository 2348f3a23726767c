package dk.lanvenor.app.features.main.purchase.youthCard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class YouthCardImportViewModel_HiltModules {
  /**
   * Only groups the key and binding modules; it is never instantiated.
   */
  private YouthCardImportViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key added to the set must be identical to the map key of the binding below, or the view
     * model cannot be resolved.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportViewModel")
    public abstract ViewModel binds(YouthCardImportViewModel vm);
  }
}
