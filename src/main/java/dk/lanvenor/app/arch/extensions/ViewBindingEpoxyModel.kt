/*
 * Binds Epoxy models to views through ViewBinding classes found by reflection. A subclass names
 * its binding type, and that type's static bind(View) is looked up lazily, once per model
 * instance, by walking generic superclasses. The binding it creates is stored in the view's tag,
 * so a recycled view reuses it.
 */
package dk.lanvenor.app.arch.extensions

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import dk.rejsekort.rejsebillet.R
import java.lang.reflect.Method

abstract class ViewBindingEpoxyModel<T : ViewBinding>(private val layoutRes: Int) :
    EpoxyModel<View>() {
    private val bindingMethod: Method by lazy { javaClass.getBindMethodFrom() }

    override fun bind(view: View) {
        // A tagged view skips the reflective call and reuses its stored binding.
        var binding = view.getTag(R.id.epoxy_viewbinding) as? ViewBinding
        if (binding == null) {
            @Suppress("UNCHECKED_CAST")
            binding = bindingMethod.invoke(null, view) as T
            view.setTag(R.id.epoxy_viewbinding, binding)
        }
        @Suppress("UNCHECKED_CAST")
        (binding as T).bind()
    }

    abstract fun T.bind()

    override fun getDefaultLayout(): Int = layoutRes
}

/**
 * The static bind(View) of the ViewBinding class that a ViewBindingEpoxyModel subclass names as its
 * type argument, searched up the superclasses.
 */
internal fun Class<*>.getBindMethodFrom(): Method {
    var type: java.lang.reflect.Type? = genericSuperclass
    while (type != null) {
        if (type is java.lang.reflect.ParameterizedType && type.rawType == ViewBindingEpoxyModel::class.java) {
            // Index 0 is the model's only type argument, T.
            val bindingClass = type.actualTypeArguments[0] as Class<*>
            return bindingClass.getDeclaredMethod("bind", View::class.java)
        }
        // Moves to the next superclass, whether the current type is parameterized or a plain
        // class; when none remains, the loop ends in the error below.
        type = ((type as? java.lang.reflect.ParameterizedType)?.rawType as? Class<*> ?: type as? Class<*>)
            ?.genericSuperclass
    }
    error("$name does not extend ViewBindingEpoxyModel with a ViewBinding type")
}
