/*
 * Two biometric helpers: one checks whether BiometricManager reports BIOMETRIC_SUCCESS, and the
 * other shows an informational dialog with translated texts and an OK button that only dismisses
 * it.
 */
package dk.lanvenor.app.core.utilities

import android.content.Context
import androidx.biometric.BiometricManager
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.features.nstack.Translation

object BiometricUtils {

	fun hasEnrolledBiometrics(context: Context) =
		BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

	fun showBiometricAlert(context: Context) {
		BasePromptDialog(context)
			.setTitle(Translation.biometricsprompt.alertTitle)
			.setMessage(Translation.biometricsprompt.alertInfo)
			.setPositiveButton(Translation.defaultSection.ok) { dialog ->
				dialog.dismiss()
			}
			.show()
	}
}
