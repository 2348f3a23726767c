/*
 * Keeps a stack of BaseShard views inside one container and animates the container's height
 * whenever a shard is pushed, popped or the drawer closes. push opens the drawer with the first
 * shard or cross-fades to a new one, and pop and onBackButton go back; popping the last shard
 * turns into close. Each transition measures its target shard, cancels currentAnimator and drives
 * the container's layout height toward the target, starting from 0 when opening and from the
 * current height otherwise. Each frame also sends a size hint to MapActivity, and the container
 * returns to WRAP_CONTENT at the end. state, shardStack and the nav-button ViewModel are shared by
 * every path, and the open, close and resize callbacks report heights in pixels.
 */
package dk.lanvenor.app.features.main.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.features.BaseActivity
import dk.lanvenor.app.features.BaseShard
import dk.lanvenor.app.features.main.NavFabsViewModel
import dk.lanvenor.app.features.main.home.LoadingShard
import java.util.Stack
import timber.log.Timber

class DrawerController(
    val activity: FragmentActivity,
    val drawerContainerView: ViewGroup) {

    /**
     * Set to OPENING, CHANGING or CLOSING when a transition starts and to OPEN or CLOSED in its
     * end listener; close() and the left-button handler both read it.
     */
    var state = DrawerState.CLOSED
    /**
     * The top entry is the visible shard. Covered shards stay in the container, paused and GONE,
     * except a LoadingShard, which leaves the stack as soon as something is pushed over it.
     */
    internal var shardStack: Stack<BaseShard> = Stack()
    /**
     * Receives the target measured height when an open or a push finishes; pop does not call it.
     */
    internal var openCallback: ((Int) -> Unit)? = null
    private var closeCallback: ((Int) -> Unit)? = null
    /**
     * Called by the layout listener in init, so it fires on every animation frame as well as on
     * ordinary relayouts.
     */
    private var resizeCallback: ((Int) -> Unit)? = null

    /**
     * Replaced in init: width is capped at the screen width (AT_MOST), and height is UNSPECIFIED
     * so each shard reports its full natural height.
     */
    private var widthMeasureSpec = makeMeasureSpec(0, MeasureSpec.AT_MOST)
    private var heightMeasureSpec = makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    /**
     * Shared at activity scope and reset at construction, so the buttons start in the empty-stack
     * state.
     */
    private val navButtonModel: NavFabsViewModel = ViewModelProvider(activity).get<NavFabsViewModel>(
        NavFabsViewModel::class.java).apply { reset() }
    /**
     * The last AnimatorSet started. Each transition cancels it first so two height animations
     * never write the layout height at once.
     */
    private var currentAnimator: Animator? = null
    /**
     * Milliseconds, used for every animator and set here.
     */
    private var shortAnimationDuration: Int = 300

    /**
     * Read once at construction and used only to build the measure specs.
     */
    private var widthInPixels: Int = activity.resources.displayMetrics.widthPixels
    private var heightInPixels: Int = activity.resources.displayMetrics.heightPixels

    init {
        widthMeasureSpec = makeMeasureSpec(widthInPixels, MeasureSpec.AT_MOST)
        heightMeasureSpec = makeMeasureSpec(heightInPixels, MeasureSpec.UNSPECIFIED)

        (activity as? BaseActivity)?.collectFlow(navButtonModel.leftClickObservable) {
            // Treats a left-button click as a back press; with one shard left, pop turns it into
            // close().
            if (state!= DrawerState.CLOSED) pop(1, true)
        }

        // Report the container's new height whenever it is laid out
        drawerContainerView.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            resizeCallback?.invoke(bottom - top)
        }
    }

    /**
     * Empty stack resets the buttons; one shard shows a close icon; two or more show a back arrow.
     * The right button is hidden whenever the stack is not empty.
     */
    internal fun updateNavButtons() {
        Timber.v("updateNavButtons shardStack.size = ${shardStack.size}")
        when {
            shardStack.isEmpty() -> {
                navButtonModel.reset()
            }
            shardStack.size == 1 -> {
                navButtonModel.leftIconModel.value = R.drawable.ic_close
                navButtonModel.leftVisibleModel.value = true
                navButtonModel.rightVisibleModel.value = false
            }
            else -> {
                navButtonModel.leftIconModel.value = R.drawable.ic_white_back_arrow
                navButtonModel.leftVisibleModel.value = true
                navButtonModel.rightVisibleModel.value = false
            }
        }
    }

    /**
     * Cancelling a running close fires its end listener, which empties the stack and sets CLOSED.
     * The check below then takes the pushFirst path.
     */
    fun push(shard: BaseShard) {
        if (state == DrawerState.CLOSING) currentAnimator?.cancel()
        if (shardStack.isEmpty()) {
            state = DrawerState.OPENING
            pushFirst(shard)
        } else {
            state = DrawerState.CHANGING
            pushAdditional(shard)
        }
    }

    /**
     * The shard is added and measured before animating, so the target height is known up front.
     */
    private fun pushFirst(shard: BaseShard) {
        Timber.i("PushFirst Opening shard, shardStack.size = ${shardStack.size}")
        shardStack.push(shard)
        drawerContainerView.addView(shard)
        shard.measureAllChildren = true
        shard.measure(widthMeasureSpec, heightMeasureSpec)
        val height = shard.measuredHeight
        Timber.d("measured first shard height: $height")
        updateNavButtons()
        currentAnimator?.cancel()
        // Grows the container from 0 to the measured height. Each frame writes the layout height,
        // hints MapActivity and requests layout, which also triggers resizeCallback.
        val anim = ValueAnimator.ofInt(0, height).apply {
            addUpdateListener { valueAnimator ->
                drawerContainerView.layoutParams.height = valueAnimator.animatedValue as Int
                mapActivity()?.drawerSizeHint(valueAnimator.animatedValue as Int)
                drawerContainerView.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    state = DrawerState.OPEN
                    openCallback?.invoke(height)
                    // Hands sizing back to the content, so later changes inside the shard resize
                    // the drawer on their own.
                    drawerContainerView.layoutParams.height = WRAP_CONTENT
                }
            })
        }

        AnimatorSet().apply {
            duration = shortAnimationDuration.toLong()
            interpolator = LinearOutSlowInInterpolator()
            play(anim)
            start()
        }.also { currentAnimator = it }
    }

    private fun pushAdditional(shard: BaseShard) {
        val oldShard = shardStack.peek()
        oldShard?.let oldShard@ {
            // A LoadingShard is dropped from the stack at once, so a later pop can never return to
            // it. Its view stays until the animation ends.
            if (oldShard is LoadingShard) {
                shardStack.pop()
            }
            Timber.d("Replacing Shard")
            state = DrawerState.CHANGING
            // Added INVISIBLE so it is measured and laid out but not drawn until the animation
            // starts.
            shard.visibility = View.INVISIBLE
            drawerContainerView.addView(shard)
            shard.measureAllChildren = true
            shard.measure(widthMeasureSpec, heightMeasureSpec)
            val measuredHeight = shard.measuredHeight
            Timber.d("measured push shard height: $measuredHeight")
            currentAnimator?.cancel()

            // Animates from the current container height to the new shard's height; for example,
            // 400 to 250 shrinks the drawer by 150 px over 300 ms.
            val anim = ValueAnimator.ofInt(drawerContainerView.height, measuredHeight)
                .setDuration(shortAnimationDuration.toLong())
                .apply {
                    addUpdateListener { valueAnimator ->
                        drawerContainerView.layoutParams.height = valueAnimator.animatedValue as Int
                        mapActivity()?.drawerSizeHint(valueAnimator.animatedValue as Int)
                        drawerContainerView.requestLayout()
                    }

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            shard.visibility = View.VISIBLE
                            shard.bringToFront()
                            // The new shard only joins the stack here, when the animation starts,
                            // so the nav buttons update together with its appearance.
                            shardStack.push(shard)
                            updateNavButtons()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            state = DrawerState.OPEN
                            // The previous shard stays in the container, paused and GONE, so a
                            // later pop can show it again without re-adding it. A LoadingShard has
                            // already left the stack, so it is closed and removed instead.
                            if (oldShard is LoadingShard) {
                                oldShard.onDrawerClose()
                                drawerContainerView.removeView(oldShard)
                            } else {
                                oldShard.onDrawerPause()
                                oldShard.visibility = View.GONE
                            }
                            openCallback?.invoke(measuredHeight)
                            Timber.d("shardStack.size = ${shardStack.size}")
                            Timber.d("set push shard height: ${drawerContainerView.height}")
                            drawerContainerView.layoutParams.height = WRAP_CONTENT
                        }
                    })
                }

            // Cross-fade: the new shard fades in while the old one fades out, running alongside
            // the height animation.
            val animator1 = ObjectAnimator.ofFloat(shard, View.ALPHA, 0f, 1f)
                .setDuration(shortAnimationDuration.toLong())
            val animator2 = ObjectAnimator.ofFloat(oldShard, View.ALPHA, 1f, 0f)
                .setDuration(shortAnimationDuration.toLong())

            // The set's duration and interpolator apply to all three child animators.
            AnimatorSet().apply {
                interpolator = FastOutSlowInInterpolator()
                duration = shortAnimationDuration.toLong()
                play(anim).with(animator1).with(animator2)
                start()
            }.also { currentAnimator = it }
        }
    }

    /**
     * count above 1 first removes shards from the top without animation, then animates one more
     * pop. With 5 shards and count 3, the loop removes two (5 to 3) and the animated pop leaves 2.
     * With 3 shards and count 5, the loop stops at 2 and the result is 1 shard, so the drawer
     * never closes here.
     */
    fun pop(count: Int = 1, onBackPressed: Boolean = false) {

        var popCount = count

        if (shardStack.isEmpty()) return
        if (shardStack.size == 1) {
            close()
            return
        }

        // Remove intermediate shards without animation, keeping at least two on the stack
        if (popCount >= 2) {
            while (popCount > 1) {
                if (shardStack.size <= 2) break
                val x = shardStack.pop()
                x.onDrawerClose()
                drawerContainerView.removeView(x)
                popCount--
                Timber.d("POPPING SHARD SILENTLY, new count = $popCount")
            }
        }

        val oldShard = shardStack.pop()
        // Only back-driven pops notify the leaving shard of the back press.
        if (onBackPressed) oldShard.onDrawerPressedBack()
        val newShard = shardStack.peek()

        // Unlike push, the buttons update before the animation, because the stack is already
        // popped.
        updateNavButtons()
        if (oldShard != null) {
            oldShard.let oldShard@ {

                Timber.d("Replacing Shard")
                state = DrawerState.CHANGING
                // The revealed shard was GONE; INVISIBLE lets it be measured at full size before
                // it is shown.
                newShard.visibility = View.INVISIBLE
                newShard.measureAllChildren = true
                newShard.measure(widthMeasureSpec, heightMeasureSpec)
                val measuredHeight = newShard.measuredHeight
                Timber.d("measured pop shard height: $measuredHeight")
                currentAnimator?.cancel()

                val anim = ValueAnimator.ofInt(drawerContainerView.height, measuredHeight)
                    .setDuration(shortAnimationDuration.toLong())
                    .apply {
                        addUpdateListener { valueAnimator ->
                            drawerContainerView.layoutParams.height = valueAnimator.animatedValue as Int
                            mapActivity()?.drawerSizeHint(valueAnimator.animatedValue as Int)
                            drawerContainerView.requestLayout()
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                newShard.visibility = View.VISIBLE
                                // The shard resumes as it becomes visible, pairing with
                                // onDrawerPause in pushAdditional.
                                newShard.onDrawerResume()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                state = DrawerState.OPEN
                                // The old shard is closed and removed only after it has faded out.
                                oldShard.onDrawerClose()
                                drawerContainerView.removeView(oldShard)
                                Timber.d("shardStack.size = ${shardStack.size}")
                                drawerContainerView.layoutParams.height = WRAP_CONTENT
                            }
                        })
                    }

                val animator1 = ObjectAnimator.ofFloat(newShard, View.ALPHA, 0f, 1f)
                    .setDuration(shortAnimationDuration.toLong())
                val animator2 = ObjectAnimator.ofFloat(oldShard, View.ALPHA, 1f, 0f)
                    .setDuration(shortAnimationDuration.toLong())

                AnimatorSet().apply {
                    duration = shortAnimationDuration.toLong()
                    interpolator = FastOutSlowInInterpolator()
                    play(anim).with(animator1).with(animator2)
                    start()
                }.also { currentAnimator = it }
            }
        }
    }

    /**
     * A second close while closing or closed does nothing. The nav buttons reset at once rather
     * than at the end.
     */
    fun close() {
        if (state == DrawerState.CLOSED || state == DrawerState.CLOSING) return
        state = DrawerState.CLOSING

        Timber.d("Closing drawer")
        navButtonModel.reset()
        currentAnimator?.cancel()
        // Shrinks the container from its current height to 0 before any views are removed.
        val anim = ValueAnimator.ofInt(drawerContainerView.height, 0)
            .setDuration(shortAnimationDuration.toLong())
            .apply {
                addUpdateListener { valueAnimator ->
                    drawerContainerView.layoutParams.height = valueAnimator.animatedValue as Int
                    mapActivity()?.drawerSizeHint(valueAnimator.animatedValue as Int)
                    drawerContainerView.requestLayout()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        drawerContainerView.removeAllViews()
                        // Stack iterates bottom to top, so reversed() closes the top shard first
                        // and the bottom one last.
                        shardStack.reversed().forEach { it.onDrawerClose() }
                        shardStack.clear()
                        state = DrawerState.CLOSED
                        // Always reports 0, the closed height.
                        closeCallback?.invoke(0)
                        Timber.d("shardStack.size = ${shardStack.size}")
                        drawerContainerView.layoutParams.height = WRAP_CONTENT
                    }
                })
            }

        AnimatorSet().apply {
            duration = shortAnimationDuration.toLong()
            interpolator = FastOutLinearInInterpolator()
            play(anim)
            start()
        }.also { currentAnimator = it }
    }

    /**
     * Returns null when the host is not a MapActivity, in which case the size hints are skipped.
     */
    fun mapActivity(): MapActivity? {
        return activity as? MapActivity
    }

    /**
     * Removes views and empties the stack without animation, onDrawerClose, callbacks, a state
     * change or a nav-button update.
     */
    fun clear() {
        drawerContainerView.removeAllViews()
        shardStack.clear()
    }

    /**
     * Same as a left-button click: pop one shard as a back press.
     */
    fun onBackButton() {
        Timber.w("BackButton intercepted in drawercontroller")
        pop(1, true)
    }

    /**
     * Only one callback is held per event; a new one replaces the previous.
     */
    fun setDrawerCloseCallback(callback: (Int) -> Unit) {
        closeCallback = callback
    }

    fun setDrawerOpenCallback(callback: (Int) -> Unit) {
        openCallback = callback
    }

    fun setDrawerResizeCallback(callback: (Int) -> Unit) {
        resizeCallback = callback
    }

    /**
     * OPENING and CHANGING are set when a transition starts, and each becomes OPEN when its
     * animation ends.
     */
    enum class DrawerState {
        CLOSED,
        OPEN,
        CLOSING,
        OPENING,
        CHANGING
    }
}
