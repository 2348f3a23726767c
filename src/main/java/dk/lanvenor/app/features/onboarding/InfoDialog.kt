/*
 * Shows a themed pop-up with an optional title, an optional message and an OK button, and
 * announces its opening and closing to accessibility services. Callers chain setTitle and
 * setMessage before showing, because the stored text is only copied into the views in onStart.
 * Dismissal is posted to the content view so the closing announcement is made before the dialog
 * actually goes away.
 */
package dk.lanvenor.app.features.onboarding

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import dk.lanvenor.app.databinding.DialogInfoBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

class InfoDialog(context: Context) : Dialog(context) {

    /**
     * Both announcements are built once, when the dialog is constructed, by joining two translated
     * strings.
     */
    private val closedAnnouncement = "${Translation.versionControl.popUp}${Translation.versionControl.closed}"
    private val openedAnnouncement = "${Translation.versionControl.popUp}${Translation.versionControl.opened}"
    private lateinit var binding: DialogInfoBinding
    private val buttonName = Translation.defaultSection.ok
    private var message = ""
    private var title = ""
    /**
     * Looked up at construction and shared by onCreate and dismiss; every use goes through a safe
     * call, so a null result skips the posted work.
     */
    private val rootView = findViewById<View>(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding =  DialogInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Posted so the announcement runs after the content view has been set.
        rootView?.post { rootView.announceForAccessibility(openedAnnouncement) }
    }

    override fun onStart() {
        super.onStart()
        setupDialog()
    }

    // Announces the closing for accessibility before the dialog is actually dismissed
    override fun dismiss() {
        rootView?.post {
            rootView.announceForAccessibility(closedAnnouncement)
            super.dismiss()
        }
    }

    /**
     * Shows the dialog only when the context is an Activity that is not finishing; any other
     * context shows nothing.
     */
    fun safeShow(context: Context) {
        if (context is Activity && !context.isFinishing) show()
    }

    /**
     * Returns this so calls can be chained; the text takes effect only if set before show triggers
     * onStart.
     */
    fun setMessage(text: String): InfoDialog {
        this.message = text
        return this
    }

    fun setTitle(text: String): InfoDialog {
        this.title = text
        return this
    }

    private fun setupDialog() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val attributes = window?.attributes
        val displayMetrics = context.resources.displayMetrics
        // Full screen width minus 32dp, e.g. 1080px at density 2.625 gives 1080 - 84 = 996px.
        attributes?.width = displayMetrics.widthPixels - (32 * displayMetrics.density).toInt()
        window?.attributes = attributes

        // A blank title or message leaves that view with whatever visibility the layout gives it.
        if (title.isNotBlank()) {
            binding.infoTitleTv.text = title
            binding.infoTitleTv.visibility = View.VISIBLE
            // Appends the translated header word so screen readers hear the title as a heading.
            binding.infoTitleTv.contentDescription = "${title}${Translation.accessibility.header}"
        }
        if (message.isNotBlank()) {
            binding.infoMessageTv.text = message
            binding.infoMessageTv.visibility = View.VISIBLE
        }
        binding.infoBtn.text = buttonName
        binding.infoBtn.setOnClickListener { dismiss() }

        binding.dismissBtn.setOnClickListener { dismiss() }
        binding.dismissBtn.contentDescription = Translation.defaultSection.close

        // Caps the message height and makes the text scroll inside it, so long messages do not
        // stretch the dialog.
        with(binding.infoMessageTv) {
            maxHeight = context.resources.getDimensionPixelSize(R.dimen.mdtp_selected_date_height)
            movementMethod = ScrollingMovementMethod()
        }
    }
}
