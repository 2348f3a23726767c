/*
 * Supplies UserInfoActions to composables through a static composition local. Any content that
 * reads LocalUserInfoActions must be wrapped in ProvideUserInfoActions, because reading it without
 * a provider calls error and throws.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Being static, a new actions value recomposes the whole provided subtree rather than tracking
 * individual readers.
 */
private val LocalUserInfoActions: ProvidableCompositionLocal<UserInfoActions> = staticCompositionLocalOf {
    error("{NAME} Actions Were not provided, make sure ProvideUserInfoActions is called")
}

@Composable
internal fun ProvideUserInfoActions(
    actions: UserInfoActions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalUserInfoActions provides actions) {
        content()
    }
}
