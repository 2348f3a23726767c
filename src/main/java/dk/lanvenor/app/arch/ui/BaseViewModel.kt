package dk.lanvenor.app.arch.ui

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    val tagMap = mutableMapOf<Any, Any>()

    override fun onCleared() {
        super.onCleared()
        // Drops stored tags so they are not held after the ViewModel ends.
        tagMap.clear()
    }
}
