/*
 * Serves as the shared base for the app's view-based activities, giving each subclass a portrait
 * lock, window activity transitions, lifecycle logging, a context wrapped in NStackBaseContext and
 * lazily built transitions. Activity results are handled here first and then passed to whichever
 * Shard is stored in activityForResultShard, so a shard that starts an activity must set that
 * field before the result arrives.
 */
package dk.lanvenor.app.features

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.features.widgets.Shard
import dk.nodes.nstack.kotlin.inflater.NStackBaseContext
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity {
    constructor() : super() {}
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId) {}

    /**
     * Decides whether each transition below leaves the status bar and navigation bar backgrounds
     * out of the animation; as it is true, all four exclude them.
     */
    private val EXCLUDE_CHROME = true

    /**
     * Posts to the main looper whichever thread reads it, and is created once on first access.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    val inflator: LayoutInflater by lazy {
        LayoutInflater.from(this)
    }

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    /**
     * Holds at most one receiver: setting it again replaces the previous one, and null means
     * results stop after the activity's own handling.
     */
    var activityForResultShard: Shard? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityForResultShard?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and any subclass setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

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

    val fadeTransition: Transition by lazy {
        val fade = Fade()
        if (EXCLUDE_CHROME) {
            fade.excludeTarget(android.R.id.statusBarBackground, true)
            fade.excludeTarget(android.R.id.navigationBarBackground, true)
        }
        return@lazy fade
    }
    val slideLeftTransition: Transition by lazy {
        // Gravity.START follows layout direction, sliding from the left edge in left-to-right
        // layouts and from the right in right-to-left ones; slideRightTransition uses END and
        // mirrors this.
        val trans = Slide(Gravity.START)
        if (EXCLUDE_CHROME) {
            trans.excludeTarget(android.R.id.statusBarBackground, true)
            trans.excludeTarget(android.R.id.navigationBarBackground, true)
        }
        return@lazy trans
    }
    val slideRightTransition: Transition by lazy {
        val trans = Slide(Gravity.END)
        if (EXCLUDE_CHROME) {
            trans.excludeTarget(android.R.id.statusBarBackground, true)
            trans.excludeTarget(android.R.id.navigationBarBackground, true)
        }
        return@lazy trans
    }
    val slideBottomTransition: Transition by lazy {
        val trans = Slide(Gravity.BOTTOM)
        if (EXCLUDE_CHROME) {
            trans.excludeTarget(android.R.id.statusBarBackground, true)
            trans.excludeTarget(android.R.id.navigationBarBackground, true)
        }
        return@lazy trans
    }
    private val fadeTrans: Transition by lazy {
        TransitionInflater.from(this).inflateTransition(R.transition.fade_transition);
    }

    companion object
}
