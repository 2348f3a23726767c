/*
 * Shows the email prompt card: a close button, a centered title and description, an email field
 * and a save button. Every value shown comes from EmailDialogState, and every user event goes to
 * EmailDialogActions, so the screen keeps no input state of its own. Typing calls onEmailChange.
 * Both the keyboard Done key and the save button call onSaveClicked. When the content first
 * appears, the field asks for input focus.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.components.appbutton.AppCloseButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

@Composable
fun EmailDialogMainScreen(
    state: EmailDialogState,
    actions: EmailDialogActions,
) {
    // Runs on every recomposition, so a new log line appears each time the state changes.
    Timber.d("EmailDialogMainScreen $state")
    Surface(
        shape = RoundedCornerShape(15.dp),
        color = background1,
        elevation = 4.dp
    ) {
        // The field text and its placeholder both use this style, so they match: the overline
        // style enlarged to 16sp.
        val emailTextStyle = Theme.typography.overline.copy(fontSize = 16.sp)
        // The text field's modifier and the LaunchedEffect below both use this requester to move
        // focus to the field.
        val focusRequester = FocusRequester()
        // The Done key action uses this to drop focus from the field before saving.
        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End
            ) {
                AppCloseButton(actions.navigateBack)
            }
            Spacer(Modifier.height(20.dp))
            Title(Translation.consent.emailPrompHeader)
            Spacer(Modifier.height(10.dp))
            Description(Translation.consent.emailPrompText)
            Spacer(Modifier.height(20.dp))
            // The field is controlled: it shows state.email and sends each edit to onEmailChange,
            // so the visible text changes only when the caller passes the new value back through
            // state.
            OutlinedTextField(
                value = state.email,
                onValueChange = actions.onEmailChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(2.dp, color = Color(0xFF084507), shape = RoundedCornerShape(4.dp))
                    .focusRequester(focusRequester),
                textStyle = emailTextStyle,
                placeholder = { Text(text = "Email", style = emailTextStyle) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    actions.onSaveClicked()
                }),
                shape = RoundedCornerShape(4.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors()
            )
            Spacer(Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // isSaveEnabled enables or disables the button, and isLoading gives it its loading
                // look. Pressing Done on the keyboard calls the same onSaveClicked without reading
                // isSaveEnabled, so that handler can also run while the button is disabled.
                AppTextButton(
                    text = Translation.defaultSection.save,
                    enabled = state.isSaveEnabled,
                    isLoading = state.isLoading,
                    type = AppButtonType.Narrow,
                    icon = Icons.materialArrowRight,
                    onClick = actions.onSaveClicked
                )
            }

        }
        // Focus the email field once the dialog is shown
        LaunchedEffect(Unit) {
            // Because the key is Unit, this runs once when the content enters composition and does
            // not run again on later state changes.
            focusRequester.requestFocus()
        }
    }
}

/**
 * The Text does not fill the width, so the centered Row places the text block in the middle and
 * TextAlign.Center centers the wrapped lines inside it. The style is body2 set to 16sp with a 24sp
 * line height.
 */
@Composable
private fun Description(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = Theme.typography.body2.copy(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = .012.sp
            )
        )
    }
}

/**
 * Here the Text itself fills the width, so TextAlign.Center alone centers it. The headline1 style
 * is overridden to 24sp with a 30sp line height.
 */
@Composable
private fun Title(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = Theme.typography.headline1.copy(
            fontSize = 24.sp,
            lineHeight = 30.sp,
        )
    )
}
