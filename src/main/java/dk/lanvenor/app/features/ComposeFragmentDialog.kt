/*
 * Hosts a subclass's composable content inside the styled, transparent-window dialog from
 * BaseFragmentDialog.
 */
package dk.lanvenor.app.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class ComposeFragmentDialog: BaseFragmentDialog(0) {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(content)
        }
    }

    /**
     * Read each time onCreateView runs, so it must be ready by then; the overridden onCreateView
     * never uses a layout id, so the 0 passed to the base has no effect.
     */
    abstract val content: @Composable () -> Unit
}
