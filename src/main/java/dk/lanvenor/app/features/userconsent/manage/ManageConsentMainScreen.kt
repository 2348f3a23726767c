/*
 * Renders the consent-management screen from a ManageConsentState and sends user input back
 * through the callbacks in ManageConsentActions. ManageConsentMainScreen stacks a top bar over a
 * lazy list and then emits the bottom buttons. ListWithTargets always shows the header. While
 * loading it stops there; with an empty target list it shows a single no-data entry; otherwise it
 * hands the list scope to listItems. listItems adds an activate/deactivate-all button, one switch
 * row per target and a trailing bottom box. The screen keeps no state of its own: checked values
 * and the all-picked label come straight from the state passed in.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.core.designsystem.components.rejse.AppDividerLine
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.BodyParagraph
import dk.lanvenor.app.features.userconsent.components.BottomBox
import dk.lanvenor.app.features.userconsent.components.BottomButtons
import dk.lanvenor.app.features.userconsent.components.MainTitle
import dk.lanvenor.app.features.userconsent.components.OverlineText
import dk.lanvenor.app.features.userconsent.components.TopBar
import dk.lanvenor.app.features.userconsent.manage.components.ManageListItem
import dk.lanvenor.app.features.userconsent.manage.components.PolicyLink

import timber.log.Timber

@Composable
fun ManageConsentMainScreen(
    state: ManageConsentState,
    actions: ManageConsentActions,
) {
    // Runs on every recomposition of this composable, so the full state is logged each time it
    // changes.
    Timber.d("ManageConsentMainScreen $state")

    // BottomButtons is emitted after this Column, not inside it. Its continue button is enabled
    // only when at least one target exists. The skip callback is null in the profile flow and
    // terminateFlow otherwise.
    Column(
        modifier = Modifier.horizontalContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // top bar
        TopBar(
            Modifier,
            actions.navigateBack,
            1
        )
        // Center content
        ListWithTargets(
            targetElements = state.targetElement,
            actions = actions,
            isLoading = state.isLoading,
            isProfileFlow = state.isProfileFlow,
            isAllPicked = state.isAllPicked
        )
    }
    //Button
    BottomButtons(
        continueButtonText = Translation.defaultSection.continy,
        onClickContinue = actions.clickContinueButton,
        loading = state.isLoading,
        enabled = state.targetElement.isNotEmpty(),
        onSkip = if (state.isProfileFlow) null else actions.terminateFlow,
        continueIcon = Icons.materialArrowRight
    )
}

/**
 * Fixed layout of title, two text blocks and the privacy-policy link, with 20dp above, 8dp between
 * blocks and 16dp below.
 */
@Composable
fun HeaderContent(
    clickPrivacyPolicyLink: () -> Unit
) {
    Spacer(Modifier.height(20.dp))
    val text = Translation.consent.administerConsentHeader
    MainTitle(text)
    Spacer(Modifier.height(8.dp))
    val body = Translation.consent.administerConsentText
    BodyParagraph(body, fontSize = 16.sp)
    Spacer(Modifier.height(8.dp))
    val body2 = Translation.consent.administerConsentText2
    OverlineText(body2)
    Spacer(Modifier.height(8.dp))
    PolicyLink(
        onPolicyClick = clickPrivacyPolicyLink
    )
    Spacer(Modifier.height(16.dp))
}

/**
 * The label flips on isAllPicked (deactivate-all text when true, activate-all when false), but the
 * same onEnableAll callback fires in both cases, so the action itself must decide which way to
 * toggle.
 */
@Composable
private fun ActiveAllButton(
    onEnableAll: () -> Unit,
    isAllPicked: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weighted spacer takes all free width and pushes the button to the end of the row.
        Spacer(Modifier.weight(1f))
        AppTextButton(
            text = if (isAllPicked) Translation.consent.deactivateAllHeader else Translation.consent.activateAllHeader,
            type = AppButtonType.NarrowSecondary,
            onClick = onEnableAll
        )
    }
}

@Composable
private fun ListWithTargets(
    targetElements: List<ManageTargetElement>,
    actions: ManageConsentActions,
    isLoading: Boolean,
    isProfileFlow: Boolean,
    isAllPicked: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        item(key = "header") {
            HeaderContent(actions.clickPrivacyPolicyLink)
        }
        // The return leaves only the builder lambda, so while loading the list holds just the
        // header item.
        if (isLoading) {
            return@LazyColumn
        }
        if (targetElements.isEmpty()) {
            item(key = "noItems", content = noAvailableDataItem)
        } else {
            listItems(
                scope = this,
                actions = actions,
                targetElements = targetElements,
                isProfileFlow = isProfileFlow,
                isAllPicked = isAllPicked
            )
        }
    }

}

/**
 * Adds items in a fixed order to the caller's scope: the all-button, then the target rows, then
 * the bottom box. None of them appear when loading or when the list is empty.
 */
private fun listItems(
    scope: LazyListScope,
    actions: ManageConsentActions,
    targetElements: List<ManageTargetElement>,
    isProfileFlow: Boolean,
    isAllPicked: Boolean
) {
    scope.item(key = "activeAll") {
        ActiveAllButton(
            onEnableAll = actions.onEnableAll,
            isAllPicked = isAllPicked
        )
    }
    // Keys come from each target's id; LazyColumn rejects duplicate keys, so ids must be unique
    // within the list.
    scope.items(
        targetElements,
        key = { it.id }
    ) { targetElement ->
        ManageListItem(
            name = targetElement.name,
            shortName = targetElement.shortName,
            linkText = targetElement.linkText,
            checked = targetElement.isActive,
            onSwitchClicked = {
                actions.onCheckboxClicked(targetElement.id, it)
            },
            onLinkClicked = actions.onLinkClicked
        )
        // A divider follows every row, the last one included, before the bottom box.
        AppDividerLine()
    }
    scope.item(key = "emptyBox") {
        // The bottom box is compact only in the profile flow.
        BottomBox(compact = isProfileFlow)
    }
}
