/*
 * Watches the app's files directory through an observer from FileObserverFactory. When a file
 * there is created or closed after writing, it calls every callback in the listeners list, in
 * order, while holding a lock. getInstance caches one AppFilesObserver in the companion and
 * returns it on later calls.
 */
package dk.lanvenor.app.arch.data

import android.content.Context
import android.os.FileObserver

class AppFilesObserver private constructor(context: Context) {

    private val listeners = mutableListOf<()->Unit>()

    private val observer = FileObserverFactory.create(context.filesDir) { type, _ ->

        when (type) {
            FileObserver.CREATE, FileObserver.CLOSE_WRITE -> {
                synchronized(Unit) {
                    for (listener in listeners) {
                        listener.invoke()
                    }
                }
            }
        }
    }


    companion object {
        fun getInstance(context: Context): AppFilesObserver {
            // Once an instance is cached, the context passed on later calls is ignored.
            return instance ?: AppFilesObserver(context).also { instance = it }
        }

        private var instance: AppFilesObserver? = null
    }

}
