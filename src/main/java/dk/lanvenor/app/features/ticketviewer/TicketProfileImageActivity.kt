/*
 * Shows a ticket holder's profile picture full screen, decoded from a Base64 intent extra, with an
 * optional shared element transition name also read from the intent. The enter transition is
 * postponed while the transition name and image request are set up, then resumed at the end of
 * onCreate. Tapping the image closes the screen through the back action.
 */
package dk.lanvenor.app.features.ticketviewer

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.databinding.ActivityTicketProfileimageViewBinding

@AndroidEntryPoint
class TicketProfileImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTicketProfileimageViewBinding
    lateinit var ticketViewModel: TicketViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketProfileimageViewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        postponeEnterTransition()

        intent.getStringExtra(TRANSITION_NAME)?.let {
            binding.ticketProfileFullIv.transitionName = it
        }

        intent.getStringExtra(PROFILE_BASE64_IMAGE)?.let { base64 ->
            showProfilePicture(base64)
        }

        startPostponedEnterTransition()
    }

    private fun showProfilePicture(image: String) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into an immediate back press.
            val bytes = Base64.decode(image, Base64.DEFAULT)
            Glide.with(binding.ticketProfileFullIv).load(bytes).optionalCircleCrop()
                .into(binding.ticketProfileFullIv)
            binding.ticketProfileFullIv.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
            onBackPressed()
        }
    }

    companion object {
        /**
         * Intent extra keys that launching code must use when starting this activity.
         */
        const val PROFILE_BASE64_IMAGE = "profileImage"
        const val TRANSITION_NAME = "transitionName"
    }
}
