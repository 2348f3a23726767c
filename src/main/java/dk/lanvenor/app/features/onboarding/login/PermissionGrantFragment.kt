/*
 * Shows the onboarding permission step by reusing the login-flow layout with only the permission
 * table visible, and lets the user switch push notifications on or off. The switch listener
 * records the choice in the shared system-permission view model, or starts the runtime permission
 * request if notifications are blocked. The request result goes back into that same view model.
 * setupFlows mirrors the view model's notification state onto the switch with the listener
 * detached, so updates made in code do not fire new requests. Continue saves the switch state and
 * hands control to the hosting activity, and back presses are swallowed.
 */
package dk.lanvenor.app.features.onboarding.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.addAccessibilityAnnounce
import dk.lanvenor.app.arch.extensions.addAccessibilityContentDescription
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.utilities.PermissionsUtils
import dk.lanvenor.app.databinding.FragmentLoginFlowBinding
import dk.lanvenor.app.features.main.profile.permission.SystemPermissionViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.InfoDialog
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PermissionGrantFragment : Hilt_PermissionGrantFragment() {

    private val systemPermissionViewModel: SystemPermissionViewModel by viewModels()
    private val viewModel: OnboardingPermissionViewModel by viewModels()
    /**
     * Assigned in onCreate because registerForActivityResult must be called before the fragment
     * reaches STARTED, so it cannot be registered later from the switch listener.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    @Inject
    lateinit var sharedPref: SharedPrefsRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    private var _binding: FragmentLoginFlowBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)

        // Both outcomes clear the first-time flag, so any later request passes false to
        // PermissionsUtils. The result is pushed into the view model, and its flow then sets the
        // switch. A denial therefore turns the switch back off.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    sharedPref.pushNotificationPermissionNotAskedOnTheFirstTime =
                        false
                    systemPermissionViewModel.changeNotificationPermission(true)
                } else {
                    sharedPref.pushNotificationPermissionNotAskedOnTheFirstTime =
                        false
                    systemPermissionViewModel.changeNotificationPermission(false)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentLoginFlowBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy reachable.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindEvents attaches the switch listener before setupFlows starts collecting, so the
        // collector's detach and re-attach always restores a listener that is already in place.
        setupInitialUI()
        setupTranslations()
        bindEvents()
        setupFlows()
    }

    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, windowInsets ->
            // Insets are passed on unconsumed
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${windowInsets.toMeaningfulStringForSystemBar()}")
            windowInsets
        }
    }

    private fun bindEvents() {
        binding.pushNotificationInfoBtn.setOnClickListener {
            val dialog = InfoDialog(requireContext())
                .apply {
                    setTitle(Translation.onboardingPermission.pushNotificationInfoTitle)
                    setMessage(Translation.onboardingPermission.pushNotificationInfoMessage)
                }
            dialog.show()
        }
        binding.onboardContinueBtn.setOnClickListener {
            savePushNotification()
            // The as? cast yields null for any other host activity; the preference is still saved,
            // but no navigation happens.
            val onboardingActivity = requireActivity() as? OnboardingActivity
            if (viewModel.shallShowMarketingOption()) {
                onboardingActivity?.openMarketingConsent()
            } else {
                onboardingActivity?.closeOnboarding()
            }
        }
        binding.pushNotificationsSwitch.setOnCheckedChangeListener(pushNotificationsSwitchListener)
        // Tied to viewLifecycleOwner, so back presses are ignored only while this view exists and
        // the callback is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Nothing
                }
            })
    }

    private fun savePushNotification() {
        // Saves what the switch shows, which is whatever the view model last emitted or the user
        // last toggled.
        sharedPref.pushNotificationEnabled = binding.pushNotificationsSwitch.isChecked
    }

    private fun setupFlows() {
        collectFlow(systemPermissionViewModel.notificationPermission) { isAllowed ->
            binding.pushNotificationsSwitch.setOnCheckedChangeListener(null)
            binding.pushNotificationsSwitch.isChecked = isAllowed
            binding.pushNotificationsSwitch.setOnCheckedChangeListener(pushNotificationsSwitchListener)
        }
    }

    private fun setupInitialUI() {
        with(binding) {
            loginInputTable.gone()
            onboardPhoneEt.gone()
            securityCodeLayout.gone()
            permissionTable.visible()
            onboardNewSmsBtn.gone()
            onboardContinueBtn.isEnabled = true
            loginDotIndicator.visible()
            backBtn.invisible()
            loginDotIndicator.selectDot(3)
        }
    }

    private fun setupTranslations() {
        binding.pushNotificationsSwitch.addAccessibilityContentDescription()

        with(binding) {
            pushNotificationInfoBtn.contentDescription =
                Translation.accessibility.moreInformationLabel

            onboardTitleTv.text = Translation.onboardingPermission.title
            onboardTitle2Tv.text = Translation.onboardingPermission.subTitle
            onboardContinueBtn.text = Translation.defaultSection.continy
        }
    }

    /**
     * Kept as a property so the same instance can be detached and re-attached by the flow
     * collector.
     */
    private val pushNotificationsSwitchListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.pushNotificationsSwitch.addAccessibilityAnnounce(isChecked)
            if (isChecked) {
                // For example, turning the switch on while notifications are already enabled
                // records true at once. If the system blocks them, a permission request starts
                // instead, and the switch shows on until the result arrives.
                if (NotificationManagerCompat.from(requireContext())
                        .areNotificationsEnabled()
                ) {
                    systemPermissionViewModel.changeNotificationPermission(true)
                } else {
                    PermissionsUtils.askForPushNotificationPermission(
                        requireActivity(),
                        requestPermissionLauncher,
                        sharedPref.pushNotificationPermissionNotAskedOnTheFirstTime
                    )
                }
            } else {
                // Turning the switch off only updates the view model; any permission already
                // granted by the system stays as it is.
                systemPermissionViewModel.changeNotificationPermission(false)
            }
        }
}
