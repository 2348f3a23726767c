/*
 * Hosts the main map screen and connects consent setup, location tracking, push-notification
 * permission state and incoming push intents to four activity-scoped view models. onCreate draws
 * edge to edge, sets up the consent SDK, starts the flow collectors, checks Play Services,
 * registers the consent launcher and then resolves the launching intent. Location updates run only
 * between onResume and onPause, and EventBus handlers only between onStart and onStop. Fixes
 * travel from the fused provider through locationCallback into mapOperationViewModel, and
 * main-thread timers clear the current location when fixes stop. The follow-up steps after
 * onboarding are guarded by the onBoardingAsked flag in SharedPrefsRepository.
 */
package dk.lanvenor.app.features.main.map

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import com.belbebex.mobileconsents.GetConsents
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.App
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.restartApp
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.notifications.InAppMessageLinkType
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.events.LogoutUserEvent
import dk.lanvenor.app.core.ui.events.ReloadMessagesEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.HelperUtils
import dk.lanvenor.app.core.utilities.PermissionsUtils
import dk.lanvenor.app.databinding.ActivityMainBinding
import dk.lanvenor.app.features.debug.DebugFloatingButton
import dk.lanvenor.app.features.main.ShowCaseViewModel
import dk.lanvenor.app.features.main.messageCenter.MessageCentreMainActivity
import dk.lanvenor.app.features.main.messageCenter.MessageDetailFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.privacy.PrivacyViewModel
import dk.lanvenor.app.push.RejseNotificationHandler
import dk.lanvenor.app.push.RejsePushType
import java.time.OffsetDateTime
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class MapActivity : Hilt_MapActivity() {

    companion object {
        /**
         * These request codes are matched in onRequestPermissionsResult to tell a location answer
         * from a push-notification answer, so the two values must stay distinct.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 3458
        private const val PUSH_NOTIFICATION_PERMISSION_REQUEST_CODE = 3459
    }

    /**
     * Field-injected during super.onCreate, so it is read only after that call returns.
     */
    @Inject
    lateinit var sharedPrefRepository: SharedPrefsRepository

    /**
     * Assigned in initResultListeners during onCreate and launched by the consent-banner collector
     * in setupFlows; the result goes to privacyViewModel.changeAppConsents.
     */
    private lateinit var baseConsentListener: ActivityResultLauncher<Unit>
    /**
     * Stays null until validateLocationRequestSettings runs while location is available. The safe
     * calls in startLocationUpdates and onPause therefore do nothing before then. onResume calls
     * validate first, which assigns the client synchronously, so the start call that follows it
     * already has a client.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Asks for high-accuracy fixes every 5000 ms and sets the fastest interval to the same value,
     * so fixes should not arrive more often than every 5 s. The same object is passed to the
     * settings check and to the update request, so the check validates exactly what will be
     * requested.
     */
    private var locationRequest = LocationRequest.create().apply {
        interval = 5000
        fastestInterval = interval
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private val mainViewModel: MainViewModel by viewModels()
    private val mapOperationViewModel: MapOperationViewModel by viewModels()
    private val privacyViewModel: PrivacyViewModel by viewModels()
    private val showCaseViewModel: ShowCaseViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the activity is STARTED, as
     * registerForActivityResult requires. Whatever the message centre returns, messages are
     * reloaded through the EventBus.
     */
    private val startMessageDetailsForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            EventBus.getDefault().post(ReloadMessagesEvent())
        }

    /**
     * Both handlers post to the main looper. availableTimer is a watchdog that is re-armed on
     * every fix, and unAvailableTimer fires after the provider reports location as unavailable.
     * Each timer ends by calling updateCurrentLocation(null).
     */
    private val locationCallback = object : LocationCallback() {
        private val availableTimer = Handler(Looper.getMainLooper())
        private val unAvailableTimer = Handler(Looper.getMainLooper())

        // Drops every pending runnable on both handlers. onPause only removes updates, so a
        // watchdog that is already armed can still clear the location while the activity is
        // paused.
        fun cancelTimers() {
            availableTimer.removeCallbacksAndMessages(null)
            unAvailableTimer.removeCallbacksAndMessages(null)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            val locations = locationResult.locations
            // Only the first entry is used, even when the result batches several fixes.
            if (locations.isEmpty().not()) {
                locationResult.locations[0]?.let {
                    // A fresh fix proves location is available, so any pending 10 s reset is
                    // cancelled.
                    unAvailableTimer.removeCallbacksAndMessages(null)

                    // If location updates stops working on this device for whatever reason we need to reset the current location
                    availableTimer.removeCallbacksAndMessages(null)
                    // The watchdog is re-armed on each fix. With fixes at 0 s and 5 s, the timer
                    // from 0 s is removed at 5 s, and the location is cleared at 65 s only if no
                    // later fix arrives.
                    availableTimer.postDelayed(
                        {
                            Timber.w("Location No-go! There hasn't been any fresh location-updates lately")
                            mapOperationViewModel.updateCurrentLocation(null)
                        },
                        60_000
                    )
                    // Runs after the timer is re-armed, so every reported location has a live
                    // watchdog behind it.
                    mapOperationViewModel.updateCurrentLocation(LatLong.fromLocation(it))
                }
            }
        }

        // An available report cancels the pending reset. Each unavailable report posts one more 10
        // s reset without removing earlier ones, and a later available report or fix removes all
        // of them at once.
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            if (locationAvailability.isLocationAvailable) {
                unAvailableTimer.removeCallbacksAndMessages(null)
            } else {
                // We give locationAvailability some more time to settle then reset the current location,
                unAvailableTimer.postDelayed({ mapOperationViewModel.updateCurrentLocation(null) }, 10_000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the insets listener below then hands the
        // insets to the children.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Dispatches the same insets to each child separately, so every child sees the full insets
        // whatever its siblings consume. The container reports CONSUMED if at least one child
        // consumed them, and otherwise passes the original insets on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainNavContainer) { v, insets ->
            var consumed = false
            for (i in 0 until (v as ViewGroup).childCount) {
                val child = v.getChildAt(i)
                val childConsumed = ViewCompat.dispatchApplyWindowInsets(child, insets).isConsumed
                if (childConsumed) consumed = true
            }
            if (consumed) WindowInsetsCompat.CONSUMED else insets
        }

        /** for Consent SDK */
        val sdk = (application as App).privacySDKSafe
        // Reuses an SDK the App already holds; otherwise the view model gets a lambda that asks
        // App to provide one.
        if (sdk != null) {
            privacyViewModel.setConsentSdk(sdk)
        } else {
            privacyViewModel.configureConsentSdk { (application as App).provideConsentSdk() }
        }

        // Collectors start before the launching intent is resolved. initResultListeners must still
        // run within onCreate so the consent launcher is registered before STARTED.
        setupFlows()
        checkPlayServices()
        initResultListeners()
        resolveIntent(intent)

        setupDebugFloatingButton()
    }

    private fun setupDebugFloatingButton() {
        // Shown only on non-production flavors, and only when the stored preference enables it.
        if (BuildFlavorUtils.isNonProd() && sharedPrefRepository.showDebugButton) {
            DebugFloatingButton(this).show()
        }
    }

    /**
     * Acts only while onBoardingAsked is false. Without location, the GPS dialog's first action
     * requests permission, and the answer reaches startListeningForSetupIfNotShowed through
     * onRequestPermissionsResult. Its second action calls that method directly, so both choices
     * end in the showcase listener.
     */
    private fun askedLocationPermissionAfterOnboarding() {
        if (sharedPrefRepository.onBoardingAsked.not()) {
            if (PermissionsUtils.isLocationAvailable(this).not()) {
                Dialogger.showEnableGPSDialog(
                    this,
                    { requestLocationPermissions() },
                    { showCaseViewModel.startListeningForSetupIfNotShowed() }
                )
            } else {
                showCaseViewModel.startListeningForSetupIfNotShowed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Location work restarts on every resume because onPause removes the updates.
        if (PermissionsUtils.isLocationAvailable(this)) {
            validateLocationRequestSettings()
            startLocationUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        locationClient?.removeLocationUpdates(locationCallback)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("fcmToken: ${prefManager.fcmToken}")
        // Pairs with onStop, so the @Subscribe handlers below run only while the activity is
        // started.
        subscribeToEventBus()
        // Reconciles the push-notification state each time the activity becomes visible.
        setPushNotificationOnStart()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeToEventBus()
    }

    override fun onDestroy() {
        // Cancels the timers before teardown so that no delayed reset reaches
        // mapOperationViewModel afterwards.
        locationCallback.cancelTimers()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles push taps that arrive while this activity already exists. getIntent is not
        // replaced here; only the new intent is resolved.
        intent?.let {
            resolveIntent(it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                // Cleared on any answer, which turns off the forced request in
                // requestLocationPermissions from then on.
                sharedPrefRepository.locationPermissionNotAskedOnTheFirstTime = false
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.i("Location permission was granted")
                    // Validation creates the location client, fetches the last location and starts
                    // updates.
                    validateLocationRequestSettings()
                } else {
                    Timber.i("Location permission was NOT granted")
                    // Shows the find-my-location control when permission is denied or the dialog
                    // is dismissed.
                    mainViewModel.findMyLocationVisible.value = true
                    // Clear callback so we don't execute it later on
                    Dialogger.clearPostLocationCallback()
                }

                // Runs in both branches, so the showcase continues whatever the user answered.
                showCaseViewModel.startListeningForSetupIfNotShowed()
            }

            PUSH_NOTIFICATION_PERMISSION_REQUEST_CODE -> {
                // We clear this permission flag, we either way got an answer from the user
                prefManager.pushNotificationPermissionNotAskedOnTheFirstTime = false
                // An empty result array, as happens when the request is cancelled, counts as
                // denied.
                mainViewModel.updatePushNotification(
                    if (grantResults.isNotEmpty()) grantResults[0] == PackageManager.PERMISSION_GRANTED else false
                )
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Delivered on the main thread. Removing the sticky copy keeps the logout from being delivered
     * again to later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutUserEvent(event: LogoutUserEvent) {
        Timber.i("Got logout user event")
        // consumes the event
        EventBus.getDefault().removeStickyEvent(event)
        mainViewModel.logOutUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadUserEvent(event: ReloadUserEvent) {
        Timber.i("Got reload user event")
        mainViewModel.refreshCustomer()
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private fun checkPlayServices(): Boolean {
        // A resolvable error shows Play Services' own dialog and leaves the activity open; any
        // other error finishes the activity. Both paths return false.
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000)?.show()
            } else {
                Timber.e("This device is not supported by Google Play Services.")
                supportFinishAfterTransition()
            }
            return false
        }
        return true
    }

    private fun checkPrivacyConsentFlow() {
        privacyViewModel.displayPrivacyBanner(PrivacyViewModel.PrivacyFlow.PUSH_OR_REMINDER)
    }

    /**
     * Reads the "type" extra and maps it through RejsePushType.from. The six listed types rebuild
     * a Message from the extras; relatedMessageId, title and body fall back to empty strings.
     * SentTime must be an offset date-time string that OffsetDateTime.parse accepts.
     */
    private fun handlePushNotifications(intent: Intent) {
        intent.extras?.let { bundle ->
            val type = bundle.getString("type")
            Timber.d("Push-intent type is: $type")
            when (RejsePushType.from(type)) {
                RejsePushType.TICKET_CANCEL,
                RejsePushType.TICKET_UPDATED,
                RejsePushType.CUSTOMER_UPDATED,
                RejsePushType.TICKET_REFUND,
                RejsePushType.NEW_MESSAGE,
                RejsePushType.CARD_SUBSCRIPTION -> {
                    val messageId = bundle.getString("relatedMessageId", "")
                    val intentParams = Intent(this, MessageCentreMainActivity::class.java)

                    val title = bundle.getString("title", "")
                    val body = bundle.getString("body", "")
                    val sentTime = OffsetDateTime.parse(bundle.getString("SentTime"))
                    val linkTypeString = bundle.getString("linkType")
                    val link = bundle.getString("link")
                    val linkType: InAppMessageLinkType? = InAppMessageLinkType.fromString(linkTypeString)
                    val message = Message(messageId, title, body, sentTime, linkValue = link, linkType = linkType)

                    // Tells MessageCentreMainActivity which screen to open first, using
                    // MessageDetailFragment's simple class name as the key value.
                    intentParams.putExtra("startLocation", MessageDetailFragment::class.simpleName)
                    intentParams.putExtra("BUNDLE_MESSAGE", message)
                    // Launched through startMessageDetailsForResult, so returning from the details
                    // reloads the messages.
                    startMessageDetailsForResult.launch(intentParams)
                }

                RejsePushType.APP_WARNING -> {
                }

                RejsePushType.BETA_INVITE -> {
                }

                RejsePushType.UNKNOWN   -> {
                    // nothing to do here
                }
            }
        }
    }

    /**
     * Runs once per onboarding. If OS notifications are off and prefManager's not-asked flag is
     * set, it asks for permission with force taken from that same flag. If notifications are on,
     * it creates the channel and reports true when the flag is set. Setting onBoardingAsked
     * afterwards also makes askedLocationPermissionAfterOnboarding do nothing from then on.
     */
    private fun initAfterOnboarding() {
        if (sharedPrefRepository.onBoardingAsked.not()) {
            Timber.i("Login flow completed successfully")
            // this Boolean that describe if user got the system permission shared via the activity
            val hasOsPushNotification = NotificationManagerCompat.from(this).areNotificationsEnabled()
            val pushNotificationAskedOnTheFirstTime = prefManager.pushNotificationPermissionNotAskedOnTheFirstTime

            if (hasOsPushNotification.not()) {
                if (pushNotificationAskedOnTheFirstTime) {
                    PermissionsUtils.askForPushNotificationPermission(
                        activity = this,
                        force = prefManager.pushNotificationPermissionNotAskedOnTheFirstTime
                    )
                }
            } else {
                RejseNotificationHandler.createChannelAndHandleNotifications(this)
                if (pushNotificationAskedOnTheFirstTime) {
                    // This branch runs only when OS notifications are enabled, so the value passed
                    // is always true.
                    mainViewModel.updatePushNotification(hasOsPushNotification)
                }
            }
            sharedPrefRepository.onBoardingAsked = true
        }
    }

    private fun initResultListeners() {
        // Get Consents ActivityResultLauncher
        baseConsentListener = registerForActivityResult(GetConsents(this)) {
            privacyViewModel.changeAppConsents(it)
        }
    }

    private fun requestLocationPermissions() {
        // The request is forced until the first location answer clears the flag in
        // onRequestPermissionsResult.
        PermissionsUtils.askForLocationPermission(
            activity = this,
            forceRequestFromPermissionDialog = sharedPrefRepository.locationPermissionNotAskedOnTheFirstTime
        )
    }

    private fun resolveIntent(inputIntent: Intent) {
        Timber.i("resolveIntent action: ${inputIntent.action}")
        Timber.d("resolveIntent: ${HelperUtils.printBundle(inputIntent.extras)}")

        // on start application
        if (inputIntent.action == Intent.ACTION_MAIN) {
            handlePushNotifications(inputIntent)
        }
    }

    /**
     * If prefs say push is on but the OS has notifications disabled, the view model is told false.
     * Every other combination is left to synchronizeNotificationPermission.
     */
    private fun setPushNotificationOnStart() {
        val hasOsPushNotification = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val hasPushNotifications = prefManager.pushNotificationEnabled

        Timber.d("hasOsPushNotification: $hasOsPushNotification | hasPushNotifications $hasPushNotifications | ")

        if (hasOsPushNotification.not() && hasPushNotifications) {
            // update prefs
            mainViewModel.updatePushNotification(false)
        } else {
            mainViewModel.synchronizeNotificationPermission()
        }
    }

    /**
     * Each collector ties a view-model stream to a UI action. The consent-banner collector needs
     * baseConsentListener, which initResultListeners assigns later in onCreate.
     */
    private fun setupFlows() {
        // Listen to getConsents click
        collectFlow(privacyViewModel.showConsentBannerFlow) {
            // Show base consents screen
            privacyViewModel.sdk?.displayConsents(baseConsentListener)
        }

        // A true value restarts the app, which completes the logout started by onLogoutUserEvent.
        collectFlow(mainViewModel.shallLogOutUser) {
            if (it) {
                restartApp(this)
            }
        }

        // Onboarding follow-up runs only once the showcase reports it has finished.
        collectFlow(showCaseViewModel.showcaseFinished) {
            if (it) {
                initAfterOnboarding()
            }
        }

        // Collected from CREATED, so the SDK is installed even before the activity starts. Null
        // values are skipped, and each non-null SDK is given to App and then triggers the
        // PUSH_OR_REMINDER banner check.
        collectFlow(privacyViewModel.privacySdk, Lifecycle.State.CREATED) {
            it?.let { privacySdk ->
                (application as App).setupPrivacySdk(privacySdk)
                checkPrivacyConsentFlow()
            }
        }

        // When the customer is not blocked, the location prompt runs straight away; when blocked,
        // it runs only after the user confirms the dialog.
        collectFlow(mainViewModel.onBlockedCustomerEvent, Lifecycle.State.CREATED) { blockedCustomerDetails ->
            if (blockedCustomerDetails == null) {
                askedLocationPermissionAfterOnboarding()
            } else {
                BasePromptDialog(this)
                    .setTitle(blockedCustomerDetails.title)
                    .setMessage(blockedCustomerDetails.message)
                    .setPositiveButton(Translation.defaultSection.ok) {
                        askedLocationPermissionAfterOnboarding()
                        it.dismiss()
                    }
                    .safeShow(this)
            }
        }
    }

    /**
     * Does nothing until validateLocationRequestSettings has created locationClient. Callbacks are
     * delivered on the main looper, which the Handler timers in locationCallback also use.
     */
    private fun startLocationUpdates() {
        Timber.i("startLocationUpdates")
        locationClient?.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper(),
        )
    }

    /**
     * Checks the device settings against locationRequest. On success it logs the states and sets
     * findMyLocationVisible from the permissions, then fetches the last location. On failure it
     * tries the system resolution dialog.
     */
    private fun validateLocationRequestSettings() {
        if (PermissionsUtils.isLocationAvailable(this)) {
            Timber.d("Validating location request settings...")
            locationClient = LocationServices.getFusedLocationProviderClient(this)
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(this)
            client.checkLocationSettings(builder.build()).apply {
                this.addOnSuccessListener {
                    it?.locationSettingsStates?.let { state ->
                        val LCR_LOG = "Location settings: (LocationSettingsResponse.locationSettingsStates)\n" +
                            "\tName \t\tPresent, \tUsable\n\t------------------------------" +
                            "\n\tBLE: \t\t${state.isBlePresent},\t\t${state.isBleUsable}" +
                            "\n\tGPS: \t\t${state.isGpsPresent},\t\t${state.isGpsUsable}" +
                            "\n\tNET: \t\t${state.isNetworkLocationPresent},\t\t${state.isNetworkLocationUsable}" +
                            "\n\tLOCATION: \t${state.isLocationPresent},\t\t${state.isLocationUsable}"
                        Timber.v(LCR_LOG)

                        val areFineLocationGranted = ContextCompat.checkSelfPermission(
                            this@MapActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        val areCoarseLocationGranted = ContextCompat.checkSelfPermission(
                            this@MapActivity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED

                        val LPC_LOG = "Location permissions: (ActivityCompat.checkSelfPermission)\n" +
                            "\tType        Granted\n\t-------------------" +
                            "\n\tFine:       $areFineLocationGranted" +
                            "\n\tCoarse:     $areCoarseLocationGranted"
                        Timber.v(LPC_LOG)
                        // The control shows only when neither fine nor coarse location is granted;
                        // either one hides it.
                        mainViewModel.findMyLocationVisible.value = !areFineLocationGranted && !areCoarseLocationGranted
                    }

                    // Fetch the last known location, then start regular location updates
                    locationClient?.lastLocation?.apply {
                        this.addOnCompleteListener { r ->
                            this@MapActivity.apply {
                                // Updates start before the result is read, so they run even if the
                                // last-location task failed.
                                startLocationUpdates()
                                try {
                                    Timber.v("LastLocationTask completed: (FusedLocationProviderClient.lastLocation)")
                                    // Hidden before result is read. A failed task makes the result
                                    // getter throw, and the catch below logs that error.
                                    mainViewModel.findMyLocationVisible.value = false
                                    val latLong = LatLong.fromLocation(r.result)
                                    mapOperationViewModel.updateCurrentLocation(latLong)
                                    mainHandler.post {
                                        // Runs and clears the callback Dialogger holds; a location
                                        // denial in onRequestPermissionsResult clears the same
                                        // callback without running it.
                                        Dialogger.runAndClearPostLocationCallback()
                                    }
                                } catch (err: Throwable) {
                                    Timber.e(IllegalStateException("LastLocationTask completed, but with an error: $err"))
                                }
                            }
                        }
                    }
                }
                this.addOnFailureListener {
                    Timber.w(
                        IllegalStateException(
                            "LocationSettingsRequest could not be validated, attempting to resolve..."
                        )
                    )
                    // Only a resolvable settings failure shows the resolution dialog; every other
                    // failure is just logged above.
                    if (it is ResolvableApiException) {
                        // Location settings are not satisfied and could be resolved. Attempt resolution.
                        try {
                            it.startResolutionForResult(
                                this@MapActivity,
                                5434
                            )
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    }
                }
            }
        }
    }
}
