/*
 * Shows a settings screen where the user toggles push notifications, location, e-mail receipts and
 * biometric use, and opens the marketing and privacy consent screens. onCreate inflates the
 * layout, registers the consent result launcher, fills texts and accessibility labels, syncs the
 * switches through updateState, then wires click listeners and flow collectors. Switch listeners
 * react to user taps by showing dialogs, launching activities or asking for permissions; the
 * outcomes return through onActivityResult and onRequestPermissionsResult, which update view
 * models or prefs and call updateState again. Listeners are detached before isChecked is set from
 * code, so syncing never re-opens the prompts.
 */
package dk.lanvenor.app.features.main.profile.permission

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.App
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.BiometricUtils
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.core.utilities.PermissionsUtils
import dk.lanvenor.app.databinding.ActivityPermissionBinding
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.BiometricActivity
import dk.lanvenor.app.features.privacy.PrivacyViewModel
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.lanvenor.app.features.userconsent.MarketingConsentActivityArgs
import dk.lanvenor.app.features.userconsent.UserConsentTypeFlow
import com.belbebex.mobileconsents.GetConsents
import javax.inject.Inject
import timber.log.Timber

/**
 * customer and sharedPrefs are injected during super.onCreate, so updateState can read them from
 * onCreate onward.
 */
@AndroidEntryPoint
class PermissionActivity : Hilt_PermissionActivity() {

    /**
     * Holds the notification permission state: its notificationPermission flow drives the push
     * switch, and each path that settles a notification decision reports through
     * changeNotificationPermission.
     */
    private val systemPermissionViewModel: SystemPermissionViewModel by viewModels()

    /**
     * Supplies receipt updates, the loading and error flows for the receipt switch, and
     * shallShowMarketingOption for the marketing section.
     */
    private val viewModel: PermissionViewModel by viewModels()

    /**
     * Receives the consent SDK in onCreate; its showConsentBannerFlow is what opens the consent
     * screen through baseConsentListener.
     */
    private val privacyViewModel: PrivacyViewModel by viewModels()

    private lateinit var binding: ActivityPermissionBinding

    /**
     * Assigned in initResultListeners from onCreate, because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private lateinit var baseConsentListener: ActivityResultLauncher<*>

    /**
     * Turning off clears the stored preference to null, which updateState reads as off. Turning on
     * without enrolled biometrics shows an alert and unchecks again. Otherwise BiometricActivity
     * is launched, and the preference only becomes true once onActivityResult sees RESULT_OK.
     */
    private val biometricCheckedChange = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        setContentDescription()
        if (!isChecked) {
            compoundButton.announceForAccessibility(Translation.accessibility.switchOff)
            sharedPrefs!!.useBiometric = null
            return@OnCheckedChangeListener
        }
        compoundButton.announceForAccessibility(Translation.accessibility.switchOn)
        if (!BiometricUtils.hasEnrolledBiometrics(this)) {
            BiometricUtils.showBiometricAlert(this)
            // Unchecking fires this same listener with isChecked false, which clears useBiometric.
            compoundButton.isChecked = false

            return@OnCheckedChangeListener
        }
        // Fade transitions replace the slide set in onCreate for the trip to BiometricActivity and
        // back.
        window.apply {
            exitTransition = fadeTransition
            reenterTransition = fadeTransition
        }
        ActivityCompat.startActivityForResult(
            this,
            Intent(this, BiometricActivity::class.java),
            REQUEST_BIOMETRIC,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    /**
     * Turning on asks through the GPS dialog; turning off only opens the app's system detail
     * screen, and the switch is re-synced to the real permission by updateState in onResume when
     * the user returns.
     */
    private val locationCheckedChange = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        setContentDescription()
        if (isChecked) {
            compoundButton.announceForAccessibility(Translation.accessibility.switchOn)
            showEnableGPSDialog()
        } else {
            PermissionsUtils.openAppDetailScreen(this)
            compoundButton.announceForAccessibility(Translation.accessibility.switchOff)
        }
    }

    @Inject
    lateinit var customer: CustomerManager
    @Inject
    lateinit var sharedPrefs: SharedPrefsRepository

