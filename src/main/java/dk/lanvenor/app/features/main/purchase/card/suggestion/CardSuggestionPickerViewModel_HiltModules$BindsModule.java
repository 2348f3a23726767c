package dk.lanvenor.app.features.main.purchase.card.suggestion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts CardSuggestionPickerViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in CardSuggestionPickerViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class CardSuggestionPickerViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(CardSuggestionPickerViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(CardSuggestionPickerViewModel vm);
}
