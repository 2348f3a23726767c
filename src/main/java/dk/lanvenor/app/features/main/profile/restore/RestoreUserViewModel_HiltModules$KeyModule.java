package dk.lanvenor.app.features.main.profile.restore;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Only the key counts; it must equal the view model's full class name.
 */
@Module
public abstract class RestoreUserViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("dk.lanvenor.app.features.main.profile.restore.RestoreUserViewModel")
  public static boolean provide() {
    return true;
  }
}
