/*
 * Bundles the email dialog's navigation, text-change and save callbacks.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

data class EmailDialogActions(
    val navigateBack: () -> Unit,
    val onEmailChange: (String) -> Unit,
    val onSaveClicked: () -> Unit,
)
