/*
 * Builds the list of selectable locales from NStack's available languages and exposes it as a
 * StateFlow. getLanguages runs once at construction and again on each call, each time replacing
 * the whole list.
 */
package dk.lanvenor.app.features.main.profile.language

import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.utilities.HelperUtils
import dk.nodes.nstack.kotlin.NStack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class LanguageViewModel @Inject constructor() : BaseViewModel() {

	private val _languagesSF = MutableStateFlow<List<Locale>>(emptyList())
	val languages: StateFlow<List<Locale>> = _languagesSF // Languages we can chose from

	init {
		getLanguages()
	}

	fun getLanguages() {
		viewModelScope.launch {
			val newLanguages = mutableListOf<Locale>()
			NStack.availableLanguages.forEach { locale ->
				val language = locale.language
				Timber.i("Checking locale $locale and it's language $language")
				// Keeps only locales that HelperUtils splits into exactly two parts, rebuilt as
				// language plus country; others are dropped.
				val parts = locale.splitLocale()
				if (parts.size == 2) {
					newLanguages.add(Locale(parts[0], parts[1]))
				}
			}
			_languagesSF.emit(newLanguages)
		}
	}

	private fun Locale.splitLocale(): List<String> {
		return HelperUtils.splitLocale(this)
	}
}
