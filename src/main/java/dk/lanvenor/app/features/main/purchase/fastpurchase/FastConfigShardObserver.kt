/*
 * Forwards every LiveData value unchanged to the wrapped function, so two separately created
 * wrappers around one function count as the same observer.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer; equality follows the wrapped function.
internal class FastConfigShardObserver : Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Unit

    constructor(function: (Any?) -> Unit) {
        this.function = function
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(p0: Any?) {
        function(p0);
    }

    /**
     * Anything that is not both an Observer and a FunctionAdapter is unequal; otherwise only the
     * delegates are compared, whatever the wrapper class.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is Observer<*> || obj !is FunctionAdapter) {
            return false
        }

        return functionDelegate == obj.functionDelegate
    }

    /**
     * Hashing the delegate keeps hash codes consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
