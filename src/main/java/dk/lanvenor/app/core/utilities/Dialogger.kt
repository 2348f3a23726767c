/*
 * Shows every prompt and banner the app needs, each pairing translated texts with the actions the
 * caller wants run on a tap. Most functions build a BasePromptDialog through its chained setters,
 * attach button handlers that dismiss or cancel the dialog and call the caller's lambdas, then
 * show it with show() or safeShow(). The get* functions return the configured dialog unshown, so
 * the caller decides when to show it. showBreakingBanner uses a BaseBottomDialog tied to a
 * fragment instead. The only shared state is the location permission callback, which
 * showEnableGPSDialog stores and which is later run or dropped with
 * runAndClearPostLocationCallback or clearPostLocationCallback.
 */
package dk.lanvenor.app.core.utilities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import dk.lanvenor.app.arch.extensions.openBrowser
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.domain.Warning
import dk.lanvenor.app.core.domain.model.NStackUpdateType
import dk.lanvenor.app.core.ui.BaseBottomDialog
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.features.nstack.Translation

/** Class that handles the dialogs within the app, their titles, messages and buttons. **/
object Dialogger {

    /**
     * Held in the singleton between showEnableGPSDialog and the later permission step, so only one
     * callback exists at a time and each new GPS dialog replaces it.
     */
    private var postLocationPermissionCallback: (() -> Unit)? = null

    fun clearPostLocationCallback() {
        postLocationPermissionCallback = null
    }

    /**
     * Clearing comes after the invoke, so a callback stored while this one runs is also wiped.
     * Calling this when nothing is stored does nothing.
     */
    fun runAndClearPostLocationCallback() {
        postLocationPermissionCallback?.invoke()
        postLocationPermissionCallback = null
    }

    /**
     * The result is always true: it is returned as soon as the dialog is shown, not after the user
     * picks a button.
     */
    fun showBikeMetroTicketWarningDialog(context: Context): Boolean {
        BasePromptDialog(context)
            .setTitle(Translation.metroBicycleConfig.dialogTitle)
            .setMessage(Translation.metroBicycleConfig.dialogMessage)
            .setPositiveButton(Translation.defaultSection.continy) {
                it.dismiss()
            }
            .setNegativeButtonRedirect(Translation.metroBicycleConfig.readMoreBtn) {
                // Opens the translated info URL with an ACTION_VIEW intent through the given
                // context, then closes the prompt.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Translation.metroBicycleConfig.infoUrl)))
                it.dismiss()
            }
            .show()

        return true
    }

    /**
     * requireContext() throws if the fragment is not attached when the banner is built.
     */
    fun showBreakingBanner(fragment: Fragment, warning: Warning) {
        val ctx = fragment.requireContext()
        val baseBottomDialog = BaseBottomDialog(ctx).setTitle(warning.title).setMessage(warning.description)

        // The see-more button exists only when the warning has a link. Without one the banner
        // shows just its title and description.
        if (warning.link != null) {
            // The context is fetched again from the fragment at tap time rather than reusing ctx.
            baseBottomDialog.setPositiveButton(true, Translation.appWarning.seeMoreLabel, true) { d ->
                fragment.requireContext().openBrowser(warning.link)
                d.dismiss()
            }
        }

        baseBottomDialog.safeShow(fragment)
    }

