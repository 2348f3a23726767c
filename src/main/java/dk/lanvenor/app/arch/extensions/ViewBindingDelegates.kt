package dk.lanvenor.app.arch.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of the fragment's current view, made with bind on first read after the view exists
 * and dropped when the view is destroyed, so a new view gets a new binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            binding?.let { return it }
            val viewOwner = thisRef.viewLifecycleOwner
            return bind(thisRef.requireView()).also {
                if (viewOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return it
                binding = it
                viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }
        }
    }

/**
 * The activity's binding, inflated on first read. When the activity already shows the layout it
 * was created with, the binding's views take its place, so the bound views are the ones on screen.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        inflate(layoutInflater).also {
            val content = findViewById<ViewGroup>(android.R.id.content)
            if (content != null && content.childCount > 0) setContentView(it.root)
        }
    }
