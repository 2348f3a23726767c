/*
 * Hosts the message centre navigation graph under a toolbar whose title the child screens set
 * through setActionBarTitle. After creation it reads the "startLocation" intent extra. For a
 * message detail request that carries a Message, it jumps straight to the detail screen and
 * removes the message centre screen from the back stack.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.ui.BaseActivity
import dk.lanvenor.app.arch.ui.ToolbarBasedActivity
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.databinding.ActivityMessageCentreMainBinding
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackDialog
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

/**
 * This is the main activity for the message center.
 */
@AndroidEntryPoint
class MessageCentreMainActivity : Hilt_MessageCentreMainActivity(), ToolbarBasedActivity {

	private var _binding: ActivityMessageCentreMainBinding? = null
	/**
	 * Throws if read before onCreate assigns _binding.
	 */
	private val binding get() = _binding!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		_binding = ActivityMessageCentreMainBinding.inflate(inflator)
		setContentView(binding.root)

		// Sets the result to OK up front, so the caller receives it however the user leaves.
		setResult(RESULT_OK)
		setSupportActionBar(binding.toolbarInclude.toolbar)
		binding.toolbarInclude.toolbar.setNavigationOnClickListener {
			onBackPressed()
		}
		supportActionBar?.apply {
			setHomeActionContentDescription(Translation.defaultSection.back)
			setDisplayShowTitleEnabled(false)
		}
	}

	/**
	 * Runs after onCreate has set the content view, so the nav host in the layout exists when the
	 * controller is looked up.
	 */
	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		startSpecificDestinationIfProvided()
	}

	override fun setActionBarTitle(title: String) {
		binding.toolbarInclude.toolbarTitle.apply {
			text = title
			contentDescription = Translation.messagecenter.title + " " + Translation.accessibility.header
		}
	}

	private fun getNavControllerSafely(): NavController? {
		return try {
			findNavController(R.id.messageCentreNav)
		} catch (e: Exception) {
			Timber.e(e)
			null
		}
	}

	private fun decideStartDirection(): NavDirections? {
		// Matches the extra against class simple names. "MessageDetailFragment" with a Message
		// under "BUNDLE_MESSAGE" yields the detail direction. A missing or non-Message extra,
		// "FeedbackDialog", or any other value gives null, which leaves the graph at its start.
		when (intent.getStringExtra("startLocation")) {
			MessageDetailFragment::class.simpleName -> {
				val message = intent.getSerializableExtra("BUNDLE_MESSAGE") as? Message
				if (message != null) {
					return MessageCenterFragmentDirections.actionMessageCentreToMessageDetail(message)
				}
			}
			FeedbackDialog::class.simpleName -> {
				// No start direction for the feedback dialog
			}
		}
		return null
	}

	private fun startSpecificDestinationIfProvided() {
		val direction: NavDirections? = decideStartDirection()
		if (direction != null) {
			// Pops up to and including messageCenterFragment, so pressing back from the detail
			// does not return to the message centre screen.
			val navOpts = NavOptions.Builder()
				.setPopUpTo(R.id.messageCenterFragment, true)
				.build()

			// If the controller lookup fails, the error is logged and no navigation happens.
			getNavControllerSafely()?.navigate(direction, navOpts)
		}
	}

	companion object
}