    /**
     * Matched in onActivityResult alongside 4460 and 4459, so the codes must stay distinct.
     */
    private val REQUEST_BIOMETRIC = 4567
    /**
     * Not matched in onActivityResult; that result falls to the else branch and the posted
     * updateState, whose checkEmailReceipt picks up any e-mail the user just entered.
     */
    private val REQUEST_USERINFO_CARD = 24825

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initResultListeners()
        window.apply {
            enterTransition = slideRightTransition
            exitTransition = slideRightTransition
        }

        // Every way out reports RESULT_CANCELED, since nothing here sets another result.
        setResult(RESULT_CANCELED)
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
        }
        // Given before setupFlows starts collecting showConsentBannerFlow, which falls back to an
        // error dialog when privacyViewModel.sdk is null.
        privacyViewModel.setConsentSdk((application as App).privacySDKSafe)

        applyTextToView()

        setContentDescription()

        updateState()

        setupListeners()
        setupFlows()

        // The row is only made visible when biometrics are enrolled at creation; otherwise it
        // keeps the visibility set in the layout.
        if (BiometricUtils.hasEnrolledBiometrics(this)) {
            binding.biometricLl.visibility = View.VISIBLE
        }

        // Instead of being detached, this listener filters code-driven changes: with an e-mail set
        // and emailReciept already equal to isChecked it returns early. Example: email present,
        // emailReciept true, checkEmailReceipt sets true, so nothing is sent. Without an e-mail,
        // checking opens the encouraging popup and unchecking does nothing.
        binding.receiptSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            setContentDescription()
            val emailSet = !customer.customer.email.isNullOrEmpty()
            if (emailSet && customer.customer.emailReciept == isChecked) return@setOnCheckedChangeListener

            compoundButton.announceForAccessibility(
                if (isChecked) Translation.accessibility.switchOn else Translation.accessibility.switchOff
            )

            if (!emailSet) {
                if (isChecked) encouragingEmailPopup()
                return@setOnCheckedChangeListener
            }
            // The switch is greyed out while loadingFlow is true, and an error reverts it to the
            // stored value.
            updateCustomer(binding.receiptSwitch.isChecked)
        }
    }

    /**
     * Re-syncs after returning from system screens, such as app details or location permission
     * dialogs.
     */
    override fun onResume() {
        super.onResume()
        updateState()
    }

    private fun applyTextToView() {
        binding.run {
            toolbarInclude.toolbarTitle.text = Translation.permissions.title
            pushNotificationsTitle.text = Translation.permissions.notificationTitle
            pushNotificationsDescription.text =
                Translation.permissions.pushNotificationsDescription
            notificationSectionTV.text = Translation.permissions.notificationSectionTitle
            notificationMarketingSectionTV.text =
                Translation.consent.permissionSettingsSectionHeader
            permissionSectionTV.text = Translation.permissions.permissionSectionTitle
        }
    }

    /**
     * Needs both a non-empty e-mail and emailReciept true; a null emailReciept counts as off.
     */
    private fun checkEmailReceipt() {
        binding.receiptSwitch.isChecked =
            !customer.customer.email.isNullOrEmpty() && customer.customer.emailReciept == true
    }

    /**
     * Confirming opens UserInfoCardActivity marked with FROM_PERMISSION; declining resets the
     * switch, which is off because there is no e-mail.
     */
    private fun encouragingEmailPopup() {
        val title = Translation.enableEmailReceiptDialog.title
        val message = Translation.enableEmailReceiptDialog.message

        Dialogger.showEnablePermissionDialog(this, title, message, {
            val intent = Intent(this, UserInfoCardActivity::class.java)
            intent.putExtra(UserInfoCardActivity.FlowType.FROM_PERMISSION.text, true)
            startActivityForResult(intent, REQUEST_USERINFO_CARD)
        }) {
            checkEmailReceipt()
        }
    }

    /**
     * The consent choices returned by the SDK screen go straight to the privacy view model.
     */
    private fun initResultListeners() {
        baseConsentListener =
            registerForActivityResult(GetConsents(this)) { result ->
                privacyViewModel.changeAppConsents(result)
            }
    }

    /**
     * Runs after each toggle and in updateState, so each switch's label matches its current
     * checked state.
     */
    private fun setContentDescription() {
        binding.run {
            toolbarInclude.toolbar.navigationContentDescription = Translation.defaultSection.back

            toolbarInclude.toolbarTitle.contentDescription =
                "${Translation.permissions.title} ${Translation.accessibility.header}"

            pushNotificationsSwitch.contentDescription =
                if (pushNotificationsSwitch.isChecked) Translation.accessibility.switchOn
                else Translation.accessibility.switchOff
            locationSwitch.contentDescription =
                if (locationSwitch.isChecked) Translation.accessibility.switchOn
                else Translation.accessibility.switchOff

            receiptSwitch.contentDescription =
                if (receiptSwitch.isChecked) Translation.accessibility.switchOn
                else Translation.accessibility.switchOff
            biometricSwitch.contentDescription =
                if (biometricSwitch.isChecked) Translation.accessibility.switchOn
                else Translation.accessibility.switchOff

            marketingMoreInfoBtn.contentDescription =
                Translation.accessibility.moreInformationLabel
            privacyMoreInfoBtn.contentDescription =
                Translation.accessibility.moreInformationLabel
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // On any result other than RESULT_OK the preference is unchanged, and the posted
            // updateState flips the switch back off.
            REQUEST_BIOMETRIC -> {
                if (resultCode == RESULT_OK) {
                    sharedPrefs!!.useBiometric = true
                }
            }
            4460 -> {
                updateState()
            }
            4459 -> {
                // Returning from the notification settings
                val isEnabled =
                    NotificationManagerCompat.from(this@PermissionActivity).areNotificationsEnabled()
                systemPermissionViewModel.changeNotificationPermission(isEnabled)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
        // Update the screen once everything else is done
        mainHandler.post { updateState() }
    }

    /**
     * Location and biometric listeners are removed while isChecked is set, so syncing does not
     * open the GPS dialog, the app detail screen or BiometricActivity. The receipt switch relies
     * on its own guard, and the push switch is synced by its flow.
     */
    private fun updateState() {
        checkEmailReceipt()
        binding.run {
            locationSwitch.setOnCheckedChangeListener(null)
            biometricSwitch.setOnCheckedChangeListener(null)

            // A null preference is shown as off.
            val useBiometrics = sharedPrefs!!.useBiometric
            locationSwitch.isChecked = PermissionsUtils.hasLocationPermission(this@PermissionActivity)
            biometricSwitch.isChecked = useBiometrics ?: false

            locationSwitch.setOnCheckedChangeListener(locationCheckedChange)
            biometricSwitch.setOnCheckedChangeListener(biometricCheckedChange)

            marketingConsentSectionLl.visibility =
                if (!viewModel.shallShowMarketingOption()) View.GONE else View.VISIBLE
        }
        setContentDescription()
    }

    private fun setupFlows() {
        // Each emission is mirrored into the switch with notificationSwitchListener detached, then
        // the listener is put back.
        collectFlow(systemPermissionViewModel.notificationPermission) {
            binding.pushNotificationsSwitch.setOnCheckedChangeListener(null)
            binding.pushNotificationsSwitch.isChecked = it
            setContentDescription()

            binding.pushNotificationsSwitch.setOnCheckedChangeListener(notificationSwitchListener)
        }

        // Restores the receipt switch to the stored customer value before the error dialog
        // appears.
        collectFlow(viewModel.viewErrorFlow) {
            checkEmailReceipt()
            showErrorDialog(it)
        }

        // Disabling the switch during an update keeps the user from starting a second request
        // while one runs.
        collectFlow(viewModel.loadingFlow) {
            if (it) {
                binding.receiptSwitch.disableAndGreyOut()
            } else {
                binding.receiptSwitch.enableAndResetColor()
            }
        }

        // PRIVACY
        collectFlow(privacyViewModel.viewErrorFlow) { showErrorDialog(it) }

        // Offline or with no SDK the unknown error dialog is shown; otherwise the consent screen
        // opens and its result comes back through baseConsentListener.
        collectFlow(privacyViewModel.showConsentBannerFlow) {
            fun loadError() =
                Dialogger.showUnknownErrorDialog(this)

            if (!InternetService.getInstance().isInternetAvailable) {
                loadError()
            } else {
                privacyViewModel.sdk?.displayConsents(baseConsentListener) ?: loadError()
            }
        }
    }

    /**
     * Being a property, it is initialised before onCreate runs, so setupFlows can attach it
     * although it is declared later. Cancel and dismiss report false, which the flow turns into an
     * unchecked switch. Enable reports true when notifications are already allowed; otherwise it
     * hands off to PermissionsUtils with the first-time flag.
     */
    private val notificationSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        setContentDescription()
        if (isChecked) {
            BasePromptDialog(this).apply {
                setTitle(Translation.notificationspermissionsdialog.title)
                setMessage(Translation.notificationspermissionsdialog.message)
                setNegativeButton(Translation.defaultSection.cancel) {
                    it.dismiss()
                    systemPermissionViewModel.changeNotificationPermission(false)
                }
                setPositiveButton(Translation.defaultSection.enable) {
                    it.dismiss()
                    if (NotificationManagerCompat.from(this@PermissionActivity).areNotificationsEnabled()) {
                        systemPermissionViewModel.changeNotificationPermission(true)
                    } else {
                        PermissionsUtils.askForPushNotificationPermission(
                            this@PermissionActivity,
                            prefManager.pushNotificationPermissionNotAskedOnTheFirstTime
                        )
                    }
                }
                setOnDialogCancelListener {
                    it.cancel()
                    systemPermissionViewModel.changeNotificationPermission(false)
                }
                show()
            }
        } else {
            // Only records false in the view model; the system setting is not changed here.
            systemPermissionViewModel.changeNotificationPermission(false)
        }
    }

    private fun setupListeners() {
        // Opens the marketing consent screen in the PROFILE flow with fade transitions.
        binding.userMarketingConsentLl.setOnClickListener {
            window.apply {
                exitTransition = fadeTransition
                reenterTransition = fadeTransition
            }
            val intent = Intent(this, MarketingConsentActivity::class.java)
            intent.putExtras(
                MarketingConsentActivityArgs(flowType = UserConsentTypeFlow.PROFILE)
                .toBundle()
            )
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
            )
        }

        binding.userPrivacyConsentLl.setOnClickListener {
            // The banner itself is shown by the showConsentBannerFlow collector in setupFlows when
            // that flow emits.
            privacyViewModel.displayPrivacyBanner(PrivacyViewModel.PrivacyFlow.NO_PROMPT)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            3459 -> {
                // Push notification permission
                prefManager.pushNotificationPermissionNotAskedOnTheFirstTime = false
                // Empty grantResults, as after an interrupted request, counts as denied.
                val accept = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                systemPermissionViewModel.changeNotificationPermission(accept)
            }
            3458 -> {
                // Location permission
                prefManager.locationPermissionNotAskedOnTheFirstTime = false
                // Only logs the outcome; the location switch is refreshed by updateState in
                // onResume.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.i("Location permission was granted")
                } else {
                    Timber.w("Location permission was NOT granted")
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }


    /**
     * The switch is already checked when this dialog shows, so Cancel calls updateState to set it
     * back from the real permission state.
     */
    private fun showEnableGPSDialog() {
        BasePromptDialog(this)
            .setTitle(Translation.enablegpsdialog.title)
            .setMessage(Translation.enablegpsdialog.message)
            .setPositiveButton(Translation.defaultSection.enable) {
                it.dismiss()
                PermissionsUtils.askForLocationPermission(
                    this,
                    sharedPrefs!!.locationPermissionNotAskedOnTheFirstTime
                )
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
                updateState()
            }
            .show()
    }

    /**
     * The result comes back through loadingFlow and viewErrorFlow, collected in setupFlows.
     */
    private fun updateCustomer(isReceipt: Boolean) {
        viewModel.updateCustomer(isReceipt)
    }
}
