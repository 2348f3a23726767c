/*
 * Email dialog UI state; by default the email is empty, saving is disabled and nothing is loading.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

data class EmailDialogState(
    val isSaveEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val email: String = "",

    )
