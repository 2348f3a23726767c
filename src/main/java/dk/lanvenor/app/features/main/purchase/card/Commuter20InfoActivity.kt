/*
 * Shows a slide-up info screen and reports the user's choice back to the caller as an activity
 * result: RESULT_OK only from the continue button, RESULT_CANCELED from the veil, the close button
 * or any other exit. The "more" button keeps this screen open and starts a web view with a title
 * and URL from Translation. After the first layout the image is hidden if the content would not
 * fit, and on each resume the veil fades in.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.databinding.ActivityCommuter20InfoBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.web.WebViewActivity

@AndroidEntryPoint
class Commuter20InfoActivity : Hilt_Commuter20InfoActivity() {

    private lateinit var binding: ActivityCommuter20InfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCommuter20InfoBinding.inflate(inflator)
        setContentView(binding.root)

        // The veil is left out of the slide so it can fade on its own in onResume; the system bar
        // backgrounds are left out so they stay in place.
        window.enterTransition = Slide(Gravity.BOTTOM).apply { excludeTarget(binding.pendlerFadeVeilV, true); excludeTarget(android.R.id.statusBarBackground, true); excludeTarget(android.R.id.navigationBarBackground, true) }
        window.exitTransition = window.enterTransition

        // Set first so leaving by back or any other path reports canceled.
        setResult(RESULT_CANCELED)

        binding.pendlerFadeVeilV.setOnClickListener {
            setResult(RESULT_CANCELED)
            finishAfterTransition()
        }

        binding.pendlerCloseBtn.setOnClickListener {
            setResult(RESULT_CANCELED)
            finishAfterTransition()
        }

        binding.pendlerMoreBtn.setOnClickListener {
            // These stay set after returning, so every later exit and reenter slides sideways
            // instead of from the bottom.
            window.exitTransition = slideLeftTransition
            window.reenterTransition = slideLeftTransition

            ContextCompat.startActivity(this, Intent(this, WebViewActivity::class.java).also {
                it.putExtra("title", Translation.commuter20InfoDialog.title)
                it.putExtra("url", Translation.commuter20InfoDialog.moreUrl)
            }, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
        }

        binding.pendlerContinueBtn.setOnClickListener {
            setResult(RESULT_OK)
            finishAfterTransition()
        }

        // The header word is appended so screen readers announce these texts as headings.
        binding.pendlerTitleTv.contentDescription = "${Translation.commuter20InfoDialog.title} ${Translation.accessibility.header}"
        binding.pendlerHeadingTv.contentDescription = "${Translation.commuter20InfoDialog.heading} ${Translation.accessibility.header}"

        binding.pendlerSv.viewTreeObserver.addOnGlobalLayoutListener (object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removed at once, so the check runs only on the first layout pass.
                binding.pendlerSv.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Content 800 plus padding 20 and 20 gives 840; a 700-high scroll view then hides
                // the image.
                val scrollHeight = binding.pendlerMainLl.height + binding.pendlerSv.paddingTop + binding.pendlerSv.paddingBottom

                // Hide the image when the content does not fit in the scroll view
                if(binding.pendlerSv.height < scrollHeight) {
                    binding.pendlerIv.visibility = View.GONE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Posted, so the fade runs after onResume returns.
        mainHandler.post {
            binding.pendlerFadeVeilV.animate().alpha(1f).setDuration(250).start()
        }

    }
}
