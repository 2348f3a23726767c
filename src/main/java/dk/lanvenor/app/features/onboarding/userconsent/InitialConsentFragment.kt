/*
 * Shows introductory consent text in a Compose view inside a view-binding layout, and routes the
 * user onward. It shares UserConsentViewModel with its host activity. onCreate asks the view model
 * to load settings for the activity's class and starts collecting its flows. onViewCreated then
 * wires the buttons, styles the skip button and sets the Compose content. An emission on
 * terminateFlow closes the activity with RESULT_OK, and isOnBoarding decides whether the
 * onboarding details are shown.
 */
package dk.lanvenor.app.features.onboarding.userconsent

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.databinding.FragmentSharedMarketingConsentBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.userconsent.components.BodyParagraph
import dk.lanvenor.app.features.onboarding.userconsent.components.ConsentSpacer
import dk.lanvenor.app.features.onboarding.userconsent.components.MainTitle
import dk.lanvenor.app.features.onboarding.userconsent.components.SubTitleText

@AndroidEntryPoint
class InitialConsentFragment :
    Hilt_InitialConsentFragment(R.layout.fragment_shared_marketing_consent) {

    private val binding by viewBinding(FragmentSharedMarketingConsentBinding::bind)
    /**
     * Scoped to the host activity, so other fragments in that activity get this same instance and
     * its state.
     */
    private val viewModelUserConsent by activityViewModels<UserConsentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the runtime class of the host activity; nothing is loaded if the fragment has no
        // activity.
        activity?.let {
            viewModelUserConsent.loadUserSettings(it::class)
        }
        setupFlows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvents()
        setupInitialUI()
        binding.composeContent.setMyDotContent()
    }

    private fun ComposeView.setMyDotContent() {
        setContent {
            AppTheme {
                DisplayContent()
            }
        }
    }

    @Composable
    fun DisplayContent() {
        // Remembered across recompositions so the Column keeps its scroll position when the text
        // recomposes.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .horizontalContentPadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Texts are read from Translation when composed, laid out as a title followed by two
            // sub-title and paragraph pairs, separated by spacers.
            MainTitle(text = Translation.consent.informationHeader)
            ConsentSpacer()
            SubTitleText(text = Translation.consent.aboutConsentHeader)
            BodyParagraph(text = Translation.consent.aboutConsentText)
            ConsentSpacer()
            SubTitleText(text = Translation.consent.chooseReceiverHeader)
            BodyParagraph(text = Translation.consent.chooseReceiverText)
        }
    }

    private fun bindEvents() {
        binding.onboardContinueBtn.setOnClickListener {
            // Continue is the only button that navigates within the graph; the target comes from
            // the generated directions class.
            findNavController().navigate(InitialConsentFragmentDirections.actionInitialConsentFragmentToManageConsentFragment())
        }
        binding.skipButton.setOnClickListener {
            // Skip hands the decision to the view model; the activity closes only if terminateFlow
            // later emits.
            viewModelUserConsent.skipFlow()
        }
        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupFlows() {
        collectFlow(viewModelUserConsent.terminateFlow) {
            // The host activity's caller receives RESULT_OK before the activity finishes; both
            // calls do nothing if the fragment is detached.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        collectFlow(viewModelUserConsent.isOnBoarding) { isOnBoarding ->
            if (isOnBoarding) {
                binding.onBoardingDetails.visible()
                // The dot indicator is updated only in the onboarding case; when the details are
                // hidden it is left as it was.
                binding.loginDotIndicator.selectDot(4)
            } else {
                binding.onBoardingDetails.gone()
            }
        }
    }

    private fun setupInitialUI() {
        binding.skipButton.apply {
            // Or-ing keeps any paint flags already set and adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Combines the button's current text with the translated button label for
            // accessibility services.
            contentDescription = "$text ${Translation.defaultSection.button}"
        }
        binding.onboardContinueBtn.text = Translation.defaultSection.continy
    }
}
