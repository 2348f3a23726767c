/*
 * Runs one biometric check when the screen opens and reports the outcome to the caller as an
 * activity result: OK when the user is recognised, CANCELED on any error, including a tap on the
 * negative button. onCreate first asks BiometricManager whether weak or strong biometrics can be
 * used. Only on BIOMETRIC_SUCCESS does it build the prompt and its settings and start
 * authentication; otherwise no prompt is shown and no result is set here.
 */
package dk.lanvenor.app.features.payment

import android.app.Activity
import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import dk.lanvenor.app.features.BaseActivity
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

class BiometricActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isDeviceSupportingBiometrics() == BiometricManager.BIOMETRIC_SUCCESS)
            createBiometricPrompt().authenticate(createPromptInfo())
    }

    private fun createBiometricPrompt(): BiometricPrompt {
        // The main executor runs the callbacks on the UI thread, so setResult and
        // finishAfterTransition are called from that thread.
        val executor = ContextCompat.getMainExecutor(this)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                setResult(Activity.RESULT_CANCELED)
                finishAfterTransition()
                Timber.i("$errorCode:: User cancelled")
            }

            // A rejected attempt leaves the prompt open for another try, so the screen neither
            // sets a result nor finishes here.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Timber.i("Authentication failed for an unknown reason")
            }

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(result)
                Timber.i("Authentication was successful")
                setResult(Activity.RESULT_OK)
                finishAfterTransition()
            }
        }

        return BiometricPrompt(this, executor, callback)
    }

    /**
     * With confirmation not required, a passive biometric such as face ends the prompt at once;
     * negative button text must be given because device credentials are not among the allowed
     * authenticators.
     */
    private fun createPromptInfo(): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(BIOMETRIC_STRONG or BIOMETRIC_WEAK)
            .setTitle(Translation.biometricsprompt.alertTitle)
            .setDescription(Translation.biometricsprompt.verifyYourIdentity)
            .setConfirmationRequired(false)
            .setNegativeButtonText(Translation.defaultSection.cancel)
            .build()
    }

    private fun isDeviceSupportingBiometrics(): Int {
        return BiometricManager.from(this)
            .canAuthenticate(BIOMETRIC_WEAK or BIOMETRIC_STRONG or BIOMETRIC_STRONG)
    }
}
