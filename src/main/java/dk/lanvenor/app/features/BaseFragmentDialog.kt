/*
 * Supplies the base for plain dialog fragments, logging each lifecycle step after the framework
 * has run it and building every dialog with the app's dialog style over a transparent window.
 */
package dk.lanvenor.app.features

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

abstract class BaseFragmentDialog: DialogFragment {
    constructor() {}
    /**
     * With a layout id, DialogFragment inflates that layout as the view shown in the dialog;
     * ComposeFragmentDialog passes 0 and builds its own view.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId) {}

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    Timber.v("${javaClass.simpleName} onCreate")
    }

    override fun onStart() {
        super.onStart()
        Timber.v("${javaClass.simpleName} onStart")
    }

    override fun onPause() {
        super.onPause()
        Timber.v("${javaClass.simpleName} onPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.v("${javaClass.simpleName} onStop")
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.AppDialogStyle)
        // A transparent window background lets the content's own background and shape show instead
        // of the default frame; if the window is null, the dialog is returned unchanged.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
