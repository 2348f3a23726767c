/*
 * Gives a FrameLayout its own lifecycle and ViewModel store, so it can act like a lightweight
 * fragment inside any layout. The lifecycle registry is created lazily in CREATED and follows the
 * window: RESUMED when attached or visible, CREATED when hidden, DESTROYED on detach. After detach
 * it is dropped, so a later access starts a new one. Subclasses supply their content through
 * onCreateView, which runs on attach until it first returns a view. ViewModels come from a store
 * owned by the Shard itself, and activities are started for a result through the hosting activity.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dk.lanvenor.app.features.BaseActivity
import timber.log.Timber

abstract class Shard(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle), LifecycleOwner,
    ViewModelStoreOwner {

    private var lifecycleRegistry: LifecycleRegistry? = null
    private var viewModelStoreInstance: ViewModelStore? = null
    private var hasCreatedView = false

    /**
     * @return the FragmentActivity this view is currently associated with, if this view is
     *        currently associated with one.
     */
    fun getActivity(): FragmentActivity? {
        // Walks down the chain of wrapped contexts until it meets a FragmentActivity; reaching a
        // context that is not a wrapper ends the walk with null.
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Built on first access rather than at construction; onAttachedToWindow only moves an existing
     * registry, so if nothing has read lifecycle yet, attachment leaves it unset.
     */
    override val lifecycle: Lifecycle get() {
        when (lifecycleRegistry) {
            null -> {
                lifecycleRegistry = LifecycleRegistry(this).apply {
                    currentState = Lifecycle.State.CREATED
                }
            }
        }
        return lifecycleRegistry!!
    }

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View?

    open fun onViewCreated(view: View) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lifecycleRegistry?.let {
            it.currentState = Lifecycle.State.RESUMED
        }

        // A null view leaves hasCreatedView false, so onCreateView is tried again on the next
        // attach.
        if (!hasCreatedView) {
            val view: View? = onCreateView(LayoutInflater.from(context), this)
            if (view != null) {
                addView(view)
                onViewCreated(view)
                hasCreatedView = true
                Timber.d("View has been created")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry?.let {
            it.currentState = Lifecycle.State.DESTROYED
        }
        onViewDestroyed()

        // Clearing the registry means that after a reattach, a read of lifecycle gets a fresh one
        // starting at CREATED instead of one left at DESTROYED.
        lifecycleRegistry = null
    }

    /**
     * Hiding the window drops the state back to CREATED and showing it returns it to RESUMED, so
     * observers see a pause and resume.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.GONE, View.INVISIBLE -> {
                lifecycleRegistry?.let {
                    it.currentState = Lifecycle.State.CREATED
                }
            }
            View.VISIBLE -> {
                lifecycleRegistry?.let {
                    it.currentState = Lifecycle.State.RESUMED
                }
            }
        }
    }

    open fun onViewDestroyed() {}

    /**
     * @return The ViewModelStore provided via the Shard
     */
    override val viewModelStore: ViewModelStore get() {
        if (context == null) {
            throw IllegalStateException("Can't access ViewModels from detached Shard")
        }
        // The store is made once and kept by this Shard, so ViewModels obtained through
        // getViewModelProvider outlive a detach and reattach of the view.
        when (viewModelStoreInstance) {
            null -> viewModelStoreInstance = ViewModelStore()
        }
        return viewModelStoreInstance!!
    }

    /**
     * @return A ViewModelProvider for this Shard, scoped to this Shard itself
     */
    fun getViewModelProvider(): ViewModelProvider =
        getActivity()?.application?.let {
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(it))
        } ?: throw IllegalStateException("Can't get default ViewModelProvider")

    /**
     * Calls [android.app.Activity.startActivityForResult(Intent, int, Bundle)] from the Shard's
     * containing Activity.
     *
     * @param intent The intent to start.
     * @param requestCode If >= 0, this code will be returned in
     *                    onActivityResult() when the activity exits.
     * @param options Additional options for how the Activity should be started.
     */
    fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle? = null) {
        // The cast throws if the view is not inside a BaseActivity, and also when getActivity
        // returns null.
        val activity = getActivity() as BaseActivity
        // Records this Shard on the activity before starting, even when intent is null and nothing
        // gets started.
        activity.activityForResultShard = this
        if (options != null && intent != null) {
            activity.startActivityForResult(intent, requestCode, options)
        } else if (intent != null) {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Does nothing here; subclasses override it to handle a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
