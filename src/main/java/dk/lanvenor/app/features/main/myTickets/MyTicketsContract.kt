/*
 * Passes MyTicketsActions down the composition so nested composables can read it without
 * parameters.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * If no provider is above the reader, reading this local throws at composition time.
 */
val LocalMyTicketsActions: ProvidableCompositionLocal<MyTicketsActions> =
    staticCompositionLocalOf { error("{NAME} Actions Were not provided, make sure ProvideMyTicketsActions is called") }

@Composable
fun ProvideMyTicketsActions(actions: MyTicketsActions, content: @Composable () -> Unit) {
    // Only content composed inside this call sees these actions.
    CompositionLocalProvider(
        LocalMyTicketsActions provides actions,
        content = content,
    )
}
