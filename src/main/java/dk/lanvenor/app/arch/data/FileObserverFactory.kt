package dk.lanvenor.app.arch.data

import android.os.FileObserver
import java.io.File

/**
 * Makes a started FileObserver of dir that hands each event to onEvent.
 */
internal object FileObserverFactory {
    fun create(dir: File, onEvent: (type: Int, path: String?) -> Unit): FileObserver =
        object : FileObserver(dir) {
            override fun onEvent(event: Int, path: String?) = onEvent(event, path)
        }.apply { startWatching() }
}
