/*
 * Extends Shard with a view binding slot, a lazily created inflater and main-thread handler,
 * view-creation logging and a cached fade transition.
 */
package dk.lanvenor.app.features

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.Transition
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import dk.lanvenor.app.features.widgets.Shard
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

abstract class BaseShard: Shard {

    open var _binding: ViewBinding? = null

    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }



    /**
     * The shorter constructors fill in null attributes and style 0, so every path ends in the
     * three-argument super call.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        Timber.v("${javaClass.simpleName} onViewCreated")
    }

    open val fadeTrans: Transition by lazy {
        // Inflated from the getActivity() result on first read, then kept for the shard's
        // lifetime.
        TransitionInflater.from(getActivity()).inflateTransition(R.transition.fade_transition);
    }
}
