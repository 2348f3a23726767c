package dk.lanvenor.app.features.main.purchase.eventTicket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpecialTicketConfigViewModel_HiltModules {
  private SpecialTicketConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string from KeyModule.provide(). Both are the view model's full
     * class name, so renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.eventTicket.SpecialTicketConfigViewModel")
    public abstract ViewModel binds(SpecialTicketConfigViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.eventTicket.SpecialTicketConfigViewModel";
    }
  }
}
