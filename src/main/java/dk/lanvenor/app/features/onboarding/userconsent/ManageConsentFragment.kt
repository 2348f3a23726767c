/*
 * Shows a screen where the user turns consent targets on or off, with one switch per target and
 * one switch for all of them, then saves or skips. A view-binding layout holds the buttons,
 * progress bar and onboarding details. A ComposeView inside it draws the title, text and target
 * list from the activity-scoped UserConsentViewModel. Flows collected from onCreate drive the
 * continue button state, error dialogs, the loading indicator and the onboarding block. When
 * terminateFlow emits, the host activity finishes with RESULT_OK; each switch change goes to the
 * view model, whose targetsList flow then redraws the list.
 */
package dk.lanvenor.app.features.onboarding.userconsent

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.designsystem.components.rejse.AppDivider
import dk.lanvenor.app.core.designsystem.components.rejse.AppSwitch
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentSharedMarketingConsentBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.userconsent.components.BodyParagraph
import dk.lanvenor.app.features.onboarding.userconsent.components.ConsentSpacer
import dk.lanvenor.app.features.onboarding.userconsent.components.MainTitle
import dk.lanvenor.app.features.onboarding.userconsent.components.SubTitleText

@AndroidEntryPoint
class ManageConsentFragment : Fragment(R.layout.fragment_shared_marketing_consent) {
    private val binding by viewBinding(FragmentSharedMarketingConsentBinding::bind)
    /**
     * activityViewModels scopes this view model to the host activity, so the same instance is
     * shared with other fragments in that activity.
     */
    internal val viewModelUserConsent:UserConsentViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use the binding, so they run here after the view exists rather than in
        // onCreate.
        bindEvents()
        setupInitialUI()

        // Compose UI
        setMyDotContent(binding.composeContent)
    }


    private fun setMyDotContent(composeView: ComposeView) {
        composeView.setContent {
            AppTheme {
                DisplayContent()
            }
            // This sits inside the composition lambda, so it runs whenever this root content
            // composes, not only once.
            composeView.requestFocus()
        }
    }

    @Composable
    internal fun DisplayContent() {
        Column(
            modifier = Modifier.horizontalContentPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            MainTitle(text = Translation.consent.administerConsentHeader)
            ConsentSpacer()
            BodyParagraph(text = Translation.consent.administerConsentText)
            ConsentSpacer()
            // Main Content
            val targets = viewModelUserConsent.targetsList.collectAsStateWithLifecycle()

            // Reading targets.value subscribes DisplayContent to the list, so each new emission
            // from targetsList recomposes the list below.
            ListWithTargets(items = targets.value)
        }
    }

    /**
     * The left column is merged into one accessibility node, so the title and subtitle are read
     * together. The switch shows isActive and passes the new checked value to onSwitchClicked. It
     * keeps no state here, so the row changes only when the caller supplies a new isActive.
     */
    @Composable
    fun ListItem(name: String, shortName: String, isActive: Boolean, onSwitchClicked: (Boolean) -> Unit){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Theme.dimens.medium1),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SubTitleText(text = name)
                    // An empty shortName leaves out the second line; ActiveAllSwitch relies on
                    // this by passing an empty string.
                    if (shortName.isNotEmpty()) {
                        BodyParagraph(text = shortName, fontSize = 12.sp)
                    }
                }
                AppSwitch(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    checked = isActive,
                    contentDescription = name,
                    lambda = { onSwitchClicked(it) }
                )
            }
     }

    @Composable
    fun ListWithTargets(items: List<UserConsentViewModel.TargetElement>){
        // With no targets, a divider and a centred no-data message replace the switches, so the
        // toggle-all row appears only when at least one target exists.
        if(items.isEmpty()){
            AppDivider()
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
                Text(text = Translation.error.noAvailableData)
            }
        }
        else {
            // allState is true only when every target is active. For example, with three targets
            // and two switched on, the toggle-all switch shows off, and turning it on calls
            // toggleAll(true).
            ActiveAllSwitch(
                name = Translation.consent.activateAllHeader,
                allState = items.all { it.isActive }
            )
            AppDivider()
            LazyColumn{
                // Each row's callback captures its own item.id, so flipping one switch updates
                // only that target in the view model.
                items(items) { item ->
                    ListItem(
                        name = item.name,
                        shortName = item.shortName,
                        isActive = item.isActive,

                        onSwitchClicked = {viewModelUserConsent.updateTargets(item.id,it)})
                }
            }
        }

    }

    @Composable
    fun ActiveAllSwitch(name: String, allState: Boolean) {
        // ListItem is reused with no subtitle, and allState is passed positionally as isActive.
        ListItem(name = name, shortName = "", allState,{ enabled -> viewModelUserConsent.toggleAll(enabled)})

    }

    private fun bindEvents() {
        binding.onboardContinueBtn.setOnClickListener {
            // Saving is left to the view model; the screen closes only when terminateFlow emits.
            viewModelUserConsent.saveUserConsents()

        }
        binding.skipButton.setOnClickListener {
            viewModelUserConsent.skipFlow()
        }

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
    }
    /**
     * If the fragment is no longer attached, activity is null and nothing happens.
     */
    private fun handleFinish() {
        activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private fun setupFlows() {


        collectFlow(viewModelUserConsent.terminateFlow) {
            handleFinish()
        }

        // The continue button is enabled or greyed out to follow canEnableGiveConsentButton.
        collectFlow(viewModelUserConsent.canEnableGiveConsentButton) { isChecked ->
            if (isChecked) {
                binding.onboardContinueBtn.enableAndResetColor()
            } else {
                binding.onboardContinueBtn.disableAndGreyOut()
            }
        }

        collectFlow(viewModelUserConsent.getViewErrorFlow()) { viewError ->
            showErrorDialog(viewError)
        }
        // The onboarding details block, including the dot indicator, is shown only during
        // onboarding and hidden otherwise.
        collectFlow(viewModelUserConsent.isOnBoarding){ isOnBoarding ->
            if(isOnBoarding){
                binding.onBoardingDetails.visible()
                binding.loginDotIndicator.selectDot(5)
            }
            else binding.onBoardingDetails.gone()

        }

        // The progress bar follows the loading flow and is hidden whenever the flow emits false.
        collectFlow(viewModelUserConsent.getLoadingFlow()) { loadingFlow ->
            if(loadingFlow){
                binding.progressPb.visible()
            }else binding.progressPb.gone()
        }
      }

    private fun setupInitialUI() {
        with(binding){
            skipButton.apply {
                // The OR keeps the existing paint flags and adds underlining.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Screen readers hear the skip text followed by the translated button word.
                contentDescription = skipButton.text.toString() + " " + Translation.defaultSection.button
            }
            onboardContinueBtn.apply {
                // The layout's text for the continue button is replaced with the translated label.
                text = Translation.consent.continueButton
            }
        }
    }


}
