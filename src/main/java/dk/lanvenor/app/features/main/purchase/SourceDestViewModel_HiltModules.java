package dk.lanvenor.app.features.main.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SourceDestViewModel_HiltModules {
  private SourceDestViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the string-keyed ViewModel map. This key must stay identical to the
     * string KeyModule provides below.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.SourceDestViewModel")
    public abstract ViewModel binds(SourceDestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.SourceDestViewModel";
    }
  }
}
