package dk.lanvenor.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.belbebex.mobileconsents.MobileConsentSdk
import com.belbebex.mobileconsents.MobileConsents
import com.belbebex.mobileconsents.models.MobileConsentCredentials
import androidx.work.Configuration
import androidx.work.WorkManager

import com.google.firebase.FirebaseApp

import dagger.hilt.android.HiltAndroidApp

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.widgets.CustomConsentView
import dk.lanvenor.app.injection.NetworkModule
import dk.nodes.nstack.kotlin.NStack

import javax.inject.Inject

/**
 * The application. Besides starting the dependency graph (Hilt_App), it keeps the activity in front,
 * for views and services that have none of their own, and the consent SDK once a screen has loaded
 * it, so later screens reuse it instead of loading it again.
 */
@HiltAndroidApp
class App : Hilt_App() {

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    /**
     * The activity most recently created or resumed, until it is destroyed.
     */
    var activeActivity: Activity? = null
        private set

    /**
     * Null until setupPrivacySdk stores a loaded SDK, and again after reloadPrivacySdk.
     */
    var privacySDKSafe: MobileConsents? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider and androidx.startup start Firebase and WorkManager before this where
        // the host starts the manifest's providers; where it does not, these do.
        FirebaseApp.initializeApp(this)
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().build())
        instance = this
        AppTime.init(prefManager)
        DotTime.init(prefManager)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activeActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                activeActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activeActivity === activity) activeActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * A new SDK configuration in the current language; the consents are shown in CustomConsentView,
     * which opens with the short banner while the user is due to be asked.
     */
    fun provideConsentSdk(): MobileConsentSdk = MobileConsentSdk(
        context = this,
        credentials = MobileConsentCredentials(CONSENT_CLIENT_ID, CONSENT_CLIENT_SECRET, CONSENT_SOLUTION_ID),
        baseUrl = NetworkModule().provideBaseUrlString() + CONSENT_PATH,
        language = NStack.language.language,
        consentsView = { context ->
            CustomConsentView(context, shallShowPrompt = { prefManager.userShallSeePrivacyPrompt })
        },
    )

    fun setupPrivacySdk(sdk: MobileConsents) {
        privacySDKSafe = sdk
    }

    /**
     * Drops the loaded SDK, whose texts are in the old language; the next screen that needs it
     * provides a new one.
     */
    fun reloadPrivacySdk() {
        privacySDKSafe = null
    }

    companion object {
        private const val CONSENT_PATH = "consents/"
        private const val CONSENT_CLIENT_ID = "transit-app-android"
        private const val CONSENT_CLIENT_SECRET = "transit-app-android-secret"
        private const val CONSENT_SOLUTION_ID = "5d3c5b0e-7a43-4b8e-9a57-2f1c6e0d4a11"

        private lateinit var instance: App

        fun instance(): App = instance
    }
}
