/*
 * Template view model that holds a MutableStateFlow seeded with "hello", mirrored by a private
 * read-only StateFlow of the same flow.
 */
package dk.lanvenor.app.features.templates.coordinatedTemplates

import androidx.lifecycle.SavedStateHandle
import dk.lanvenor.app.arch.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TemplateViewModel(savedStateHandle: SavedStateHandle) :
  BaseViewModel() {

  private val _viewModelState = MutableStateFlow("hello")
  private val viewModelValue1: StateFlow<String> = _viewModelState
}
