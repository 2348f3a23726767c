package dk.lanvenor.app.features.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardSelectPaymentViewModel_HiltModules {
  /**
   * Holder for the two modules only; never instantiated.
   */
  private CardSelectPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must stay identical to the one KeyModule returns; both spell out the view
     * model's fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.payment.CardSelectPaymentViewModel")
    public abstract ViewModel binds(CardSelectPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.payment.CardSelectPaymentViewModel";
    }
  }
}
