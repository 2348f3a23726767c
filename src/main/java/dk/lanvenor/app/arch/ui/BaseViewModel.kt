/*
 * A base view model with error and loading awareness, plus a tag map that is emptied when the
 * model is cleared.
 */
package dk.lanvenor.app.arch.ui

import androidx.lifecycle.ViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware

abstract class BaseViewModel : ViewModel(), ViewErrorAware, LoadingAware {
    val tagMap = mutableMapOf<Any, Any>()

    override fun onCleared() {
        super.onCleared()
        tagMap.clear()
    }
}