    /**
     * Information only: the single OK button closes it and nothing else runs.
     */
    fun showCommuterFlexDurationDialog(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.commuter20DurationDialog.title)
            .setMessage(Translation.commuter20DurationDialog.message)
            .setPositiveButton(Translation.defaultSection.ok) {
                it.dismiss()
            }
            .show()
    }

    /**
     * OK cancels instead of dismissing, so the button and a back press both take the cancel path.
     */
    fun showDataRetrievingError(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.error.errorTitle)
            .setMessage(Translation.error.dataRetrievingError)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.cancel() }
            .setOnDialogCancelListener { it.cancel() }
            .show()
    }

    fun showDeleteCreditCardConfirmDialog(
        context: Context,
        lastCardDigits: String,
        function: (() -> Unit)?
    ) {
        // Every "{0}" in the translated text is replaced by the digits. For example "Delete card
        // ending {0}?" with "4321" gives "Delete card ending 4321?". Text without the placeholder
        // is shown unchanged.
        BasePromptDialog(context)
            .setTitle(Translation.deletecarddialog.title)
            .setMessage(Translation.deletecarddialog.info.replace("{0}", lastCardDigits))
            .setPositiveButton(Translation.deletecarddialog.deleteButton) {
                // The dialog closes before the deletion callback runs. Cancel and the close button
                // only dismiss.
                it.dismiss()
                function?.invoke()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .setOnDialogCloseButtonListener { it.dismiss() }
            .safeShow(context)
    }

    /**
     * Each button runs exactly one of the two lambdas. No cancel or close listener is set here, so
     * closing the dialog any other way runs neither.
     */
    fun showEmailDeletionWarning(context: Context, onContinue: () -> Unit, onDecline: () -> Unit) {
        BasePromptDialog(context)
            .setTitle(Translation.userinfofields.emailChangedWarningTitle)
            .setMessage(Translation.userinfofields.emailChangedWarningText)
            .setPositiveButton(Translation.defaultSection.yes) {
                it.dismiss()
                onContinue.invoke()
            }
            .setNegativeButton(Translation.defaultSection.no) {
                it.dismiss()
                onDecline.invoke()
            }
            .safeShow(context)
    }

    /**
     * onDone runs only from the OK button, after dismissing.
     */
    fun showEmailVerificationHasBeenSent(context: Context, onDone: () -> Unit) {
        BasePromptDialog(context)
            .setTitle(Translation.userinfofields.emailChangedAlertTitle)
            .setMessage(Translation.userinfofields.emailChangedAlertText)
            .setPositiveButton(Translation.defaultSection.ok) {
                it.dismiss()
                onDone.invoke()
            }
            .safeShow(context)
    }

    /** Asks the user to enable GPS and keeps the callback to run after the location permission step **/
    fun showEnableGPSDialog(
        context: Context,
        function: (() -> Unit)?,
        function1: (() -> Unit)? = null,
        postLocationPermissionCallback: (() -> Unit)? = null
    ) {
        // Always overwritten, so calling without the last argument drops any callback left over
        // from an earlier GPS dialog. It is not run here; runAndClearPostLocationCallback runs it
        // later.
        this.postLocationPermissionCallback = postLocationPermissionCallback

        BasePromptDialog(context)
            .setTitle(Translation.enablegpsdialog.title)
            .setMessage(Translation.enablegpsdialog.message)
            .setPositiveButton(Translation.defaultSection.enable) {
                it.dismiss()
                // function runs only from the enable button. Cancel, back press and the close
                // button all lead to function1 instead.
                function?.invoke()
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
                function1?.invoke()
            }
            .setOnDialogCancelListener {
                it.dismiss()
                function1?.invoke()
            }
            .setOnDialogCloseButtonListener {
                it.dismiss()
                function1?.invoke()
            }
            .safeShow(context)
    }

    /**
     * Dialog used for showing the user you need a permission for a given reason.
     */
    fun showEnablePermissionDialog(
        context: Context,
        title: String,
        message: String,
        enableCallback: (() -> Unit)?,
        cancelCallback: (() -> Unit)?
    ) {
        // Positive and negative run their callback before dismissing. cancelCallback is also wired
        // to the dismiss and cancel listeners, so it runs on back press and on any other dismiss.
        // Only one callback runs per dialog, and only once.
        var handled = false
        // handled is set before it.dismiss() in both buttons, so if dismissing triggers the
        // dismiss listener, the check there sees true and skips cancelCallback.
        BasePromptDialog(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(Translation.defaultSection.enable) {
                handled = true
                enableCallback?.invoke()
                it.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                handled = true
                cancelCallback?.invoke()
                it.dismiss()
            }
            .setOnDialogDismissListener {
                if (!handled) {
                    handled = true
                    cancelCallback?.invoke()
                }
            }
            .setOnDialogCancelListener {
                if (!handled) {
                    handled = true
                    cancelCallback?.invoke()
                }
            }
            .show()
    }

    /**
     * Cancel just closes. Only the invalidate button runs callback, after dismissing.
     */
    fun showForgotPinCodeDialog(context: Context, callback: () -> Unit) {
        BasePromptDialog(context)
            .setTitle(Translation.pincode.forgotPinAlertTitle)
            .setMessage(Translation.pincode.forgotPinAlertInfo)
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
            }
            .setPositiveButton(Translation.pincode.invalidateButton) {
                it.dismiss()
                callback.invoke()
            }
            .show()
    }

    /**
     * Button roles are swapped compared with showForgotPinCodeDialog: the negative button
     * invalidates and runs callback, while the positive "try again" only closes.
     */
    fun showImpendingResetDialog(context: Context, callback: () -> Unit) {
        BasePromptDialog(context)
            .setTitle(Translation.pincode.wrongPinAlertTitle)
            .setMessage(Translation.pincode.wrongPinAlertInfo)
            .setNegativeButton(Translation.pincode.invalidateCodeButton) {
                it.dismiss()
                callback.invoke()
            }
            .setPositiveButton(Translation.pincode.tryAgainButton) {
                it.dismiss()
            }
            .show()
    }

    /**
     * Same cancel-based flow as showDataRetrievingError, plus the operation id passed to the
     * dialog. null is handed through unchanged.
     */
    fun showInternetConnectionError(context: Context, operationId: String?) {
        BasePromptDialog(context)
            .setTitle(Translation.error.errorTitle)
            .setMessage(Translation.error.serverError)
            .setOperationId(operationId)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.cancel() }
            .setOnDialogCancelListener { it.cancel() }
            .show()
    }

    /**
     * onPositive runs after dismissing. Cancel only closes.
     */
    fun showOverlapWarning(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        onPositive: () -> Unit
    ) {
        BasePromptDialog(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) {
                it.dismiss()
                onPositive.invoke()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .show()
    }

    /**
     * Information only, with a single OK button.
     */
    fun showPushPermissionNeededDialog(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.ticketconfig.trafficPermissionDialogTitle)
            .setMessage(Translation.ticketconfig.trafficPermissionDialogMessage)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
            .show()
    }

    /**
     * An empty msg falls back to the translated default. Any other text, even a single space, is
     * shown as given. So "" shows the default message and "Card 2" shows "Card 2".
     */
    fun showRefundCardConfirmDialog(context: Context, msg: String, function: (() -> Unit)?) {
        BasePromptDialog(context)
            .setTitle(Translation.refundcommutercard.areYouSureAlertTitle)
            .setMessage(
                if (msg.isEmpty())
                    Translation.refundcommutercard.areYouSureAlertMessage
                else
                    msg
            )
            .setPositiveButton(Translation.refundcommutercard.areYouSureAlertRefundButton) {
                it.dismiss()
                function?.invoke()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }
            .safeShow(context)
    }

    /**
     * No cancel button is added, so the positive button is the only path that runs callback.
     */
    fun showResetPinCodeDialog(context: Context, callback: () -> Unit) {
        BasePromptDialog(context)
            .setTitle(Translation.pincode.codeResetAlertTitle)
            .setMessage(Translation.pincode.codeResetAlertInfo)
            .setPositiveButton(Translation.pincode.createNewCodeButton) {
                it.dismiss()
                callback.invoke()
            }
            .show()
    }

    fun showRestoreUserDialog(
        context: Context,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        emailUser: Boolean = false
    ) {
        // emailUser defaults to false, which picks the plain message. true picks the email
        // variant.
        BasePromptDialog(context)
            .setTitle(Translation.restoreuserdialog.title)
            .setMessage(
                if (!emailUser) Translation.restoreuserdialog.message
                else Translation.restoreuserdialog.messageEmail
            )
            .setPositiveButton(Translation.defaultSection.ok) {
                it.dismiss()
                onPositive.invoke()
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
                onNegative.invoke()
            }
            .setOnDialogCancelListener {
                // Cancelling counts as declining, so a back press also runs onNegative.
                it.dismiss()
                onNegative.invoke()
            }
            .safeShow(context)
    }

    /**
     * Delegates to showStandardDialog with the feedback success texts.
     */
    fun showSendFeedbackSuccessDialog(context: Context) {
        showStandardDialog(
            context,
            Translation.userfeedbackinput.successTitle,
            Translation.userfeedbackinput.successMessage
        )
    }

    /**
     * One OK button that cancels rather than dismisses. No cancel listener is set here.
     */
    fun showStandardDialog(context: Context, title: String, message: String) {
        BasePromptDialog(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.cancel() }
            .show()
    }

    /**
     * operationId defaults to "" here, while other functions default it to null. Both are passed
     * through unchanged.
     */
    fun showStandardDialogWithCallbacks(
        context: Context,
        title: String,
        message: String,
        operationId: String? = "",
        callback: (() -> Unit)? = null,
        onCancelled: (() -> Unit)? = null,
        positiveButtonText: String = Translation.defaultSection.ok,
        negativeBtnText: String = Translation.defaultSection.cancel
    ) {
        BasePromptDialog(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) {
                // Both buttons run their callback before dismissing, the reverse of most functions
                // here. The negative button is added even when onCancelled is null and then only
                // closes.
                callback?.invoke()
                it.dismiss()
            }
            .setOperationId(operationId)
            .setNegativeButton(negativeBtnText) {
                onCancelled?.invoke()
                it.dismiss()
            }
            .show()
    }

    /**
     * Information only, with a single continue button.
     */
    fun showSweet16Warning(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.sweet16dialog.title)
            .setMessage(Translation.sweet16dialog.message)
            .setPositiveButton(Translation.defaultSection.continy) { it.dismiss() }
            .show()
    }

    /**
     * Information only, with the same single continue button as showSweet16Warning.
     */
    fun showSweetSeniorityWarning(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.userinfobuycommutercard.alertSeniorTicketTitle)
            .setMessage(Translation.userinfobuycommutercard.alertSeniorTicketInfo)
            .setPositiveButton(Translation.defaultSection.continy) { it.dismiss() }
            .show()
    }

    /**
     * Only a negative button is set, so the dialog has no positive action.
     */
    fun showTimePickerDisallowedDialog(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.scrollablepicker.pickerDissallowedTitle)
            .setMessage(Translation.scrollablepicker.pickerDissallowedMessage)
            .setNegativeButton(Translation.defaultSection.cancel) { dialog -> dialog.dismiss() }
            .show()
    }

    fun showUnknownErrorDialog(
        context: Context,
        operationId: String? = null,
        function: (() -> Unit)? = null
    ) {
        BasePromptDialog(context)
            .setTitle(Translation.error.errorTitle)
            .setMessage(Translation.error.unknownError)
            .setOperationId(operationId)
            .setPositiveButton(Translation.defaultSection.ok) {
                // The dialog closes first, then the optional follow-up runs. With no function, OK
                // only closes.
                it.dismiss()
                function?.invoke()
            }
            .safeShow(context)
    }

    /**
     * callback is wired to the negative button. The positive OK button only closes.
     */
    fun showWarningDialogWithCallback(
        context: Context,
        title: String,
        message: String,
        negativeBtnText: String,
        callback: () -> Unit
    ) {
        BasePromptDialog(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
            .setNegativeButton(negativeBtnText) {
                callback.invoke()
                it.dismiss()
            }
            .show()
    }

    /**
     * Same cancel-based OK flow as showDataRetrievingError, with zone selection texts.
     */
    fun showZoneSelectionErrorDialog(context: Context) {
        BasePromptDialog(context)
            .setTitle(Translation.zoneselection.zoneSelectionErrorTitle)
            .setMessage(Translation.zoneselection.zoneSelectionErrorMessage)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.cancel() }
            .setOnDialogCancelListener { it.cancel() }
            .show()
    }

    /**
     * Returned unshown. onPositive runs before the dialog is dismissed.
     */
    fun getRemoveSubscriptionDialog(context: Context, onPositive: () -> Unit): Dialog {
        return BasePromptDialog(context)
            .setTitle(Translation.cardSubscription.cancelDialogTitle)
            .setMessage(Translation.cardSubscription.cancelDialogDescription)
            .setPositiveButton(Translation.defaultSection.continy) {
                onPositive.invoke()
                it.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.cancel) {
                it.dismiss()
            }
    }

    fun getRetryOrderDialog(
        context: Context,
        makeOrderAgainAction: () -> Unit,
        closeAction: () -> Unit,
        title: String,
        message: String
    ): Dialog {
        // Second step shown when the user ignores the first prompt. closeAction runs only from
        // here, so the order is closed only after ignoring twice.
        fun onIgnore() {
            BasePromptDialog(context)
                .setTitle(Translation.error.timeoutIgnoreTitle)
                .setMessage(Translation.error.timeoutIgnoreInfo)
                .setNegativeButton(Translation.defaultSection.ignore) {
                    // Both buttons in this confirmation run their action before dismissing.
                    closeAction.invoke()
                    it.dismiss()
                }
                .setPositiveButton(Translation.defaultSection.retry) {
                    makeOrderAgainAction.invoke()
                    it.dismiss()
                }
                .show()
        }

        // Returned unshown. Retry calls makeOrderAgainAction directly, while ignore closes this
        // dialog and then opens the confirmation from onIgnore.
        return BasePromptDialog(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(Translation.defaultSection.ignore) {
                it.dismiss()
                onIgnore()
            }
            .setPositiveButton(Translation.defaultSection.retry) {
                makeOrderAgainAction.invoke()
                it.dismiss()
            }
    }

    fun getUpdateAlertDialog(
        activity: Activity,
        result: NStackRepository.NStackUpdateResult,
        cancellable: ((Dialog) -> Unit)?
    ): Dialog {
        // for the ALERT update type the negative button just dismisses the dialog
        val allowCancel: ((Dialog) -> Unit)? = when (result.type) {
            // A when-expression without else must cover every value, so these two branches cover
            // all update types. FORCE uses the caller's lambda, which may be null.
            NStackUpdateType.FORCE -> cancellable
            NStackUpdateType.ALERT -> { dialog -> dialog.dismiss() }
        }

        val dialog = BasePromptDialog(activity)
            .setTitle(result.title)
            .setMessage(result.message)
            .setPositiveButton(result.positiveButton) {
                // The positive button opens the store URL but does not dismiss, so the dialog
                // stays on screen after the tap.
                activity.openBrowser(result.playUrl)
            }

        // With FORCE and a null cancellable, no negative button is added, which leaves only the
        // update button.
        if (allowCancel != null)
            dialog.setNegativeButton(result.negativeButton) { allowCancel.invoke(it) }

        // Driven by isForceUpdate, not by result.type, so this step and the button choice above
        // are decided separately. Cancelable is set to false and the close button listener is set
        // to null.
        if (result.isForceUpdate) {
            dialog.setDialogCancelable(false)
            dialog.setOnDialogCloseButtonListener(null)
        }

        // Returned unshown; the caller must show it.
        return dialog
    }
}
