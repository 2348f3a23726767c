/*
 * Lays out the means consent screen from a MeansState and MeansActions. It shows a top bar and a
 * scrollable column of header text, toggles, details and a bottom box, followed by the bottom
 * buttons. The state sets the loading flag and decides whether a terminate action is offered. The
 * actions pass unchanged to the child sections.
 */
package dk.lanvenor.app.features.userconsent.means

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.components.BodyParagraph
import dk.lanvenor.app.features.userconsent.components.BottomBox
import dk.lanvenor.app.features.userconsent.components.BottomButtons
import dk.lanvenor.app.features.userconsent.components.MainTitle
import dk.lanvenor.app.features.userconsent.components.OverlineText
import dk.lanvenor.app.features.userconsent.components.TopBar
import dk.lanvenor.app.features.userconsent.means.components.DetailsSection
import dk.lanvenor.app.features.userconsent.means.components.TogglesSection
import timber.log.Timber

@Composable
fun MeansConsentMainScreen(state: MeansState, actions: MeansActions) {
    // Logs the full state at debug level each time this function recomposes.
    Timber.d("MeansMainScreen $state")
    Column {
        TopBar(modifier = Modifier.horizontalContentPadding(), actions.navigateBack, 2)

        //region Content
        Column(
            modifier = Modifier
                .verticalScroll(
                    rememberScrollState()
                )
        ) {

            HeaderContent()
            TogglesSection(state, actions)
            DetailsSection(actions, state)
            BottomBox(state.isProfileFlow)
        }
    }

    //endregion
    //region Bottom elements
    BottomButtons(
        Translation.defaultSection.exit,
        actions.clickContinueButton,
        state.isLoading,
        true,
        if (state.isProfileFlow) null else actions.terminateFlow,
        Icons.checkSmall
    )


    //endregion
}

@Composable
private fun HeaderContent() {
    Column(
        modifier = Modifier.horizontalContentPadding()
    ) {
        Spacer(Modifier.height(20.dp))
        MainTitle(
            text = Translation.consent.meansConsentHeader,
        )

        Spacer(Modifier.height(8.dp))

        BodyParagraph(
            text = Translation.consent.meansConsentPageText,
            fontSize = 16.sp
        )
        Spacer(Modifier.height(8.dp))

        OverlineText(Translation.consent.meansConsentPageText2)

        Spacer(Modifier.height(8.dp))
    }
}
