/*
 * Provides the Compose counterpart of the base activity, with the same lifecycle logging and
 * NStackBaseContext wrapping but no orientation lock, window transitions or result forwarding.
 */
package dk.lanvenor.app.features

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import dk.nodes.nstack.kotlin.inflater.NStackBaseContext
import timber.log.Timber

abstract class BaseComposeActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs before calling super, so the entry comes ahead of the framework's own work.
        Timber.v("${javaClass.simpleName} onCreate")
        super.onCreate(null)
    }
    override fun onDestroy() {
        Timber.v("${javaClass.simpleName} onDestroy")
        super.onDestroy()
    }
    override fun onPause() {
        Timber.v("${javaClass.simpleName} onPause")
        super.onPause()
    }
    override fun onResume() {
        Timber.v("${javaClass.simpleName} onResume")
        super.onResume()
    }

    override fun attachBaseContext(newBase: Context) {
        val context = NStackBaseContext(newBase)
        super.attachBaseContext(context)
    }
}
