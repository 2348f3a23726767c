package dk.lanvenor.app.core.designsystem.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.AppWarningBox
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.flow.Flow

/**
 * Shows the latest error (true) or warning (false) of the flow in a warning box, red for an error;
 * null clears it.
 */
@Composable
fun Flow<Pair<StdError, Boolean>?>.ObserveErrorsWithBox() {
    val latest by collectAsState(initial = null)
    latest?.let { (error, isError) -> AppWarningBox(text = error.message, highlighted = isError) }
}

@Composable
@JvmName("ObserveErrorsWithBoxOf")
fun ObserveErrorsWithBox(flow: Flow<Pair<StdError, Boolean>?>) = flow.ObserveErrorsWithBox()

/**
 * Shows each error of the flow in a dialog with its title, its message and, when it has one, its
 * operation id.
 */
@Composable
fun Flow<StdError>.ObserveErrorsWithDialog() {
    val state = rememberAppDialogState()
    var error by remember { mutableStateOf<StdError?>(null) }
    LaunchedEffect(this) {
        collect {
            error = it
            state.show()
        }
    }
    error?.let {
        AppDialog(
            state = state,
            title = it.title,
            body = listOfNotNull(it.message, it.operationIdWithLabel).joinToString("\n"),
            positiveButtonText = Translation.defaultSection.ok,
        )
    }
}

@Composable
@JvmName("ObserveErrorsWithDialogOf")
fun ObserveErrorsWithDialog(flow: Flow<StdError>) = flow.ObserveErrorsWithDialog()
