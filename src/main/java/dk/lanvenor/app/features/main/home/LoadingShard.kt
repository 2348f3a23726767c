/*
 * Shard whose view is only the inflated shard_loading layout.
 */
package dk.lanvenor.app.features.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dk.lanvenor.app.R
import dk.lanvenor.app.features.BaseShard

class LoadingShard(context: Context) : BaseShard(context) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false keeps the view unattached; the container only supplies layout parameters.
        return inflater.inflate(R.layout.shard_loading, container, false)
    }
}
