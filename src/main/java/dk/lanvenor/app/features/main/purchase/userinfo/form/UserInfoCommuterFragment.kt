/*
 * Hosts the Compose user-info form for a commuter purchase and moves on to card configuration once
 * the form is done. The `content` lambda builds a coordinator from the view model and the parent
 * fragment's nav controller. It passes `navigateToCardConfig` as the callback to run when user
 * info is provided, and that callback forwards this screen's navigation args unchanged. `onCreate`
 * starts collecting the view model's error and date-picker flows, and `applyInsets` pads only the
 * bottom edge for system bars.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import timber.log.Timber

class UserInfoCommuterFragment : Hilt_UserInfoCommuterFragment() {
    private val args: UserInfoCommuterFragmentArgs by navArgs()
    private val viewModel: UserInfoViewModel by viewModels()

    // Navigates to the card config screen, popping back to the previous destination first.
    private val navigateToCardConfig: (NavController) -> Unit = { navController ->
        try {
            val prevBackStackEntry = navController.previousBackStackEntry
            // With no previous back stack entry this throws, the catch below only logs it, and no
            // navigation happens.
            val prevDestinationId = prevBackStackEntry?.destination?.id ?: throw IllegalStateException("No prev nav id")

            val navOptions =
                NavOptions.Builder()
                    .setPopUpTo(prevDestinationId, false)
                    .build()

            val action =
                UserInfoCommuterFragmentDirections.actionUserInfoCommuterFragmentToCardConfigFragment(
                    orderType = args.orderType,
                    cardResult = args.cardResult,
                    isRenew = args.isRenew,
                    ticketConfig = args.ticketConfig
                )
            navController.navigate(action, navOptions)
        } catch (t: Throwable) {
            // Any failure, including the missing previous entry above or a navigate error, is only
            // logged at warning level.
            Timber.w("error navigateToCardConfig: ${t.message}")
        }

    }

    override val content: @Composable () -> Unit = {
        val navController = requireNotNull(parentFragment?.findNavController())
        val coordinator =
            rememberUserInfoCoordinator(
                viewModel = viewModel,
                navController = navController,
                onUserInfoProvided = navigateToCardConfig
            )
        UserInfoRoute(userInfoCoordinator = coordinator)
    }

    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is forced to 0, so content can sit under the status bar, while the
            // bottom clears the navigation bar.
            view.updatePadding(top = 0, bottom = systemBarInsets.bottom)

            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // The insets are returned unconsumed.
            insets
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    private fun setupFlows() {
        collectFlow(viewModel.viewErrorFlow) {
            showErrorDialog(it)
        }

        // A null picker emission is ignored. Otherwise the dialog is shown on the activity's
        // fragment manager under the tag "BirthdayDialog".
        collectFlow(viewModel.openDatePicker) { picker ->
            picker?.show(requireActivity().supportFragmentManager, "BirthdayDialog")
        }
    }

    companion object
}
