// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.belbebex.mobileconsents.storage.ConsentStorage
import com.belbebex.mobileconsents.storage.ConsentWithType
import com.belbebex.mobileconsents.ui.ConsentsActivity
import java.util.UUID

/**
 * Opens ConsentsActivity; the result is every consent stored on the device, by item id (the
 * earlier ones when the user leaves without choosing).
 */
class GetConsents(private val context: Context) : ActivityResultContract<Unit, Map<UUID, ConsentWithType>>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, ConsentsActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<UUID, ConsentWithType> =
        ConsentStorage(context).getConsents()
}
