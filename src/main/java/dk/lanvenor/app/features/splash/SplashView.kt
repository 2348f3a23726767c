/*
 * Hosts the splash layout and animates its login block. showAnimation fades the block in, and
 * fadeOutLoginControls fades it out, running its callback once the 350 ms fade ends. Both go
 * through one fade helper that sets the start alpha, shows the view while animating, and leaves it
 * invisible only when the target alpha is zero.
 */
package dk.lanvenor.app.features.splash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dk.lanvenor.app.databinding.ViewSplashBinding

/**
 * This is the main splash view that is shown when the application is started.
 */
class SplashView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
): FrameLayout(context, attributeSet) {

    var loginListener: OnClickListener? = null
        set(value) {
            field = value
            // The listener is reapplied to the button on each assignment, so setting null clears
            // the button's click handler.
            binding.loginButton.setOnClickListener(field)
        }

    var binding: ViewSplashBinding

    init {
        // Inflated without a parent and then added, so the layout's root becomes this
        // FrameLayout's child.
        val inflated = ViewSplashBinding.inflate(LayoutInflater.from(context))
        addView(inflated.root)
        binding = inflated
    }

    private fun fadeInLoginControls() {
        binding.loginContent.fadeIn(350)
    }

    fun fadeOutLoginControls(doAfter: () -> Unit) {
        binding.loginContent.fadeOut(350, doAfter = doAfter)
    }

    fun showAnimation() {
        binding.run {
            fadeInLoginControls()
        }
    }

    // Animates alpha from source to target; the view ends invisible when faded out completely.
    private fun View.fade(
        sourceAlpha: Float,
        targetAlpha: Float,
        durationMilliseconds: Long,
        startDelayMilliseconds: Long,
        doAfter: (() -> Unit)? = null
    ) {
        // Alpha is reset before animating, so a fade-in always starts from fully transparent, even
        // if the view was partly visible.
        alpha = sourceAlpha
        animate()
            .alpha(targetAlpha)
            .setDuration(durationMilliseconds)
            .setStartDelay(startDelayMilliseconds)
            .withStartAction { visibility = View.VISIBLE }
            .withEndAction {
                // Example: fadeOut targets 0f, so the view ends INVISIBLE, keeping its space but
                // receiving no touches; fadeIn targets 1f and ends VISIBLE.
                visibility = if (targetAlpha <= 0f) View.INVISIBLE else View.VISIBLE
                // The callback runs only after the animation ends, once visibility has been
                // updated.
                doAfter?.invoke()
            }
    }

    private fun View.fadeIn(durationMilliseconds: Long, startDelayMilliseconds: Long = 0L) {
        fade(0f, 1f, durationMilliseconds, startDelayMilliseconds)
    }

    private fun View.fadeOut(
        durationMilliseconds: Long,
        startDelayMilliseconds: Long = 0L,
        doAfter: (() -> Unit)? = null
    ) {
        fade(1f, 0f, durationMilliseconds, startDelayMilliseconds, doAfter)
    }
}
