package dk.lanvenor.app.features.main.profile.deleteUser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers DeleteUserViewModel with Hilt's view model factory: its key on the retained component,
 * its binding on the view model component.
 */
public final class DeleteUserViewModel_HiltModules {
  private DeleteUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts DeleteUserViewModel into the map that Hilt's view model factory creates view models
     * from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeleteUserViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeleteUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeleteUserViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
