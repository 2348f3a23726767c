/*
 * Presents a bottom-sliding picker of ticket filter types over a dimming veil and returns the
 * chosen type to the caller. onCreate sets up the slide transitions and a cancelled default
 * result. Each row replaces that result with RESULT_OK and the filter's translated label, then
 * closes the screen, while a tap on the veil closes it without a choice. The veil fades in on
 * resume and out on back.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import dk.lanvenor.app.databinding.ActivityTicketTypeSelectBinding
import dk.lanvenor.app.features.BaseActivity

class TicketTypeSelectActivity : BaseActivity() {

    companion object {
        const val TICKET_TYPE_SELECT_REQUEST = 6454
        /**
         * The extra holds the label from asString rather than the enum, and
         * TicketFilterType.asType maps it back to a type.
         */
        const val TICKET_TYPE_RESULT_KEY = "ticketTypeResult"
    }
    private lateinit var binding: ActivityTicketTypeSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketTypeSelectBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The veil and system bars are excluded so that only the panel slides, while the veil
        // fades separately through its alpha animation.
        val slide = Slide(Gravity.BOTTOM)
        slide.excludeTarget(binding.fadeVeilV, true)
        slide.excludeTarget(android.R.id.statusBarBackground, true)
        slide.excludeTarget(android.R.id.navigationBarBackground, true)
        window.enterTransition = slide
        window.exitTransition = slide

        // This is the default result, so closing with back or by tapping the veil reports a cancel
        // with no data.
        setResult(Activity.RESULT_CANCELED)

        binding.fadeVeilV.setOnClickListener {
            finishAfterTransition()
        }

        // Every row follows the same pattern: it sets RESULT_OK with that filter's label and then
        // closes, so the result is in place before the activity finishes.
        binding.singleTicketsLl.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(TICKET_TYPE_RESULT_KEY, TicketFilterType.Single.asString())
            setResult(Activity.RESULT_OK, resultIntent)
            supportFinishAfterTransition()
        }

        binding.commuterTicketsLl.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(TICKET_TYPE_RESULT_KEY, TicketFilterType.Commuter.asString())
            setResult(Activity.RESULT_OK, resultIntent)
            supportFinishAfterTransition()

        }

        binding.cityPassTicketsLl.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(TICKET_TYPE_RESULT_KEY, TicketFilterType.CityPass.asString())
            setResult(Activity.RESULT_OK, resultIntent)
            supportFinishAfterTransition()
        }

        binding.addOnTicketsLl.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(TICKET_TYPE_RESULT_KEY, TicketFilterType.Addon.asString())
            setResult(Activity.RESULT_OK, resultIntent)
            supportFinishAfterTransition()
        }

        binding.allTicketsLl.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra(TICKET_TYPE_RESULT_KEY, TicketFilterType.All.asString())
            setResult(Activity.RESULT_OK, resultIntent)
            supportFinishAfterTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting to mainHandler makes the fade-in run after onResume has returned rather than
        // inside it.
        mainHandler.post {
            binding.fadeVeilV.animate().alpha(1f).setDuration(250).start()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fade-out starts after super.onBackPressed has begun the exit transition, so the veil
        // dims out while the panel slides away.
        binding.fadeVeilV.animate().alpha(0f).setDuration(250).start()
    }
}
