/*
 * Startup interactor whose input holds a Boolean continuation callback.
 */
package dk.lanvenor.app.core.data.interactors

interface BootstrapInteractor: Interactor<BootstrapInteractor.Input> {
    data class Input(
            var continueCallback: ((launchShortcuts: Boolean) -> Unit)
    )
}
