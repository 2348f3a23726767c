/*
 * Lets the user pick an app language from radio buttons built from the view model's locale list,
 * applying each pick at once through NStack and saving its language and country codes. setupFlows
 * rebuilds the radio group whenever the languages flow emits a non-empty list. It checks the
 * button matching the current NStack language before attaching the change listener. changeLanguage
 * then retranslates the button labels and toolbar text. On toolbar or system back, the language
 * held at creation is compared with the current one: if it changed, the app restarts after
 * reloading the privacy SDK, otherwise the activity finishes with its transition.
 */
package dk.lanvenor.app.features.main.profile.language

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import com.google.android.material.radiobutton.MaterialRadioButton
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.App
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.onBackButtonPressed
import dk.lanvenor.app.arch.extensions.restartApp
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.databinding.ActivityLanguageBinding
import dk.lanvenor.app.databinding.ViewholderLanguageBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.util.extensions.getChildren
import dk.rejsekort.rejsebillet.R
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity() {
	private lateinit var binding: ActivityLanguageBinding

	private val vm: LanguageViewModel by viewModels()
	/**
	 * Captured when the activity is constructed, so back navigation can tell whether any language
	 * change happened during this visit.
	 */
	private val startLanguage = NStack.language

	@Inject
	lateinit var prefsMan: SharedPrefsRepository

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityLanguageBinding.inflate(LayoutInflater.from(this))
		setContentView(binding.root)

		window.enterTransition = slideRightTransition
		window.exitTransition = fadeTransition

		// Set language (title & back)
		binding.toolbarInclude.apply {
			toolbarTitle.text = Translation.languageselection.title
			toolbar.navigationContentDescription = Translation.defaultSection.back
			toolbarTitle.contentDescription = Translation.languageselection.title + " " + Translation.accessibility.header

			toolbar.setNavigationOnClickListener {
				if (startLanguage != NStack.language) restartAppAfterLanguageChange()
				else supportFinishAfterTransition()
			}
		}

		// Makes the same decision as the toolbar navigation listener, so both back routes restart
		// the app after a change.
		onBackButtonPressed {
			if (startLanguage != NStack.language) restartAppAfterLanguageChange()
			else supportFinishAfterTransition()
			true
		}

		setupFlows()
	}

	override fun onResume() {
		super.onResume()
		// Reloads the list on every resume, on top of the view model's own load in init; an
		// identical list is not re-emitted by the StateFlow, so the buttons are not rebuilt.
		vm.getLanguages()
	}

	private fun restartAppAfterLanguageChange() {
		(application as App).reloadPrivacySdk()
		restartApp()
	}

	@SuppressLint("SetTextI18n")
	private fun addLanguageButton(locale: Locale) {
		val language = NStack.language
		val languageView = ViewholderLanguageBinding.inflate(LayoutInflater.from(this), binding.languageRg, true).root
		languageView.apply {
			tag = locale // Save language for future reference
			// The label is the locale's language name in the current NStack language with its
			// first letter capitalized, e.g. "dansk" becomes "Dansk".
			text = locale.getDisplayLanguage(language).replaceFirstChar {
				if (it.isLowerCase()) it.titlecase(language) else it.toString()
			}
			setCompoundDrawablesWithIntrinsicBounds(getFlagIcon(locale.language), 0, 0, 0)
			compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.flag_icon_padding)
		}
	}

	@SuppressLint("SetTextI18n")
	private fun changeLanguage(locale: Locale) {
		Timber.i("Changing language to: $locale")
		NStack.language = locale
		NStack.translate()

		// Update displayed language names
		binding.languageRg.getChildren().forEach {
			// Each child's tag holds the Locale set in addLanguageButton, so every name is
			// rendered again in the newly chosen locale.
			val buttonLocale = it.tag as Locale
			val btn = it as MaterialRadioButton
			val language = buttonLocale.getDisplayLanguage(locale)
			btn.text = language.replaceFirstChar {
				if (it.isLowerCase()) it.titlecase(locale) else it.toString()
			}
		}

		// Title & back
		binding.toolbarInclude.apply {
			toolbarTitle.text = Translation.languageselection.title
			toolbar.navigationContentDescription = Translation.defaultSection.back
		}

		prefsMan.language = locale.language // save based on language chosen
		prefsMan.country = locale.country
	}

	@DrawableRes
	private fun getFlagIcon(languageCode: String): Int {
		Timber.e("language code here: $languageCode")
		// Only "en" and "da" have distinct flags; any other code falls back to the English flag.
		return languageCode.takeIf { it == "en" }?.let { R.drawable.english_flag }
			?: languageCode.takeIf { it == "da" }?.let { R.drawable.danish_flag }
			?: R.drawable.english_flag
	}

	private fun setupFlows() {
		collectFlow(vm.languages) { languages ->
			if (languages.isEmpty()) return@collectFlow

			binding.languageRg.apply {
				// Remove all previous radiobuttons incase we update this on the fly
				this.removeAllViews()

				// Create new ones
				languages.forEach(::addLanguageButton)

				// Detaching the listener first keeps the check below from calling changeLanguage
				// and saving the current language again.
				setOnCheckedChangeListener(null)
				// Select new one based on current language
				getChildren().firstOrNull { (it.tag as Locale).language == NStack.language.language }
					?.let {
						check(it.id)
					}

				setOnCheckedChangeListener { group, checkedId ->
					val selectedRadioButton = group.findViewById<MaterialRadioButton>(checkedId)
					val language = selectedRadioButton.tag as Locale
					changeLanguage(language)
				}
				requestLayout()
			}
		}
	}
}
