/*
 * Shows a progress dialog for the deeplink view model's running job and stops that job when the
 * dialog is cancelled or closed. The view model is taken from the activity's scope, so the dialog
 * acts on the same instance the activity holds.
 */
package dk.lanvenor.app.features.deeplinks

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import dk.rejsekort.rejsebillet.R

/**
 * Only the constructor sets showLoadingSpinner. When the system recreates the fragment it uses the
 * no-argument constructor, so the value falls back to true.
 */
@AndroidEntryPoint
class RenewValidationDialog(
    private val showLoadingSpinner: Boolean = true
) : AppCompatDialogFragment(R.layout.renew_progress_dialog) {
    private val deeplinkModel by viewModels<DeeplinkViewModel>(
        ownerProducer = {
            requireActivity()
        }
    )

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Unlike the check in onDismiss, this stops the job even during a configuration change.
        deeplinkModel.cancelJob()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GONE rather than INVISIBLE, so a hidden spinner takes no room in the layout.
        view.findViewById<View>(R.id.progressBar).visibility = if (showLoadingSpinner) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title feature must be requested before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.renew_progress_dialog)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Touches outside do not close the dialog; the back key is still handled by the
            // listener below.
            setCanceledOnTouchOutside(false)

            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back dismisses rather than cancels, so onCancel is skipped and onDismiss
                    // stops the job. Returning true consumes the key.
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * This runs on every close, including a cancel, which also dismisses the dialog. A close while
     * the activity is recreated for a configuration change leaves the job running.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!requireActivity().isChangingConfigurations) deeplinkModel.cancelJob()
    }
}
