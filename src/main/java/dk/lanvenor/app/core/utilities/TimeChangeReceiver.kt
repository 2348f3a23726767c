/*
 * A broadcast receiver that, on each broadcast it gets, logs a warning and starts a background
 * call to fetch daily zone prices through the injected Api.
 */
package dk.lanvenor.app.core.utilities

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.data.network.Api
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class TimeChangeReceiver:Hilt_TimeChangeReceiver() {

    @Inject
    lateinit var api: Api

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must stay first, because the generated Hilt base injects api in onReceive and initTime
        // reads it.
        super.onReceive(context, intent)
        Timber.w(IllegalStateException("Time travel detected"))
        initTime()
    }

    private fun initTime() {
        GlobalScope.launch {
            try {
                api.apply {
                    getDailyZonePrices()
                }
            } catch (e: Exception) {
                Timber.d( "Unable to finish sync call")
            }
        }
    }

}
