/*
 * Builds and shows a Material bottom sheet whose title, message, header image, three buttons,
 * close button and operation id are set through chained setters that only store values in private
 * fields. Nothing is drawn until onCreate, which runs on the first show, inflates the layout and
 * calls setupViews. setupViews hides every optional view, then reveals each one whose stored text
 * is not blank, so setters must run before the dialog is first shown. Cancel and dismiss listeners
 * and spoken announcements for opening and closing are wired at the end of setupViews.
 */
package dk.lanvenor.app.core.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.databinding.DialogGenericBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

/**
 * Base bottom sheet dialog with a configurable title, message and buttons
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
open class BaseBottomDialog(context: Context) :
    BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme), BaseDialogInterface<BaseBottomDialog> {

    /**
     * Assigned in onCreate; reading it before the first show throws because the property is
     * lateinit.
     */
    lateinit var binding: DialogGenericBinding
    private var cancelListener: (BaseBottomDialog) -> Unit = {}
    /**
     * The default handler cancels the dialog, which also fires the cancel listener installed in
     * setupViews.
     */
    private var closeClick: ((BaseBottomDialog) -> Unit)? = { d -> d.cancel() }
    private var dismissListener: (BaseBottomDialog) -> Unit = {}
    private var dialogCancelable = true
    /**
     * Values of zero or below, including the default -1, leave the header image as the layout
     * defines it.
     */
    private var imageRes = -1
    private var message = ""
    private var negClick: (BaseBottomDialog) -> Unit = { dialog -> dialog.dismiss() }
    private var negText = ""
    private var neuClick: (BaseBottomDialog) -> Unit = { dialog -> dialog.dismiss() }
    private var neuText = ""
    private var operationId = ""
    private var posClick: (BaseBottomDialog) -> Unit = { dialog -> dialog.dismiss() }
    private var posEnabled = true
    private var posText = ""
    private var title = ""
    private var readMoreAsNegativeBtn = false
    private var showArrowForPositiveButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGenericBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Passing null hides the close button in setupViews instead of installing a handler.
     */
    fun setOnDialogCloseButtonListener(closeClick: ((BaseBottomDialog) -> Unit)?): BaseBottomDialog {
        this.closeClick = closeClick
        return this
    }

    /**
     * One flag drives both back-press cancelling and touch-outside cancelling, applied together in
     * setupViews.
     */
    fun setDialogCancelable(dialogCancelable: Boolean): BaseBottomDialog {
        this.dialogCancelable = dialogCancelable
        return this
    }

    fun setMessage(text: String): BaseBottomDialog {
        this.message = text
        return this
    }

    fun setNegativeButton(text: String, click: (BaseBottomDialog) -> Unit): BaseBottomDialog {
        this.negText = text
        this.negClick = click
        return this
    }

    fun setNeutralButton(text: String, click: (BaseBottomDialog) -> Unit): BaseBottomDialog {
        this.neuText = text
        this.neuClick = click
        return this
    }

    fun setPositiveButton(text: String, click: (BaseBottomDialog) -> Unit): BaseBottomDialog {
        this.posText = text
        this.posClick = click
        return this
    }

    /**
     * Stores the enabled state and arrow flag, then delegates to the two-argument overload. That
     * overload leaves these flags unchanged, so a later call to it keeps the earlier values.
     */
    override fun setPositiveButton(
        posEnabled: Boolean,
        text: String,
        showArrowForPositiveButton: Boolean,
        click: (BaseBottomDialog) -> Unit
    ): BaseBottomDialog {
        this.posEnabled = posEnabled
        this.showArrowForPositiveButton = showArrowForPositiveButton
        return setPositiveButton(text, click)
    }

    /**
     * Runs once from onCreate, so setter calls made after the first show are not reflected on
     * screen.
     */
    open fun setupViews() {
        with(binding) {
            // Resets every optional view first, and the blocks below make visible only those with
            // non-blank content. The message uses INVISIBLE rather than GONE, so it keeps its
            // layout space when empty.
            genericTitleTv.visibility = View.GONE
            genericMessageTv.visibility = View.INVISIBLE
            genericTil.visibility = View.GONE
            genericNeutralBtn.visibility = View.GONE
            genericNegativeBtn.visibility = View.GONE
            genericPositiveBtn.visibility = View.GONE
            closeBtn.visibility = View.GONE
            operationIdTV.visibility = View.GONE

            closeBtn.contentDescription = Translation.defaultSection.close

            // Queued on the view's message queue rather than run inline. rootView is resolved at
            // construction, and the safe calls skip the announcement when it is null.
            rootView?.post {
                rootView?.announceForAccessibility(openedAnnouncement)
            }

            if (imageRes > 0) {
                genericHeaderIv.apply {
                    setImageResource(imageRes)
                    visibility = View.VISIBLE
                }
            }

            if (title.isNotBlank()) {
                genericTitleTv.apply {
                    text = title
                    visibility = View.VISIBLE
                    contentDescription = Translation.accessibility.header
                }
            }

            if (message.isNotBlank()) {
                genericMessageTv.apply {
                    text = message
                    visibility = View.VISIBLE
                }
            }

            if (neuText.isNotBlank()) {
                genericNeutralBtn.apply {
                    text = neuText
                    visibility = View.VISIBLE
                    // Underline the neutral button text
                    paintFlags = Paint.UNDERLINE_TEXT_FLAG or paintFlags
                    setOnClickListener { neuClick(this@BaseBottomDialog) }
                }
            }

            if (negText.isNotBlank()) {
                genericNegativeBtn.apply {
                    visibility = View.VISIBLE
                    text = negText
                    setOnClickListener { negClick(this@BaseBottomDialog) }
                    // The read-more style adds a trailing link icon and replaces the spoken label
                    // with a read-more text followed by a new-window hint.
                    if (readMoreAsNegativeBtn) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_link, 0)
                        contentDescription = Translation.metroBicycleConfig.readMoreBtn + ". …   " + Translation.accessibility.newWindow
                    }
                }
            }

            if (posText.isNotBlank()) {
                genericPositiveBtn.apply {
                    text = posText
                    visibility = View.VISIBLE
                    // The enabled state only matters when text is set; with blank text the button
                    // stays hidden.
                    isEnabled = posEnabled
                    if (showArrowForPositiveButton) {
                        val arrowDrawable =
                            ContextCompat.getDrawable(context, R.drawable.material_arrow_right)
                        // If the drawable cannot be loaded, the button is shown without an arrow
                        // rather than failing.
                        if (arrowDrawable != null) {
                            DrawableCompat.setTint(
                                arrowDrawable,
                                ContextCompat.getColor(context,
                                    dk.nodes.nstack.R.color.white)
                            )
                            // Relative placement puts the arrow on the end edge, which switches
                            // sides in right-to-left layouts.
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                arrowDrawable,
                                null
                            )
                        }
                    }
                    setOnClickListener { posClick(this@BaseBottomDialog) }
                }
            }

            if (operationId.isNotBlank()) {
                operationIdTV.apply {
                    visibility = View.VISIBLE
                    // The id is appended straight after the translated label, with no separator
                    // added here.
                    text = Translation.error.operationIdLabel + operationId
                }
            }

            // Local copies let Kotlin smart-cast the mutable nullable closeClick property to
            // non-null for the call below.
            val closeBtn = closeBtn
            val closeClick = closeClick
            if (closeClick != null) {
                closeBtn.visible()
                closeBtn.setOnClickListener {
                    closeClick(this@BaseBottomDialog)
                }
            } else {
                closeBtn.gone()
            }
        }

        // Fires on back press, outside touch or the close button's default cancel, but not on a
        // plain dismiss. Cancelling also dismisses, so the dismiss listener still runs afterwards.
        setOnCancelListener {
            Timber.d("${this::class.simpleName} cancel listener called")
            cancelListener(this@BaseBottomDialog)
        }

        setCancelable(dialogCancelable)
        setCanceledOnTouchOutside(dialogCancelable)

        // Runs for every way the dialog closes, including the default button handlers. It calls
        // the dismiss callback first, then queues the closed announcement.
        setOnDismissListener {
            Timber.d("${this::class.simpleName} dismiss listener called")
            dismissListener(this@BaseBottomDialog)
            rootView?.post {
                rootView?.announceForAccessibility(closedAnnouncement)
            }
        }
    }

    fun setTitle(text: String): BaseBottomDialog {
        this.title = text
        return this
    }

    /**
     * Built once when the dialog is constructed, from the translations available at that moment.
     */
    private val closedAnnouncement: String =
        Translation.versionControl.popUp + Translation.versionControl.closed

    private val openedAnnouncement: String =
        Translation.versionControl.popUp + Translation.versionControl.opened

    /**
     * Looked up during construction, before onCreate sets the content view, and never refreshed
     * afterwards.
     */
    private val rootView: View? = this.findViewById<View>(
        android.R.id.content)
}
