/*
 * Builds a configurable prompt dialog: callers chain setters that store texts, click handlers and
 * flags in private fields, then show the dialog. onCreate inflates the binding and calls
 * setupViews. setupViews hides every optional view, then shows only those whose stored text or
 * image is set, and wires their clicks and the cancel and dismiss listeners. onStart then sizes
 * the window. Most setters only fill fields that setupViews reads, so they must run before it;
 * setPositiveBtnEnabled and setGenericInputError write to the binding directly and need onCreate
 * to have run first.
 */
package dk.lanvenor.app.core.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.databinding.DialogGenericBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

/**
 * Dialog to handle universal presentations of e.g. info, error and request dialogs
 */
class BasePromptDialog(context: Context) : Dialog(context), BaseDialogInterface<BasePromptDialog> {

    /**
     * Each announcement joins two translated parts with no separator and is fixed when the dialog
     * is constructed.
     */
    private val closedAnnouncement: String =
        "${Translation.versionControl.popUp}${Translation.versionControl.closed}"
    private val openedAnnouncement: String =
        "${Translation.versionControl.popUp}${Translation.versionControl.opened}"
    private var hint = ""
    /**
     * Looked up once at construction; when it is null, both accessibility announcements are
     * skipped through the null-safe calls.
     */
    private val rootView: View? = findViewById(android.R.id.content)
    private var prefill = ""
    /**
     * -1 means no image; setupViews applies only values above zero.
     */
    private var imageRes = -1
    private var title = ""
    private var message = ""
    private var neuText = ""
    /**
     * Each button handler defaults to dismissing the dialog, so a button with text but no custom
     * handler still closes it.
     */
    private var neuClick: (BasePromptDialog) -> Unit = { it.dismiss() }
    private var negText = ""
    private var negClick: (BasePromptDialog) -> Unit = { it.dismiss() }
    private var posEnabled = true
    private var showArrowForPositiveButton = false
    private var readMoreAsNegativeBtn = false
    private var posText = ""
    private var posClick: (BasePromptDialog) -> Unit = { it.dismiss() }
    /**
     * Null hides the close button. The default calls cancel, which runs cancelListener before the
     * dismiss listener.
     */
    private var closeClick: ((Dialog) -> Unit)? = { it.cancel() }
    private var cancelListener: (BasePromptDialog) -> Unit = {}
    private var dismissListener: (BasePromptDialog) -> Unit = {}
    private var watcher: TextWatcher? = null
    private var inputType: Int? = null
    private var editorActionListener: TextView.OnEditorActionListener? = null
    private var dialogCancelable = true
    private var operationId = ""

    private lateinit var binding: DialogGenericBinding

