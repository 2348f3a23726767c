/*
 * Shows the final screen after an account deletion with the message the caller passes in. On start
 * it fades the text in and plays the animation view. A tap squeezes the content away and then
 * calls restartApp, while Back calls restartApp at once. Whenever the screen pauses, the process
 * is ended.
 */
package dk.lanvenor.app.features.main.profile.deleteUser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import dk.lanvenor.app.arch.extensions.restartApp
import dk.lanvenor.app.databinding.ActivityDeleteSuccessBinding
import dk.lanvenor.app.features.BaseActivity
import dk.rejsekort.rejsebillet.R
import kotlin.system.exitProcess

class DeleteSuccessActivity : BaseActivity() {

    companion object {
        /**
         * This is the extra key for the message text. DeleteUserActivity fills it with the
         * confirmation string that DeleteUserViewModel chose.
         */
        const val DELETE_STATUS = "delete_status"
    }

    private lateinit var binding: ActivityDeleteSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteSuccessBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this)
        {
            restartApp()
        }
        binding.root.setOnClickListener {
            exit()
        }
        // If the extra is missing, the text view keeps the text set in the layout.
        intent.getStringExtra(DELETE_STATUS)?.let {
            binding.successTv.text = it
        }
        showSuccess()
    }

    override fun onPause() {
        super.onPause()
        // exitProcess(0) stops the whole process with status 0 every time this screen pauses, so
        // no part of the app keeps running after the screen leaves the foreground.
        exitProcess(0)
    }

    private fun exit() {
        binding.successTv.setBackgroundResource(R.color.background1)
        // The vertical squeeze runs for 200 ms. The horizontal squeeze starts 180 ms later and
        // lasts 800 ms, so the content collapses to a line and then to a dot, and restartApp runs
        // at about 980 ms.
        binding.successCl.animate()
            .scaleY(0.01f)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setDuration(200)
            .start()

        binding.successCl.animate()
            .scaleX(0.01f)
            .setInterpolator(FastOutLinearInInterpolator())
            .setDuration(800)
            .setStartDelay(180)
            .withEndAction {
                restartApp()
            }
            .start()
    }

    private fun showSuccess() {
        // The alpha is set to zero before the view becomes visible, so the text does not flash at
        // full opacity before its 200 ms fade-in.
        binding.successTv.alpha = 0f
        binding.successTv.visibility = View.VISIBLE
        binding.successTv.animate()
            .alpha(1f)
            .setDuration(200)
            .start()
        binding.successAv.isVisible = true
        binding.successAv.playAnimation()
    }
}
