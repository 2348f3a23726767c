/*
 * Shows the consent settings layout and observes the view model scoped to this activity; its
 * terminate event ends the screen with RESULT_OK.
 */
package dk.lanvenor.app.features.userconsent

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.rejsekort.rejsebillet.R

@AndroidEntryPoint
class MarketingConsentActivity : Hilt_MarketingConsentActivity(R.layout.activity_userconsent_settings) {

    private val sharedViewModel: SharedConsentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    private fun setupFlows() {
        collectFlow(sharedViewModel.terminateEvent) {
            // This is set before finish() so the caller receives OK rather than the default
            // canceled result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
