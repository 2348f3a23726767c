package dk.lanvenor.app.features.main.messageCenter.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts FeedbackViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in FeedbackViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class FeedbackViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(FeedbackViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FeedbackViewModel vm);
}
