package dk.lanvenor.app.features.main.messageCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MessageViewModel_HiltModules {
  private MessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, or the view model cannot be looked up
     * by it.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.messageCenter.MessageViewModel")
    public abstract ViewModel binds(MessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this view model's key to a shared set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.messageCenter.MessageViewModel";
    }
  }
}
