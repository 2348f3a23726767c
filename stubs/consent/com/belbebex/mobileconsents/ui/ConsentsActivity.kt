// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.belbebex.mobileconsents.MobileConsents
import com.belbebex.mobileconsents.inLanguage
import com.belbebex.mobileconsents.networking.ConsentSolution
import com.belbebex.mobileconsents.networking.response.toDomain
import com.belbebex.mobileconsents.ui.base.BaseConsentsView
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shows the consents of MobileConsents.current in the app's consents view. A choice is stored and
 * sent, then the activity finishes with RESULT_OK; leaving otherwise gives RESULT_CANCELED.
 */
class ConsentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val consents = MobileConsents.current ?: return finish()
        val view = consents.sdk.consentsView(this)
        setContentView(view)
        load(consents, view)
    }

    private fun load(consents: MobileConsents, view: BaseConsentsView<PrivacyFragmentViewData>) {
        view.showProgressBar()
        lifecycleScope.launch {
            val solution = try {
                consents.loadSolution()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                lifecycle.withResumed { view.hideProgressBar() }
                view.showRetryDialog(
                    onRetry = { load(consents, view) },
                    onDismiss = { finish() },
                    title = "",
                    message = e.message.orEmpty(),
                )
                return@launch
            }
            // The view may open a dialog over the current activity, so it gets its data once this
            // one is resumed.
            lifecycle.withResumed { show(consents, view, solution) }
        }
    }

    private fun show(
        consents: MobileConsents,
        view: BaseConsentsView<PrivacyFragmentViewData>,
        solution: ConsentSolution,
    ) {
        val language = consents.sdk.language
        view.hideProgressBar()
        title = solution.templateTexts.privacyCenterTitle.map { it.toDomain() }.inLanguage(language)
        val stored = consents.storedConsents()
        val items = solution.items.map {
            PrivacyPreferencesItem(
                id = it.id.toString(),
                type = it.type,
                text = it.shortText.inLanguage(language),
                details = it.longText.inLanguage(language),
                accepted = stored[it.id]?.consented == true,
                required = it.required,
            )
        }
        view.preferences = items
        view.onConsentsChosen = { choices ->
            consents.saveConsents(solution.items, choices.mapKeys { UUID.fromString(it.key) })
            setResult(RESULT_OK)
            finish()
        }
        view.showViewData(PrivacyFragmentViewData(listOf(PrivacyFragmentPreferencesItem(items))))
    }
}
