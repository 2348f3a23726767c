/*
 * Gives bottom sheet dialogs a common base that builds their dialog with the app's bottom sheet
 * theme and logs each lifecycle step after the framework has handled it.
 */
package dk.lanvenor.app.features

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment {
    constructor() : super() {}
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId) {}

    /**
     * Saved state is not used here; the fragment's view, from the layout id constructor or a
     * subclass's onCreateView, is placed into this BottomSheetDialog, so the style sets the
     * sheet's look.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //Init bottom sheet dialog
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Super runs first, so each log line marks a step that has already finished.
        super.onCreate(savedInstanceState)
        Timber.v("${javaClass.simpleName} onCreate")
    }

    override fun onStart() {
        super.onStart()
        Timber.v("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.v("${javaClass.simpleName} onStop")
    }

    override fun onPause() {
        super.onPause()
        Timber.v("${javaClass.simpleName} onPause")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("${javaClass.simpleName} onViewCreated")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("${javaClass.simpleName} onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.v("${javaClass.simpleName} onDetach")
    }
}
