/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, passing each changed value straight
 * to it. Equality and hash code follow the wrapped function, so two wrappers around the same
 * function match, as when an observer is removed.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

final class PurchaseHistoryActivitySamObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    PurchaseHistoryActivitySamObserver(Function1 function) {
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    public final boolean equals(Object obj) {
        // An Observer that is not also a FunctionAdapter never compares equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
