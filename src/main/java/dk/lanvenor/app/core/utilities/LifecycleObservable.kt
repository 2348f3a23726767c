package dk.lanvenor.app.core.utilities

import androidx.lifecycle.MutableLiveData

/**
 * A value that screens observe for as long as their lifecycle is active.
 */
class LifecycleObservable<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
