/*
 * Wraps a function as a LiveData Observer that forwards each value unchanged; getFunctionDelegate
 * exposes the function, and hashCode follows it to stay consistent with equals.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class TicketSuggestionPickerShardObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(value: Any?) {
		function.invoke(value)
	}

	override fun getFunctionDelegate(): Function<*> = function

	// Two adapters are equal when they wrap the same function
	override fun equals(other: Any?): Boolean =
		if (other is Observer<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()
		} else {
			false
		}

	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
