/*
 * Hosts a Compose user-info screen inside a parent fragment's navigation and turns view-model
 * events into dialogs. The composable content builds a coordinator from the view model and the
 * parent's NavController, and that coordinator drives UserInfoRoute. Flow collection is set up
 * once in onCreate.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import timber.log.Timber

@AndroidEntryPoint
class UserInfoYouthCardFragment : Hilt_UserInfoYouthCardFragment() {
    override val content: @Composable () -> Unit = {
        val navController = requireNotNull(parentFragment?.findNavController())
        val onBackAction: (NavController) -> Unit =
            remember(navController) { { navController.navigateUp() } }
        val coordinator = rememberUserInfoCoordinator(
            viewModel = viewModel,
            navController = navController,
            onUserInfoProvided = onBackAction,
        )
        UserInfoRoute(userInfoCoordinator = coordinator)
    }
    private val viewModel: UserInfoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    override fun applyInsets(v: View) {
        // Pads the bottom of the view by the system bar inset and drops any top padding
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // Returning the insets unchanged leaves them unconsumed.
            insets
        }
    }

    private fun setupFlows() {
        collectFlow(viewModel.viewErrorFlow) { error ->
            showErrorDialog(error)
        }

        collectFlow(viewModel.openDatePicker) { datePickerDialog ->
            datePickerDialog?.show(requireActivity().supportFragmentManager, "BirthdayDialog")
        }
    }

    companion object
}
