/*
 * Hosts the card subscription screen. It asks the view model to load all card subscriptions and
 * starts collecting its one-off events. It then sets the Compose content, built from a coordinator
 * around the same view model.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.core.utilities.Dialogger

@AndroidEntryPoint
class CardSubscriptionActivity : Hilt_CardSubscriptionActivity() {
    private val viewModel: CardSubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.getAllCardSubscriptions()
        setupFlows()
        setContent {
            CardSubscriptionRoute(
                cardSubscriptionCoordinator = rememberCardSubscriptionCoordinator(viewModel)
            )
        }
    }

    private fun setupFlows() {
        collectFlow(viewModel.exitViewEvent) {
            finish()
        }
        // The lambda given to the dialog captures the emitted id and passes it to
        // removeCardSubscription.
        collectFlow(viewModel.showRemoveCardSubscriptionDialog) { id ->
            Dialogger.getRemoveSubscriptionDialog(context = this) {
                viewModel.removeCardSubscription(id)
            }.safeShow(this)
        }
    }

}
