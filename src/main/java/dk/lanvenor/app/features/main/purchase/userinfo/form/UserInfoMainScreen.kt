/*
 * Shows the purchase user-info form and turns the current UserInfoState into a header, an input
 * form and a continue footer, sending every edit, the birthday tap, back and continue to the
 * matching UserInfoActions callbacks. The screen keeps no state of its own. Each recomposition
 * recomputes whether continue is allowed from state.userData, and tapping anywhere outside a field
 * hides the soft keyboard.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.bottomlayout.FooterWithButton
import dk.lanvenor.app.core.designsystem.components.toplayout.HeaderWithBack
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding
import dk.lanvenor.app.features.main.purchase.userinfo.form.components.UserInputForm
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

@Composable
fun UserInfoMainScreen(
    state: UserInfoState,
    actions: UserInfoActions
) {
    // Logs the whole state on every recomposition, not only when it changes.
    Timber.d("UserInfoMainScreen state: $state")

    val userInfo = state.userData

    // Each rule differs: a first name of " " passes isNotEmpty, but a last name of " " fails
    // isNotBlank. Email passes either when it matches the pattern or when it is empty, and the
    // birthday only has to be set.
    val continueEnabled = userInfo.firstName.isNotEmpty()
            && userInfo.lastName.isNotBlank()
            && validateEmail(userInfo.email)
            && userInfo.birthday != null

    // This can be null when no keyboard controller is available, so the tap handler uses a safe
    // call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .background(Color.White)
            // Tapping outside the input fields dismisses the keyboard
            .pointerInput(Unit) {
                // With the Unit key the gesture detector is set up once and is not restarted on
                // later recompositions.
                coroutineScope {
                    detectTapGestures(
                        onTap = {
                            softwareKeyboardController?.hide()
                        },
                    )
                }
            }
            .horizontalContentPadding()
            .verticalContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HeaderWithBack(
            onBackClick = actions.navigateBack,
            headerTitle = Translation.userinfobuycommutercard.title
        )

        Spacer(modifier = Modifier.height(30.dp))

        UserInputForm(
            firstName = userInfo.firstName,
            onFirstNameChanged = actions.onFirstNameUpdated,
            lastName = userInfo.lastName,
            onLastNameChanged = actions.onLastNameUpdated,
            email = userInfo.email,
            onEmailChanged = actions.onEmailUpdated,
            date = userInfo.birthday,
            onBirthdayClicked = actions.onBirthdayClicked
        )

        // Weight 1f takes all height the column has left, which pushes the footer to the bottom of
        // the screen.
        Spacer(modifier = Modifier.weight(1f))

        // The button stays disabled until continueEnabled holds, and it shows a loading state
        // while state.isLoading is true.
        FooterWithButton(
            onClick = actions.onContinueClick,
            buttonText = Translation.defaultSection.continy,
            loading = state.isLoading,
            enabled = continueEnabled
        )

    }
}

// An empty e-mail counts as valid
fun validateEmail(email: String): Boolean = email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()
