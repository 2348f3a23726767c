/*
 * Keeps the state of two navigation buttons and a logo: icon resource ids and visibility flags sit
 * in LifecycleObservable holders for observers to read, and reset restores the defaults. Clicks
 * flow the other way, emitted as Unit on shared flows that collectors of the public views receive.
 */
package dk.lanvenor.app.features.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.R
import dk.lanvenor.app.core.utilities.LifecycleObservable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NavFabsViewModel @Inject constructor() : ViewModel() {
    /**
     * With default settings there is no replay and no buffer, so a click emitted while nothing
     * collects is dropped.
     */
    private val _leftClickObservable = MutableSharedFlow<Unit>()
    val leftClickObservable: SharedFlow<Unit> = _leftClickObservable.asSharedFlow()
    private val _rightClickObservable = MutableSharedFlow<Unit>()
    val rightClickObservable: SharedFlow<Unit> = _rightClickObservable.asSharedFlow()

    var rightIconModel: LifecycleObservable<Int> = LifecycleObservable()
    var leftIconModel: LifecycleObservable<Int> = LifecycleObservable()
    var leftVisibleModel: LifecycleObservable<Boolean> = LifecycleObservable()
    var rightVisibleModel: LifecycleObservable<Boolean> = LifecycleObservable()
    var logoVisibleModel: LifecycleObservable<Boolean> = LifecycleObservable()

    fun reset() {
        leftIconModel.setValue(R.drawable.ic_profile)
        rightIconModel.setValue(R.drawable.ic_support)
        leftVisibleModel.setValue(true)
        rightVisibleModel.setValue(true)
        logoVisibleModel.setValue(true)
    }

    /**
     * The returned Job lets a caller await or cancel the emission.
     */
    fun userProfileClick(): Job = viewModelScope.launch {
        _leftClickObservable.emit(Unit)
    }

    fun userMessageCenterClick(): Job = viewModelScope.launch {
        _rightClickObservable.emit(Unit)
    }
}
