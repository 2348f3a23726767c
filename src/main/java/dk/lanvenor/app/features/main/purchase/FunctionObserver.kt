package dk.lanvenor.app.features.main.purchase

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData observer; two wrappers are equal when they wrap equal functions.
internal class FunctionObserver internal constructor(private val function: Function1<Any?, Unit>) :
        Observer<Any?>, FunctionAdapter {
        override fun equals(other: Any?): Boolean {
            // Any observer adapter wrapping an equal function counts as equal, not only another
            // FunctionObserver.
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Hashes the same wrapped function that equals compares, keeping the two consistent.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(p0: Any?) {
            function.invoke(p0)
        }
    }
