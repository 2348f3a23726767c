/*
 * Forms the base for view fragments, adding lifecycle logging, a main-thread handler, a cached
 * fade transition and system-bar inset padding. Each onResume installs an insets listener on the
 * topmost view of the hierarchy the fragment's view sits in, and that listener pads the view to
 * the current bar heights whenever insets are dispatched.
 */
package dk.lanvenor.app.features

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

abstract class BaseFragment: Fragment {
    constructor() : super() {}
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId) {}

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.v("${javaClass.simpleName} onCreate")
    }

    override fun onStart() {
        super.onStart()
        Timber.v("${javaClass.simpleName} onStart")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and registers the listener again, replacing the previous one on
        // that view; if onCreateView returned no view, nothing is installed.
        this.view?.let { applyInsets(it.rootView) }
        Timber.v("${javaClass.simpleName} onResume")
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

    /**
     * For a 63 px status bar and a 126 px navigation bar this returns "top=63, bottom=126".
     */
    fun WindowInsetsCompat.toMeaningfulStringForSystemBar(): String {
        val insets: Insets = getInsets(
                WindowInsetsCompat.Type.systemBars())
        return "top=${insets.top}, bottom=${insets.bottom}"
    }


    open fun applyInsets(v: View) {
        // With left and right padding of 16 and bars of 63 and 126, the view gets setPadding(16,
        // 63, 16, 126); the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val bot = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Horizontal padding is kept as is, only top and bottom follow the system bars
            val lef = view.paddingLeft
            val rig = view.paddingRight
            view.setPadding(lef, top, rig, bot)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * Inflated from the activity on first read and then cached, so that first read must happen
     * while the fragment is attached.
     */
    open val fadeTrans: Transition by lazy {
        TransitionInflater.from(activity).inflateTransition(R.transition.fade_transition);
    }
}
