package dk.lanvenor.app.features.main.purchase.ticket.suggestion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts TicketSuggestionPickerViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in TicketSuggestionPickerViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class TicketSuggestionPickerViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(TicketSuggestionPickerViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(TicketSuggestionPickerViewModel vm);
}
