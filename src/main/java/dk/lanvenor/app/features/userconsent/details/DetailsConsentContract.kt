/*
 * Supplies a DetailsConsentActions to the composable content inside ProvideDetailsConsentActions
 * through a static composition local.
 */
package dk.lanvenor.app.features.userconsent.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this local without a provider calls error(), which throws IllegalStateException instead
 * of falling back to a default.
 */
private val LocalDetailsConsentActions =
  staticCompositionLocalOf<DetailsConsentActions>(
    defaultFactory = {
      error("{NAME} Actions Were not provided, make sure ProvideDetailsConsentActions is called")
    },
  )

@Composable
fun ProvideDetailsConsentActions(
  actions: DetailsConsentActions,
  content: @Composable () -> Unit
) {
  CompositionLocalProvider(LocalDetailsConsentActions provides actions) {
    content()
  }
}
