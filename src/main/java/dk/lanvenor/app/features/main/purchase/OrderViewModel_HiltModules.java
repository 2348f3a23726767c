package dk.lanvenor.app.features.main.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderViewModel_HiltModules {
  private OrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers OrderViewModel in the ViewModel map, keyed by its fully qualified class name. The
     * key must stay equal to the string returned by KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.OrderViewModel")
    public abstract ViewModel binds(OrderViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class-name key to a set of strings. A rename of the class requires
     * changing both strings together.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.OrderViewModel";
    }
  }
}
