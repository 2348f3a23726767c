/*
 * Marks BirthdayDialogViewModel as a Hilt-injectable ViewModel by adding a lazily class-keyed
 * entry to the key-set map.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.birthday;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class BirthdayDialogViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(BirthdayDialogViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The value only signals presence; the key carries the meaning.
    return true;
  }
}
