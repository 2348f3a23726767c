/*
 * Drives app start-up: it asks SplashViewModel to boot and, based on the LoginAction it emits,
 * either sets up the consent SDK, jumps into the onboarding graph at the security code screen, or
 * passes the launch intent on to MapActivity. When login is required, the consent SDK arrives
 * through privacySdk, which reveals the login controls. Tapping login fades them out and asks for
 * the privacy banner, which either shows the consent screen or goes straight to onboarding. Both
 * consent paths end in closeSplashScreen, which replaces the splash with OnboardingActivity.
 */
package dk.lanvenor.app.features.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavDeepLinkBuilder
import com.belbebex.mobileconsents.GetConsents
import dk.lanvenor.app.App
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivitySplashBinding
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.lanvenor.app.features.privacy.PrivacyViewModel
import dk.lanvenor.app.features.splash.SplashViewModel.LoginAction
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity(R.layout.activity_splash) {

    private val binding by viewBinding(ActivitySplashBinding::inflate)

    private val privacyViewModel: PrivacyViewModel by viewModels()
    private val viewModel: SplashViewModel by viewModels()

    @Inject lateinit var trackingManager: TrackingManager
    /**
     * The banner collector in setupFlows reads this lateinit property, so initResultListeners must
     * have assigned it before the banner flow emits, or the read throws.
     */
    private lateinit var onboardingConsentListener: ActivityResultLauncher<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindEvents()
        setupFlows()
        // Called in onCreate because registerForActivityResult must be called before the activity
        // is started; the banner collector set up just above only reads the launcher when it
        // fires.
        initResultListeners()
        viewModel.boot()
    }

    private fun bindEvents() {
        binding.splashView.apply {
            // Tapping login does not sign in directly: it starts the fade-out and privacy banner
            // sequence below.
            loginListener = View.OnClickListener { openPrivacyBanner() }
        }
    }

    private fun openPrivacyBanner() {
        // The banner request runs in the fade-out end action, so it waits for the 350 ms fade to
        // finish.
        binding.splashView.fadeOutLoginControls {
            privacyViewModel.displayPrivacyBanner(PrivacyViewModel.PrivacyFlow.ONBOARDING)
        }
    }

    /**
     * Finishing removes the splash from the back stack, so Back from onboarding does not return
     * here.
     */
    fun closeSplashScreen() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }

    private fun initResultListeners() {
        onboardingConsentListener = registerForActivityResult(GetConsents(this)) { openPrivacyBannerResult ->
            privacyViewModel.changeAppConsents(openPrivacyBannerResult!!, true)
            // Consents are saved first, then onboarding opens after a one-second pause on the
            // lifecycle scope, which is cancelled if the activity is destroyed during the wait.
            lifecycleScope.launch {
                delay(1000)
                closeSplashScreen()
            }
        }
    }

    private fun setupFlows() {
        collectFlow(privacyViewModel.showConsentBannerFlow) {
            val privacySdk = privacyViewModel.sdk

            // Without a configured consent SDK, the consent screen is skipped and onboarding opens
            // at once.
            if (privacySdk != null) {
                privacySdk.displayConsents(onboardingConsentListener)
            } else {
                closeSplashScreen()
            }
        }

        // Observe boot completion action
        collectFlow(viewModel.bootCompleteFlow) { action ->
            Timber.i("Boot action $action")
            when (action) {
                LoginAction.Required -> privacyViewModel.configureConsentSdk { (application as App).provideConsentSdk() }
                // Builds a pending intent into the onboarding navigation graph at
                // securityCodeFragment and sends it; unlike the Done branch, the splash is not
                // finished here.
                LoginAction.Verify -> NavDeepLinkBuilder(this)
                    .setGraph(R.navigation.nav_graph_onboarding)
                    .setDestination(R.id.securityCodeFragment)
                    .setComponentName(OnboardingActivity::class.java)
                    .createPendingIntent()
                    .send()
                LoginAction.Done -> {
                    // Data, action and extras of the launching intent are copied, so a link or
                    // notification that started the app reaches MapActivity.
                    startActivity(Intent(this, MapActivity::class.java).also {
                        it.data = intent.data
                        it.action = intent.action
                        it.putExtras(intent)
                        Timber.v("EXTRAS:")
                        it.extras?.keySet()?.forEach { key ->
                            Timber.v(" - $key: ${it.extras?.get(key)}")
                        }
                    })
                    finish()
                }
            }
        }

        // Observe error
        collectFlow(viewModel.viewErrorFlow) { viewError ->
            BasePromptDialog(this)
                .setTitle(viewError.title)
                .setMessage(viewError.message)
                .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                    dialog.dismiss()
                    // The error ends start-up: confirming it closes the splash.
                    supportFinishAfterTransition()
                }
                .safeShow(this)
        }

        collectFlow(privacyViewModel.privacySdk) { consents ->
            consents?.let {
                (application as App).setupPrivacySdk(it)
                // Login controls appear only once the consent SDK has been handed to the App; the
                // privacy error collector below reveals them anyway, so the user is not left
                // without a login button.
                binding.splashView.showAnimation()
            }
        }

        collectFlow(privacyViewModel.viewErrorFlow) {
            binding.splashView.showAnimation()
        }

        collectFlow(viewModel.nstackUpdateResult, Lifecycle.State.CREATED) {
            handleShowingUpdateAlert(it)
        }
    }

    private fun handleShowingUpdateAlert(result: NStackRepository.NStackUpdateResult?) {
        // A null result shows nothing; otherwise Dialogger builds the update dialog from it.
        result?.run {
            Dialogger.getUpdateAlertDialog(this@SplashActivity, this, null)
                .safeShow(this@SplashActivity)
        }
    }

}
