/*
 * Shows a city pass info screen that slides up from the bottom over a fading veil and reports a
 * result to whoever started it. The result starts as RESULT_CANCELED and stays that way for a veil
 * tap, the close button or leaving by other means; only the continue button sets RESULT_OK. The
 * more button opens WebViewActivity with a title and URL from Translation, switching the window
 * transitions to slideLeftTransition first. After the first layout pass, the image is hidden if
 * the content does not fit the scroll view.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.databinding.ActivityCitypassInfoBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.web.WebViewActivity

@AndroidEntryPoint
class CityPassInfoActivity: Hilt_CityPassInfoActivity() {
    private lateinit var binding: ActivityCitypassInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCitypassInfoBinding.inflate(inflator)
        setContentView(binding.root)

        // One slide transition shared by enter and exit
        val transition: Transition = Slide(Gravity.BOTTOM).apply {
            // The veil does not slide with the rest of the screen; onResume fades it in
            // separately.
            excludeTarget(binding.cityFadeVeilV, true)
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }
        window.enterTransition = transition
        window.exitTransition = transition

        // Setting the result up front means a back press or any other finish reports a
        // cancellation.
        setResult(RESULT_CANCELED)

        binding.cityFadeVeilV.setOnClickListener {
            setResult(RESULT_CANCELED)
            finishAfterTransition()
        }

        binding.cityCloseBtn.setOnClickListener {
            setResult(RESULT_CANCELED)
            finishAfterTransition()
        }

        binding.cityMoreBtn.setOnClickListener {
            // These replace the shared bottom slide, so leaving for the web page and returning
            // from it use slideLeftTransition.
            window.exitTransition = slideLeftTransition
            window.reenterTransition = slideLeftTransition

            val moreIntent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("title", Translation.cityPassInfoDialog.title)
                putExtra("url", Translation.cityPassInfoDialog.moreUrl)
            }
            // The scene transition options are needed for the window transitions set above to run
            // on this navigation.
            ActivityCompat.startActivity(this, moreIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
        }

        binding.cityContinueBtn.setOnClickListener {
            setResult(RESULT_OK)
            finishAfterTransition()
        }

        binding.citySv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the check runs only once, on the first
                // layout. Later passes, including the one caused by hiding the image, do not
                // repeat it.
                binding.citySv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Hide the image when the content does not fit in the scroll view
                if (binding.citySv.height < binding.cityMainLl.height + binding.citySv.paddingTop + binding.citySv.paddingBottom) {
                    binding.cityIv.visibility = View.GONE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        val r = Runnable {
            // Fades the veil to full opacity over 250 ms. Posting it runs the fade after onResume
            // returns rather than inside it.
            binding.cityFadeVeilV.animate().alpha(1f).setDuration(250).run { this.start() }
        }
        mainHandler.post(r)
    }
}