    /**
     * The title feature must be requested before setContentView, which is why it comes first here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogGenericBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        setupDialog()
    }

    fun setOnDialogCloseButtonListener(closeClick: ((Dialog) -> Unit)? = { it.cancel() }): BasePromptDialog {
        this.closeClick = closeClick
        return this
    }

    fun setDialogCancelable(dialogCancelable: Boolean): BasePromptDialog {
        this.dialogCancelable = dialogCancelable
        return this
    }

    /**
     * Every optional view is reset to hidden first, so only the blocks below whose fields are set
     * make views visible again.
     */
    fun setupViews() {
        binding.genericTitleTv.visibility = View.GONE
        // INVISIBLE rather than GONE, so the message keeps its space in the layout even when no
        // message is set.
        binding.genericMessageTv.visibility = View.INVISIBLE
        binding.genericTil.visibility = View.GONE
        binding.genericNeutralBtn.visibility = View.GONE
        binding.genericNegativeBtn.visibility = View.GONE
        binding.genericPositiveBtn.visibility = View.GONE
        binding.closeBtn.visibility = View.GONE
        binding.operationIdTV.visibility = View.GONE
        binding.closeBtn.contentDescription = Translation.defaultSection.close

        rootView?.post { rootView.announceForAccessibility(openedAnnouncement) }

        if (imageRes > 0) {
            binding.genericHeaderIv.setImageResource(imageRes)
            binding.genericHeaderIv.visibility = View.VISIBLE
        }

        if (title.isNotBlank()) {
            binding.genericTitleTv.text = title
            binding.genericTitleTv.visibility = View.VISIBLE
            binding.genericTitleTv.contentDescription = Translation.accessibility.header
        }

        if (message.isNotBlank()) {
            binding.genericMessageTv.text = message
            binding.genericMessageTv.visibility = View.VISIBLE
        }

        // The input field appears when either the hint or the prefill is non-blank. A field with
        // an empty hint and the prefill "abc" is still shown.
        if (hint.isNotBlank() || prefill.isNotBlank()) {
            binding.genericTil.hint = hint
            binding.genericEt.setText(prefill)
            // The hint-toggling watcher is attached only when the caller supplied a watcher.
            // Without one, the hint stays fixed.
            watcher?.let {
                binding.genericEt.addTextChangedListener(it)
                // Hide the hint while the field has content
                binding.genericEt.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Typing "a" clears the hint; deleting back to blank or whitespace
                        // restores the stored hint.
                        if (s.isNullOrBlank()) binding.genericTil.hint = hint else binding.genericTil.hint = null
                    }
                })
            }
            editorActionListener?.let { binding.genericEt.setOnEditorActionListener(it) }
            inputType?.let { binding.genericEt.inputType = it }
            binding.genericTil.visibility = View.VISIBLE
        }

        if (neuText.isNotBlank()) {
            val neuBtn = binding.genericNeutralBtn
            neuBtn.visibility = View.VISIBLE
            neuBtn.text = neuText
            // ORing with the current flags adds the underline and keeps any paint flags the button
            // already has.
            neuBtn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG or neuBtn.paintFlags)
            neuBtn.setOnClickListener { neuClick(this) }
        }

        if (negText.isNotBlank()) {
            binding.genericNegativeBtn.visibility = View.VISIBLE

            // Set only through setNegativeButtonRedirect. It adds a trailing link icon and
            // replaces the spoken label with the translated read-more and new-window texts.
            if (readMoreAsNegativeBtn) {
                binding.genericNegativeBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_link, 0)
                binding.genericNegativeBtn.contentDescription = "${Translation.metroBicycleConfig.readMoreBtn}. \u2026   ${Translation.accessibility.newWindow}"
            }

            binding.genericNegativeBtn.text = negText
            binding.genericNegativeBtn.setOnClickListener { negClick(this) }
        }

        if (posText.isNotBlank()) {
            binding.genericPositiveBtn.apply {
                visibility = View.VISIBLE
                text = posText
                // posEnabled is read only here. Changing it later requires setPositiveBtnEnabled,
                // which writes to the button itself.
                isEnabled = posEnabled
                setOnClickListener { posClick(this@BasePromptDialog) }

                if (showArrowForPositiveButton) {
                    // If the drawable cannot be loaded, the button keeps its text and shows no
                    // arrow.
                    ContextCompat.getDrawable(context, R.drawable.material_arrow_right)?.let {
                        DrawableCompat.setTint(it, ContextCompat.getColor(context, dk.nodes.nstack.R.color.white))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
                    }
                }
            }
        }

        if (operationId.isNotBlank()) {
            binding.operationIdTV.run {
                visible()
                text = "${Translation.error.operationIdLabel}$operationId"
            }
        }

        // The field is var, so it is copied into a local val to allow the smart cast and the
        // non-null call inside the click lambda.
        val closeClick = this.closeClick
        if (closeClick != null) {
            binding.closeBtn.visible()
            binding.closeBtn.setOnClickListener { closeClick.invoke(this) }
        } else {
            binding.closeBtn.gone()
        }

        setOnCancelListener {
            Timber.d("${this@BasePromptDialog::class.simpleName} cancel listener called")
            cancelListener(this@BasePromptDialog)
        }

        // Both back-press cancelling and touch-outside cancelling follow the same flag.
        setCancelable(dialogCancelable)
        setCanceledOnTouchOutside(dialogCancelable)

        setOnDismissListener {
            Timber.d("${this@BasePromptDialog::class.simpleName} dismiss listener called")
            dismissListener(this@BasePromptDialog)

            // Posted to the root view so the closed announcement runs after the current dismissal
            // work.
            rootView?.post { rootView.announceForAccessibility(closedAnnouncement) }
        }
    }

    fun setImageRes(imageRes: Int): BasePromptDialog {
        this.imageRes = imageRes
        return this
    }

    fun setInputField(
            hint: String = "",
            prefill: String,
            watcher: TextWatcher? = null,
            editorActionListener: TextView.OnEditorActionListener?,
            inputType: Int? = null
    ): BasePromptDialog {
        this.hint = hint
        this.prefill = prefill
        this.watcher = watcher
        this.editorActionListener = editorActionListener
        this.inputType = inputType
        return this
    }

    fun setMessage(text: String): BasePromptDialog {
        message = text
        return this
    }

    fun setNegativeButton(text: String, click: (BasePromptDialog) -> Unit): BasePromptDialog {
        negText = text
        negClick = click
        return this
    }

    fun setNegativeButtonRedirect(text: String, click: (BasePromptDialog) -> Unit): BasePromptDialog {
        negText = text
        negClick = click
        readMoreAsNegativeBtn = true
        return this
    }

    fun setNeutralButton(text: String, click: (BasePromptDialog) -> Unit): BasePromptDialog {
        neuText = text
        neuClick = click
        return this
    }

    fun setOnDialogCancelListener(cancel: (BasePromptDialog) -> Unit): BasePromptDialog {
        cancelListener = cancel
        // Registering a cancel listener turns cancelability on. A later setDialogCancelable(false)
        // still wins, since setupViews reads only the last value.
        dialogCancelable = true
        return this
    }

    fun setOnDialogDismissListener(listener: (BasePromptDialog) -> Unit): BasePromptDialog {
        dismissListener = listener
        return this
    }

    fun setOperationId(operationId: String?): BasePromptDialog {
        // Null is ignored and keeps any earlier id; only non-blank ids make the label visible.
        operationId ?: return this
        this.operationId = operationId
        return this
    }

    fun setPositiveBtnEnabled(isEnabled: Boolean): BasePromptDialog {
        // Uses the binding, which is created in onCreate, so this works only after the dialog has
        // been created.
        binding.genericPositiveBtn.isEnabled = isEnabled
        return this
    }

    fun setPositiveButton(text: String, click: (BasePromptDialog) -> Unit): BasePromptDialog {
        posText = text
        posClick = click
        return this
    }

    /**
     * Stores the enabled state and the arrow choice, then delegates so text and handler are kept
     * in one place.
     */
    override fun setPositiveButton(posEnabled: Boolean, text: String, showArrowForPositiveButton: Boolean, click: (BasePromptDialog) -> Unit): BasePromptDialog {
        this.posEnabled = posEnabled
        this.showArrowForPositiveButton = showArrowForPositiveButton
        return setPositiveButton(text, click)
    }

    fun setTitle(text: String): BasePromptDialog {
        title = text
        return this
    }

    /**
     * Surrounding whitespace is trimmed, so input of only spaces returns an empty string.
     */
    fun getGenericInputText(): String = binding.genericEt.text.toString().trim()

    fun setGenericInputError(text: String) {
        binding.genericTil.error = text
    }

    private fun setupDialog() {
        // The initial layout fills the screen width. The next lines then narrow it to a fixed
        // pixel width.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        val params = window?.attributes
        val metrics = context.resources.displayMetrics
        // 32 dp are removed from the screen width. With widthPixels 1080 and density 2.75, 32 ×
        // 2.75 = 88, giving a width of 992 px.
        params?.width = metrics.widthPixels - (32f * metrics.density).toInt()
        window?.attributes = params
    }
}
