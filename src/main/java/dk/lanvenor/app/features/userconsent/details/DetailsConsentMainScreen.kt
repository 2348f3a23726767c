/*
 * Renders a Compose screen from a DetailsConsentState and sends every user event out through
 * DetailsConsentActions lambdas, keeping no state of its own. The main composable stacks a top bar
 * over a lazily scrolled list and adds bottom buttons after them. ListWithTargets builds that list
 * in a fixed order: a header with texts and a select-all toggle, then one DetailsListItem and
 * divider per target element, then a closing BottomBox. State changes arrive only as a new state
 * object, which triggers recomposition.
 */
package dk.lanvenor.app.features.userconsent.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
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
import dk.lanvenor.app.features.userconsent.details.components.DetailsListItem
import timber.log.Timber

/**
 * Stateless entry point: it reads only the passed state and hands action lambdas straight to child
 * composables.
 */
@Composable
fun DetailsConsentMainScreen(
    state: DetailsConsentState,
    actions: DetailsConsentActions
) {
    // Runs on every recomposition, so the whole state is logged each time it changes.
    Timber.d("DetailsConsentMainScreen $state")

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            modifier = Modifier.horizontalContentPadding(),
            onNavigateBack = actions.navigateBack,
            progress = 2
        )

        // State fields are passed one by one, so the list and its header depend only on these five
        // values.
        ListWithTargets(
            list = state.targetElement,
            email = state.userEmail,
            actions = actions,
            isProfileFlow = state.isProfileFlow,
            isAllSelected = state.isAllSelected
        )
    }

    // This is outside the Column, so it is laid out after it by the parent. In the profile flow
    // there is no skip action.
    BottomButtons(
        continueButtonText = Translation.defaultSection.exit,
        onClickContinue = actions.clickContinueButton,
        loading = state.isLoading,
        enabled = true,
        onSkip = if(state.isProfileFlow) null else actions.terminateFlow,
        continueIcon = Icons.checkSmall
    )

}

@Composable
private fun HeaderContent(
    actions: DetailsConsentActions,
    isAllSelected: Boolean
) {
    Column(
        modifier = Modifier.horizontalContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        MainTitle(
            text = Translation.consent.detailsConsentHeader
        )

        Spacer(modifier = Modifier.height(8.dp))

        BodyParagraph(
            text = Translation.consent.detailsConsentPageText,
            fontSize = 16.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        OverlineText(
            text = Translation.consent.detailsConsentPageText2,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The same onEnableAll callback is wired whatever the label says, so deciding between
        // enabling and disabling is left to that action.
        ActiveAllButton(onClick = actions.onEnableAll, isAllSelected)

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun ActiveAllButton(
    onClick: () -> Unit,
    isAllSelected: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // A weighted spacer takes all leftover width, which pushes the button to the right edge
        // even though the row uses Arrangement.Start.
        Spacer(modifier = Modifier.weight(1f))

        // For example, with isAllSelected true the button shows the deactivate label; with false
        // it shows the activate label.
        val title = if (isAllSelected) {
            Translation.consent.deactivateAllHeader
        } else Translation.consent.activateAllHeader

        AppTextButton(
            text = title,
            type = AppButtonType.NarrowSecondary,
            onClick = onClick
        )
    }
}

@Composable
private fun ListWithTargets(
    list: List<DetailsTargetElement>,
    email: String?,
    actions: DetailsConsentActions,
    isProfileFlow: Boolean,
    isAllSelected: Boolean
) {
    LazyColumn {

        // Keys must be unique across the whole LazyColumn, so no target id may equal "header" or
        // "emptyBox", or Compose throws at layout time.
        item(key = "header") {
            HeaderContent(
                actions = actions,
                isAllSelected = isAllSelected
            )
        }

        // Keying rows by element id keeps each row's remembered state with its element when the
        // list reorders, so ids must be unique within the list.
        this.items(
            count = list.size,
            key = { index -> list[index].id }
        ) { index ->
            val item = list[index]
            // Every row gets the same nullable email as recipient.
            DetailsListItem(
                targetDetails = item,
                recipient = email,
                onNotificationChanged = actions.onNotificationChanged,
                onEmailChanged = actions.onEmailChanged
            )
            // The divider sits inside the row's item, so it scrolls with the row and is also drawn
            // after the last row.
            AppDividerLine()
        }


        // Always the final list item, present even when the target list is empty.
        item(key = "emptyBox"){
            BottomBox(isProfileFlow)
        }
    }
}
