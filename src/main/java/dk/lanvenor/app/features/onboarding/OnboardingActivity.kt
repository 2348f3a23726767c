/*
 * Hosts the onboarding screens and sends the user on to the map when they are done. It reports
 * RESULT_CANCELED unless closeOnboarding runs, and only then switches to RESULT_OK. Marketing
 * consent and user restore are both launched through one result launcher, and when either of them
 * returns, onboarding is closed no matter what result came back.
 */
package dk.lanvenor.app.features.onboarding

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.profile.restore.RestoreUserActivity
import dk.lanvenor.app.features.main.profile.restore.RestoreUserActivityArgs
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.lanvenor.app.features.userconsent.MarketingConsentActivityArgs
import dk.lanvenor.app.features.userconsent.UserConsentTypeFlow
import dk.rejsekort.rejsebillet.R

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity(
    R.layout.activity_onboarding
) {

    /**
     * Registered as a field so it exists before the activity starts, and its callback ignores the
     * result code.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        closeOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default result, so leaving onboarding any other way counts as cancelled for the caller.
        setResult(RESULT_CANCELED)
    }

    fun openMarketingConsent() {
        val intent = Intent(this, MarketingConsentActivity::class.java)
        intent.putExtras(MarketingConsentActivityArgs(UserConsentTypeFlow.ONBOARDING).toBundle())
        startForResult.launch(intent)
    }

    fun openRestore() {
        val intent = Intent(this, RestoreUserActivity::class.java)
        // The true flag is passed to the restore screen as its only argument.
        intent.putExtras(RestoreUserActivityArgs(true).toBundle())
        startForResult.launch(intent)
    }

    fun closeOnboarding() {
        setResult(RESULT_OK)
        val intent = Intent(this, MapActivity::class.java)
        startActivity(intent)
        finish()
    }
}
