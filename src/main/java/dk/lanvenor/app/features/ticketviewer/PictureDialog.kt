/*
 * Shows one image in a title-less dialog with a transparent window background, sized just under
 * the screen width. The caller sets the image source through imageData before the dialog is shown.
 * onCreate then inflates the layout and hands that source to Coil with a crossfade and 16-pixel
 * rounded corners, and onStart sets the window size.
 */
package dk.lanvenor.app.features.ticketviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import coil.load
import coil.transform.RoundedCornersTransformation
import dk.lanvenor.app.databinding.DialogProfileimageBinding

/**
 * Dialog showing a single image with rounded corners, nearly as wide as the screen.
 *
 */
class PictureDialog(context: Context) : Dialog(context) {

    /**
     * Typed Any so it can go straight to Coil's load. It is read only in onCreate, so it must be
     * set before the dialog is created; if it is null, no image is loaded.
     */
    private var imageData: Any? = null

    private lateinit var binding: DialogProfileimageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogProfileimageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        imageData?.let { data ->
            binding.dialogProfileIv.load(data) {
                crossfade(true)
                transformations(RoundedCornersTransformation(16f))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setupDialog()
    }

    /**
     * Returns the dialog so calls can chain, e.g. PictureDialog(ctx).imageData(url).show().
     */
    fun imageData(data: Any): Dialog {
        imageData = data
        return this
    }

    private fun setupDialog() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val params: WindowManager.LayoutParams? = window?.attributes
        val displayMetrics = context.resources.displayMetrics
        // Subtracts 32 dp converted to pixels. At 1080 px wide and density 2.75, the width is 1080
        // - 88 = 992 px, leaving 16 dp on each side.
        params?.width = displayMetrics.widthPixels - (32 * displayMetrics.density).toInt()
        window?.attributes = params
    }
}
