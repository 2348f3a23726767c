/*
 * Hosts the email dialog: its Compose content builds a coordinator from this fragment's view model
 * and the parent fragment's nav controller, then renders the route. From onCreate it collects the
 * view model's email-saved events, and each event has the activity-scoped consent model save
 * consents before the dialog is dismissed.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel

@AndroidEntryPoint
class EmailDialogFragment : Hilt_EmailDialogFragment() {

    private val viewModel: EmailDialogViewModel by viewModels()
    /**
     * Activity-scoped, so other fragments of the host activity share this instance.
     */
    private val sharedConsentViewModel: SharedConsentViewModel by activityViewModels()

    override val content: @Composable () -> Unit = {
        val coordinator = rememberEmailDialogCoordinator(
            model = viewModel,
            navController = requireNotNull(parentFragment?.findNavController())
        )
        EmailDialogRoute(coordinator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    private fun setupFlows() {
        //Once email is saved, notify SharedConsentViewModel to save user consents and close the dialog.
        collectFlow(viewModel.emailSavedEvent) {
            sharedConsentViewModel.saveUserConsents()
            dismiss()
        }
    }
}
