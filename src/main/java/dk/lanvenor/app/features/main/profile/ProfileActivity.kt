/*
 * Shows the user's profile screen as a list of buttons, most of which open another screen with a
 * scene transition, plus logout, PIN reset and user restore actions. Labels come from Translation
 * and are set again on every resume. Live values such as the phone number, unread message count
 * and subscription count arrive through flows on ProfileViewModel that setupFlows collects. Three
 * child screens are started for a result under request codes 3888, 3342 and 3344, and
 * onActivityResult either refreshes the phone line or closes this screen while passing the child's
 * result on. Logout starts either from a confirmation dialog or from a LogoutUserEvent on the
 * event bus, and both paths call logOutUser.
 */
package dk.lanvenor.app.features.main.profile

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.restartApp
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.LogoutUserEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.lanvenor.app.databinding.ActivityProfileBinding
import dk.lanvenor.app.features.debug.DebugActivity
import dk.lanvenor.app.features.main.messageCenter.MessageCentreMainActivity
import dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneActivity
import dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserActivity
import dk.lanvenor.app.features.main.profile.language.LanguageActivity
import dk.lanvenor.app.features.main.profile.paymentCards.CardEditActivity
import dk.lanvenor.app.features.main.profile.permission.PermissionActivity
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity
import dk.lanvenor.app.features.main.profile.restore.RestoreUserActivity
import dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionActivity
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PincodeActivity
import dk.lanvenor.app.features.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    /**
     * Used first in onCreate, where binding.root becomes the content view; every click handler and
     * flow collector writes through this one instance.
     */
    private val binding: ActivityProfileBinding by viewBinding(ActivityProfileBinding::inflate)
    /**
     * Obtained through viewModels, so it is scoped to this activity and keeps its flows and
     * customer value across configuration changes.
     */
    private val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Each request code is checked on its own with no else branch, and any result code other than
     * RESULT_OK is ignored for all three.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3888: restore user flow, refresh the shown phone number
        if (requestCode == 3888) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the current customer snapshot directly rather than waiting for the
                // customer flow; countryCode "+45" and phone "12345678" give "+45 12345678", the
                // same format setupFlows uses.
                binding.profilePhoneBtn.textLine2 = "${profileViewModel.customer.value.countryCode} ${profileViewModel.customer.value.phone}"
                // Joins the label and the number so a screen reader announces both together.
                binding.profilePhoneBtn.contentDescription = "${binding.profilePhoneBtn.textLine1} ${binding.profilePhoneBtn.textLine2}"
            }
        }
        // 3342: purchase history flow
        if (requestCode == 3342) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    // A missing extra defaults to false, so a plain RESULT_OK from the child
                    // leaves this screen open.
                    val closeParent = it.getBooleanExtra("closeParent", false)
                    if (closeParent) {
                        // The child's intent is forwarded unchanged as this activity's result, so
                        // whichever screen started the profile can read the same closeParent flag
                        // and close in turn.
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            }
        }

        // 3344: customer center flow
        if (requestCode == 3344) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    val closeParent = it.getBooleanExtra("closeParent", false)
                    if (closeParent) {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }

            }
        }
    }

    /**
     * Reports RESULT_CANCELED so a caller can tell a normal back press from the forwarded
     * RESULT_OK of the close chain.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These bottom slides apply only until a button runs; most click handlers replace the
        // window's exit and reenter transitions with left slides, and those stay on the window
        // afterwards.
        window.enterTransition = slideBottomTransition
        window.exitTransition = slideBottomTransition
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            // supportFinishAfterTransition lets the exit transition play before the activity
            // finishes.
            supportFinishAfterTransition()
        }
        // Also called from onResume, so the labels follow a language change made on another screen
        // once the user comes back.
        setTranslations()
        binding.profilePhoneBtn.setOnClickListener {
            Intent(this, ChangePhoneActivity::class.java).also { intent1 ->
                this.window.exitTransition = slideLeftTransition
                this.window.reenterTransition = slideLeftTransition
                ContextCompat.startActivity(this, intent1,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }

        // The toolbar title opens the debug screen only in non-production flavors; in production
        // it gets no click listener.
        if (BuildFlavorUtils.isNonProd()) {
            binding.toolbarTitle.setOnClickListener {
                Intent(this, DebugActivity::class.java).also { intent1 ->
                    this.window.exitTransition = slideLeftTransition
                    this.window.reenterTransition = slideLeftTransition
                    ContextCompat.startActivity(this, intent1,
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
                }
            }
        }

        binding.profileCardsBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(this, CardEditActivity::class.java).also { intent ->
                ContextCompat.startActivity(this, intent,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }
        binding.resetPasswordBtn.setOnClickListener {
            // The PIN screen opens only after the user confirms the warning dialog. The
            // registerForANewPinCode collector sends the same two extras, so both paths open the
            // PIN screen in the same way.
            showPasswordResetWarningDialog {
                Intent(this, PincodeActivity::class.java).also { intent ->
                    intent.putExtra("dontFingerFace", true)
                    intent.putExtra("definePincode", true)
                    // The window transitions are not changed here, so whichever ones the last
                    // button set stay in effect.
                    startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
                }
            }
        }

        binding.yourInfoBtn.setOnClickListener {
            // Uses bottom slides, the same as this screen's own entry, unlike the left slides of
            // the other buttons.
            this.window.reenterTransition = slideBottomTransition
            this.window.exitTransition = slideBottomTransition
            Intent(this, UserInfoCardActivity::class.java).also { intent ->
                intent.putExtra(UserInfoCardActivity.FlowType.FROM_PROFILE.text, true)
                ContextCompat.startActivity(this, intent,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }

        binding.permissionsBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(this, PermissionActivity::class.java).also { intent ->
                ContextCompat.startActivity(this, intent,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }

        binding.purchaseHistoryBtn.setOnClickListener {
            // Only exitTransition is set, so reenterTransition keeps whatever value it had before.
            // The screen is started for result 3342 so that it can close the profile through
            // closeParent.
            this.window.exitTransition = slideLeftTransition
            Intent(this, PurchaseHistoryActivity::class.java).also { intent ->
                ActivityCompat.startActivityForResult(this, intent, 3342,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }

        binding.subscriptionBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(this, CardSubscriptionActivity::class.java).also { intent ->
                ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }
        binding.languageBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(this, LanguageActivity::class.java).also { intent ->
                ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }
        binding.termsBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(
                this,
                WebViewActivity::class.java).also { intent ->
                intent.putExtra("title", Translation.profile.termsBtn)
                intent.putExtra("url", Translation.profile.termsUrl)
                ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                    .toBundle())
            }
        }

        binding.customerCenterBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            // Started for result 3344, which onActivityResult handles the same way as purchase
            // history.
            Intent(this, MessageCentreMainActivity::class.java).also { intent ->
                ActivityCompat.startActivityForResult(this, intent, 3344,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }

        binding.privacyButton.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(
                this,
                WebViewActivity::class.java).also { intent ->
                intent.putExtra("title", Translation.profile.privacyBtn)
                intent.putExtra("url", Translation.profile.privacyUrl)
                ContextCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                    .toBundle())
            }
        }
        binding.recreateUserBtn.setOnClickListener {
            // The restore screen reports back under 3888, which refreshes the phone line.
            restoreUser()
        }
        binding.deleteUserBtn.setOnClickListener {
            this.window.exitTransition = slideLeftTransition
            this.window.reenterTransition = slideLeftTransition
            Intent(this, DeleteUserActivity::class.java).also {
                ContextCompat.startActivity(this, it,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this).toBundle())
            }
        }
        binding.logoutBtn.setOnClickListener {
            // The dialog only confirms the choice. The logout itself runs in the view model, and
            // its progress and outcome come back through logoutLoading and userShallBeLogOut.
            showLogoutWarningDialog {
                this.profileViewModel.logOutUser()
            }
        }
        // Build details are only shown for development flavors
        val versionCodeAndBuildTypeShow = if ("production".contains("development")) {
            " build-54 (release)"
        } else {
            ""
        }
        // With the suffix the text reads "version 1.9.0 build-54 (release)"; with the empty suffix
        // it reads "version 1.9.0".
        binding.versionTv.text = "version 1.9.0$versionCodeAndBuildTypeShow"
        // Runs once, after every view listener is attached, so each collector writes into views
        // that already exist.
        setupFlows()
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribeToEventBus in onResume so that each pause undoes the registration
        // made by the resume before it.
        unsubscribeToEventBus()
    }

    override fun onResume() {
        super.onResume()
        subscribeToEventBus()
        // The refreshed customer reaches the phone line through the customer flow collected in
        // setupFlows.
        profileViewModel.refreshCustomer()
        setTranslations()

    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the badges update whenever the screen becomes visible again,
        // for example after returning from the message centre.
        profileViewModel.updateUnreadMessagesCount()
        profileViewModel.updateCountSubscriptions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutUserEvent(event: LogoutUserEvent) {
        Timber.i("Got logout user event")
        // Removing the sticky event stops EventBus from delivering it again to later subscribers.
        // Unlike the logout button, this path logs out with no confirmation dialog.
        EventBus.getDefault().removeStickyEvent(event)
        profileViewModel.logOutUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadUserEvent(event: ReloadUserEvent) {
        Timber.i("Got reload user event")
        // Only asks for fresh data; the new values reach the UI through the customer flow.
        profileViewModel.refreshCustomer()
    }

    private fun restoreUser() {
        // Unlike most button handlers, this launch leaves the window transitions unchanged.
        Intent(this, RestoreUserActivity::class.java).also { intent1 ->
            ActivityCompat.startActivityForResult(this, intent1, 3888,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        }
    }

    private fun setTranslations() {
        // Sets every static label on each call. On the phone button only textLine1 is set here;
        // textLine2 comes from the customer data.
        binding.toolbarTitle.text = Translation.profile.title
        binding.toolbar.setNavigationContentDescription(Translation.defaultSection.back)
        // The header text is appended so a screen reader announces the title as a heading, for
        // example "Profile Header".
        binding.toolbarTitle.contentDescription = "${Translation.profile.title} ${Translation.accessibility.header}"
        binding.termsBtn.text = Translation.profile.termsBtn
        binding.resetPasswordBtn.text = Translation.profile.resetPasswordBtn
        binding.languageBtn.text = Translation.profile.languageBtn
        binding.permissionsBtn.text = Translation.profile.permissionsBtn
        binding.logoutBtn.text = Translation.profile.logoutBtn
        binding.purchaseHistoryBtn.text = Translation.profile.purchaseHistoryBtn
        binding.subscriptionBtnTv.text = Translation.profile.subscriptionsBtn
        binding.deleteUserBtn.text = Translation.profile.deleteProfileBtn
        binding.profilePhoneBtn.textLine1 = Translation.profile.yourPhoneNumberLabel
        binding.privacyButton.text = Translation.profile.privacyBtn
        binding.profileCardsBtn.text = Translation.profile.creditCardsBtn
        binding.recreateUserBtn.text = Translation.profile.recreateUserBtn
        binding.yourInfoBtn.text = Translation.profile.yourInformationBtn
    }

    private fun setupFlows() {
        collectFlow(profileViewModel.unreadMessagesCount) {
            // A blank string hides the badge: "" hides it, while "3" shows 3.
            binding.rightCountTv.text = it
            binding.rightCountTv.isVisible = it.isNotBlank()
        }
        collectFlow(profileViewModel.cardSubscriptionsCount) {
            val shouldShowNumber = it.isNotBlank()
            binding.subscriptionBtnCountTv.apply {
                text = it
                isVisible = shouldShowNumber
            }

            // With a count of "2", the description is the subscriptions label, the button word,
            // "2" and the active-subscriptions phrase; with a blank count it is only the label and
            // the button word.
            val suffix = "${Translation.profile.subscriptionsBtn} ${Translation.defaultSection.button}"
            binding.subscriptionBtn.contentDescription = if (shouldShowNumber) {
                "$suffix $it ${Translation.cardSubscription.activeSubscriptionsVoice}"
            }else suffix
        }

        collectFlow(profileViewModel.userShallBeLogOut) {
            // Only a true value restarts the app; false emissions are ignored.
            if (it) {
                restartApp()
            }
        }
        collectFlow(profileViewModel.registerForANewPinCode) {
            // The emitted value is never read; each emission opens the PIN screen once.
            Intent(this, PincodeActivity::class.java).also { intent ->
                intent.putExtra("dontFingerFace", true)
                intent.putExtra("definePincode", true)
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }
        }
        collectFlow(profileViewModel.viewErrorFlow){
            showErrorDialog(it)
        }
        collectFlow(profileViewModel.logoutLoading){
            // While logout is running, the spinner shows and the button is disabled, so a second
            // tap cannot start another logout.
            binding.logoutProgress.isVisible = it
            binding.logoutBtn.isEnabled = !it
        }

        collectFlow(profileViewModel.customer){
            binding.profilePhoneBtn.apply {
                textLine2 = "${it.countryCode} ${it.phone}"
                // textLine1 was set by setTranslations, so the description holds the label
                // followed by the number.
                contentDescription = "$textLine1 $textLine2"
            }
        }
    }

    /**
     * The positive button runs the callback and then dismisses the dialog; the negative button
     * only dismisses it, so nothing else happens on cancel.
     */
    private fun showLogoutWarningDialog(callback: () -> Unit) {
        BasePromptDialog(this)
            .setTitle(Translation.logoutwarningdialog.title)
            .setMessage(Translation.logoutwarningdialog.message)
            .setPositiveButton(Translation.defaultSection.continy) {
                callback()
                it.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
            }
            .show()
    }

    /**
     * Has the same shape as the logout dialog, but its texts and its positive button label come
     * from the reset and pincode translations.
     */
    private fun showPasswordResetWarningDialog(callback: () -> Unit) {
        BasePromptDialog(this)
            .setTitle(Translation.resetpasswordwarningdialog.title)
            .setMessage(Translation.resetpasswordwarningdialog.message)
            .setPositiveButton(Translation.pincode.invalidateButton) {
                callback()
                it.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
            }
            .show()
    }

}
