/*
 * Shows the current time as a ticking clock whose rounded background is an animated two-colour
 * gradient chosen by the day. While the view is visible, a self-reposting runnable updates the
 * text every 500 ms. Each update also counts the days since a fixed start instant; when that count
 * changes, it picks a new colour pair and restarts an endless 4-second animation that sweeps the
 * gradient one way and back. Hiding the view stops the ticker, and detaching cancels the
 * animation.
 */
package dk.lanvenor.app.features.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import dk.lanvenor.app.core.utilities.AppTime
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant

@StabilityInferred(parameters = 0)
class TextClockCustom : AppCompatTextView {

  private var mShouldRunTicker = false
  /**
   * kk is the hour of day from 1 to 24, so the midnight hour shows as 24; times are shown in the
   * formatter's default time zone.
   */
  private val dateFormatter = SimpleDateFormat("kk:mm:ss", NStack.language)
  private val paletteLeft = resources.getStringArray(R.array.timer_gradient_first)
  private val paletteRight = resources.getStringArray(R.array.timer_gradient_second)
  private val startDate = Instant.parse("2023-01-01T00:00:00.00Z")
  private var lastDaysDifferenceForBackground = 0L

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context,
    attrs,
    defStyle,
  ) {
    init()
  }

  /**
   * Starts the ticker only on a hidden-to-visible change and removes its pending callback only on
   * the reverse, so repeated visible calls never stack extra tickers.
   */
  override fun onVisibilityAggregated(isVisible: Boolean) {
    super.onVisibilityAggregated(isVisible)

    if (!mShouldRunTicker && isVisible) {
      mShouldRunTicker = true
      mTicker.run()
    } else if (mShouldRunTicker && !isVisible) {
      mShouldRunTicker = false
      removeCallbacks(mTicker)
    }
  }

  private fun animatorInit() {
    animator = ValueAnimator.ofFloat(0f, 1f)
      .apply {
        startDelay = 0
        duration = 4000 //milliseconds
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        // Folds linear progress into a triangle: t=0.25 gives 0.5, t=0.5 gives 1 and t=0.75 gives
        // 0.5, so each 4-second cycle goes to the end colour and back.
        interpolator = Interpolator { t -> if (t <= 0.5f) (2 * t) else 2 - 2 * t }
      }
  }

  //drawing a gradient moving from left to right and back
  private var animator: ValueAnimator? = null
  private fun applyBackground(now: Instant = AppTime.nowOffsetDateTimeJava().toInstant()) {
    val daysDifference = Duration.between(startDate, now).toDays()
    // The update listener holds only this weak reference, so the running animator does not by
    // itself keep the view reachable.
    val reference = WeakReference(this)
    if (daysDifference == lastDaysDifferenceForBackground) return
    lastDaysDifferenceForBackground = daysDifference
    animator?.cancel()
    animator = null
    // Days pick a palette slot cyclically; for example, 400 days with 7 entries gives index 400 %
    // 7 = 1.
    val index = daysDifference.toInt() % (paletteLeft.size)

    val startColorStr = paletteLeft[index] ?: "#A4EFCA"
    val endColorStr = paletteRight[index] ?: "#5CC791"
    val startColor = Color.parseColor(startColorStr)
    val endColor = Color.parseColor(endColorStr)
    if (animator == null) animatorInit()
    animator?.addUpdateListener {
      val view: View = reference.get() ?: return@addUpdateListener
      val value = it.animatedValue as Float
      // The two stops use opposite interpolations: at value 0 the left is startColor and the right
      // is endColor, and at value 1 they have swapped sides.
      view.background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(
          evaluateColor(startColor, endColor, value),
          evaluateColor(endColor, startColor, value),
        ),
      ).apply {
        cornerRadius = 20f
      }
    }
    animator?.start()
  }

  private fun evaluateColor(startColor: Int, endColor: Int, position: Float): Int {
    val redStart = Color.red(startColor)
    val blueStart = Color.blue(startColor)
    val greenStart = Color.green(startColor)
    val alphaStart = Color.alpha(startColor)
    val redEnd = Color.red(endColor)
    val blueEnd = Color.blue(endColor)
    val greenEnd = Color.green(endColor)
    val alphaEnd = Color.alpha(endColor)
    // Each channel moves linearly; a red of 200 going to 100 at position 0.25 gives 200 + (-100 ×
    // 0.25) = 175.
    val red = (redStart + (redEnd - redStart) * position).toInt()
    val blue = (blueStart + position * (blueEnd - blueStart)).toInt()
    val green = (greenStart + position * (greenEnd - greenStart)).toInt()
    val alpha = (alphaStart + position * (alphaEnd - alphaStart)).toInt()
    return Color.argb(alpha, red, green, blue)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    animator?.cancel()
    animator = null
    // Forces the next tick after reattaching to rebuild the gradient animation.
    lastDaysDifferenceForBackground = Long.MIN_VALUE
  }

  private fun init() {
    // Runs the first tick and background only when the ticker flag is already set; otherwise
    // ticking starts from onVisibilityAggregated.
    if (mShouldRunTicker) {
      mTicker.run()
      applyBackground()
    }
  }

  private val mTicker: Runnable = object : Runnable {
    override fun run() {
      // Removing any pending post first keeps a single scheduled tick, even when run is called
      // directly while one is waiting.
      removeCallbacks(this)
      val now: Instant = AppTime.nowOffsetDateTimeJava().toInstant()
      onTimeChanged(now)
      val period = Duration.ofMillis(500)
      // The difference works out to 500, which lies within 1..500, so the ticker reposts itself
      // every 500 ms.
      val time = now.plus(period).toEpochMilli() - now.toEpochMilli()
      val nextTickDelay = if ((time in 1..period.toMillis())) time else period.toMillis()

      postDelayed(this, nextTickDelay)
    }
  }

  internal fun onTimeChanged(now: Instant) {
    val text = dateFormatter.format(now.toEpochMilli())
    setText(text)
    contentDescription = text
    applyBackground(now)
  }

  companion object
}
