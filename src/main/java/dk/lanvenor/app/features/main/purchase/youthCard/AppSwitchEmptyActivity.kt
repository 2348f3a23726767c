/*
 * An activity that closes itself as soon as it is created, after the base class setup runs.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.os.Bundle

import dk.lanvenor.app.features.BaseActivity

class AppSwitchEmptyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
