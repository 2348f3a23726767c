/*
 * Asks the user to confirm account deletion, starts it through DeleteUserViewModel, and reacts to
 * three flows from it. A one-time delete event carries the result message. A loading flag and an
 * error flow are also collected. While loading, the screen fades in an overlay (successCl) with a
 * progress bar. An error hides that overlay again after the error dialog's callback runs. On
 * success it opens DeleteSuccessActivity in a new, cleared task and finishes itself.
 */
package dk.lanvenor.app.features.main.profile.deleteUser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.ActivityDeleteBinding
import dk.lanvenor.app.features.nstack.Translation

@AndroidEntryPoint
class DeleteUserActivity : Hilt_DeleteUserActivity() {

    // view binding
    private lateinit var binding: ActivityDeleteBinding

    // view model
    private val viewModel: DeleteUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        window.enterTransition = slideRightTransition
        window.exitTransition = fadeTransition

        // setup labels
        // - toolbar
        binding.toolbarInclude.toolbarTitle.text = Translation.deleteProfile.title
        // The accessibility header translation is added after the title, so screen readers hear
        // the title as a heading.
        binding.toolbarInclude.toolbarTitle.contentDescription =
            "${Translation.deleteProfile.title} ${Translation.accessibility.header}"
        binding.toolbarInclude.toolbar.navigationContentDescription = Translation.defaultSection.back

        // Listeners and flow collectors are set up only after setContentView, because both use
        // views from the binding.
        setupListeners()
        setupFlows()
    }

    private fun setupListeners() {
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        // CTA Delete button click
        binding.deleteBtn.setOnClickListener {
            // Only the positive button calls deleteProfile. The negative button just closes the
            // prompt and sends no request.
            BasePromptDialog(this)
                .setTitle(Translation.deleteProfile.dialogTitle)
                .setMessage(Translation.deleteProfile.dialogMessage)
                .setPositiveButton(Translation.deleteProfile.dialogPositive) {
                    viewModel.deleteProfile()
                    it.dismiss()
                }
                .setNegativeButton(Translation.deleteProfile.dialogNegative) {
                    it.dismiss()
                }
                .show()
        }
    }

    private fun setupFlows() {
        // delete event
        collectFlow(viewModel.deleteEvent) {
            val intent = Intent(this, DeleteSuccessActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK removes the existing
            // task, so the success screen becomes the only activity. Back then has no earlier
            // screen to return to.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra(DeleteSuccessActivity.DELETE_STATUS, it)
            startActivity(intent)
            finish() // finish this activity so user cannot go back
        }
        // error handling
        collectFlow(viewModel.getViewErrorFlow()) {
            // When deletion fails, the overlay that showLoading faded in fades out over 500 ms.
            // The black layer is hidden at the start, and the container is hidden at the end so it
            // no longer covers the screen.
            showErrorDialog(it) {
                binding.successCl.animate()
                    .alpha(0F)
                    .setDuration(500)
                    .withStartAction {
                        binding.successBlack.isVisible = false
                    }
                    .withEndAction {
                        binding.successCl.isVisible = false
                    }
                    .start()
            }
        }
        // loading handling
        collectFlow(viewModel.getLoadingFlow()) { isLoading ->
            showLoading(isLoading)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        // The overlay starts at alpha 0 and becomes visible with only the progress bar showing.
        // The animation and text views use isInvisible, so they keep their space. After the 1000
        // ms fade, the black layer appears only if the activity is not finishing, which the
        // success path causes by calling finish.
        if (isLoading) {
            binding.successCl.alpha = 0f
            binding.successCl.isVisible = true
            binding.successPb.isVisible = true
            binding.successAv.isInvisible = true
            binding.successTv.isInvisible = true
            binding.successCl.animate()
                .alpha(1F)
                .setDuration(1000)
                .withEndAction {
                    if (!isFinishing) {
                        binding.successBlack.isVisible = true
                    }
                }
                .start()
        } else {
            // When loading stops, only the progress bar is hidden. The overlay stays until the
            // error handler or the success navigation deals with it.
            binding.successPb.gone()
        }
    }

}
