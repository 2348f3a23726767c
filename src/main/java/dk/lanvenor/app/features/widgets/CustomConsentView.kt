/*
 * Consent screen built on the library's BaseConsentsView, which drives it through the progress,
 * error and data callbacks overridden here. showViewData renders the consent items through a fresh
 * CustomConsentsAdapter with Info items placed first. When shallShowPrompt returns true, the root
 * stays invisible and a bottom dialog is shown once, whose buttons accept all, reduce to the
 * minimum or reveal the full list. Both error callbacks hide the root and the dialog and dismiss
 * at once. The activity for dialogs and links comes from App.activeActivity.
 */
package dk.lanvenor.app.features.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.belbebex.mobileconsents.ConsentItem
import com.belbebex.mobileconsents.ui.PrivacyFragmentPreferencesItem
import com.belbebex.mobileconsents.ui.PrivacyFragmentViewData
import com.belbebex.mobileconsents.ui.PrivacyPreferencesItem
import com.belbebex.mobileconsents.ui.base.BaseConsentsView
import dk.lanvenor.app.App
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.openBrowser
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.ui.BaseBottomDialog
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

/**
 * The view's context is wrapped in defStyleRes, AppTheme by default. With the default
 * shallShowPrompt of false, the root is shown directly and no dialog appears.
 */
class CustomConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.AppTheme,
    private val shallShowPrompt: () -> Boolean = { false },
) : BaseConsentsView<PrivacyFragmentViewData>(
        context = ContextThemeWrapper(context, defStyleRes),
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        defStyleRes = defStyleRes,
    ) {

    // Limits the dialog to one showing per view instance, even when showViewData runs again.
    private var dialogAlreadyShowed = false
    // Built on first use by initConsentDialog and reused afterwards.
    private var initBanner: Dialog? = null

    init {
        setupListeners()
        setupUI()
    }

    override fun getConsentsLayout(): Int = R.layout.custom_consent_layout

    override fun getLayoutViewGroup(): ViewGroup = this

    override fun showProgressBar() {
        (findViewById(R.id.progressBarForConsent) as View).visible()
        // Disables consentBottom so it can't be pressed while the progress bar is visible.
        findViewById<View>(R.id.consentBottom).isEnabled = false
    }

    override fun hideProgressBar() {
        (findViewById(R.id.progressBarForConsent) as View).gone()
        findViewById<View>(R.id.consentBottom).isEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (findViewById(R.id.progressBarForConsent) as View).gone()
        // invisible keeps the layout space. The content is revealed later by showConsentUI through
        // the dialog's neutral button.
        if (shallShowPrompt()) {
            (findViewById(R.id.myRoot) as View).invisible()
        } else {
            (findViewById(R.id.myRoot) as View).visible()
        }
    }

    override fun showErrorDialog(onDismiss: () -> Unit) {
        Timber.e("Privacy policy error")
        (findViewById(R.id.myRoot) as View).invisible()
        hideBanner()
        onDismiss.invoke()
    }

    // onRetry is never invoked. Apart from the log line, this behaves like showErrorDialog.
    override fun showRetryDialog(
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
        title: String,
        message: String,
    ) {
        Timber.e("Privacy policy error: title:$title|message:$message")
        (findViewById(R.id.myRoot) as View).invisible()
        hideBanner()
        onDismiss.invoke()
    }

    override fun showViewData(data: PrivacyFragmentViewData) {
        if (shallShowPrompt() && !dialogAlreadyShowed) {
            showBanner()
        }
        val adapter = CustomConsentsAdapter(
            onChoiceChanged = ::onChoiceChanged,
            onPrivacyClick = {
                getActivity()?.let {
                    // If there is no active activity, the click does nothing.
                    it.openBrowser(Translation.onboarding.privacyLink)
                }
            },
        )
        // Each call installs a new adapter, replacing the previous one and any choices it held.
        findViewById<RecyclerView>(R.id.consentsList).adapter = adapter

        var mutableList = mutableListOf<PrivacyPreferencesItem>()

        // Info items are listed first
        val privacyFragment = data.items[0] as PrivacyFragmentPreferencesItem
        for (item: PrivacyPreferencesItem in privacyFragment.items) {
            if (item.type == ConsentItem.Type.Info) {
                // Inserting at 0 reverses the order among Info items: Info A, Info B, then C give
                // [B, A, C].
                mutableList.add(0, item)
            } else {
                mutableList.add(item)
            }
        }
        adapter.submitList(mutableList.toList())
    }

    private fun initConsentDialog(activity: Activity) {
        // Built only once; later calls keep the existing dialog.
        if (initBanner == null) {
            initBanner = BaseBottomDialog(activity)
                .setTitle(Translation.privacyConsent.privacyDialogHeader)
                .setMessage(Translation.privacyConsent.privacyDialogDescription)
                .setPositiveButton(Translation.privacyConsent.acceptAllButtonLabel) { dialog ->
                    onAcceptAllClicked()
                    dialog.dismiss()
                }
                .setNegativeButton(Translation.privacyConsent.rejectAllButtonLabel) { dialog ->
                    acceptMinimum()
                    dialog.dismiss()
                }
                .setNeutralButton(Translation.privacyConsent.seeMoreButtonLabel) { dialog ->
                    showConsentUI()
                    dialog.dismiss()
                }
                .setOnDialogCloseButtonListener(null)
                .setDialogCancelable(false)
        }
    }

    private fun showBanner() {
        getActivity()?.run {
            // Returning here leaves dialogAlreadyShowed false, so a later showViewData can try
            // again.
            if (isFinishing || isDestroyed) return
            initConsentDialog(activity = this)
            initBanner?.let {
                it.safeShow(this)
                dialogAlreadyShowed = true
            } ?: finish()
        } ?: Timber.e("Activity is null")
    }

    private fun hideBanner() {
        getActivity()?.run {
            // Only isFinishing is checked here, unlike showBanner, which also checks isDestroyed.
            if (isFinishing) return
            initBanner?.dismiss()
        }
    }

    private fun getActivity(): Activity? {
        // Assumes the application object is App; any other type throws on the cast.
        return (context.applicationContext as App).activeActivity
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.acceptSelected).setOnClickListener {
            onAcceptSelectedClicked()
        }
        findViewById<TextView>(R.id.acceptMinimum).setOnClickListener {
            acceptMinimum()
        }
    }

    // If no CustomConsentsAdapter is set yet, the reset is skipped and the current selection is
    // submitted unchanged.
    private fun acceptMinimum() {
        (findViewById<RecyclerView>(R.id.consentsList).adapter as? CustomConsentsAdapter)?.resetConsents()
        onAcceptSelectedClicked()
    }

    private fun setupUI() {
        findViewById<TextView>(R.id.acceptMinimum).apply {
            text = Translation.privacyConsent.selectMinimumButtonLabel
            // The underline flag is ORed in so that existing paint flags are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        findViewById<TextView>(R.id.acceptSelected).text = Translation.privacyConsent.acceptSelectedButtonLabel
        findViewById<TextView>(R.id.consentHeader).text = Translation.privacyConsent.privacyViewHeader
    }

    // Only changes visibility; the list contents are already set by showViewData.
    private fun showConsentUI() {
        (findViewById(R.id.myRoot) as View).visible()
    }
}
