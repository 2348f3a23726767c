/*
 * Draws two copies of a flare drawable that slide sideways as the device turns, driven by
 * gyroscope samples delivered through SensorEventListener. onSensorChanged turns each sample's
 * angular rate into degrees turned since the previous sample, adds them to a running orientation,
 * and asks for a redraw. onDraw reads only the second axis of that orientation to place both
 * copies. The drawable comes from the flare resource, or from a default that is loaded on attach
 * when flare is still 0.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Specular view
 * Takes input from the sensor and displays a glare
 *
 */
class SpecularView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), SensorEventListener {
    /**
     * Resource id of the flare drawable. Each assignment reloads the drawable at once, so setting
     * it after attach replaces the default.
     */
    var flare: Int = 0
        set(value) {
            field = value
            loadFlare(value)
        }

    private var flareDrawable: Drawable? = null

    /**
     * Starts at construction time, so the first sample is integrated over the interval since the
     * view was created.
     */
    private var lastTime = SystemClock.elapsedRealtimeNanos()
    private val gyroscopeReading = FloatArray(3)
    private var orientation: FloatArray = FloatArray(3)

    private val bounds = Rect()

    private val preScale1: Float = -4f
    private val preScale2: Float = -5.5f

    private fun loadFlare(resId: Int) {
        flareDrawable = ContextCompat.getDrawable(context, resId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (flare == 0) loadFlare(R.drawable.ic_diamond)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.values == null) return
        // Exactly three axes are required because the values are copied into fixed three-element
        // arrays below.
        if (event.values.size != 3) return
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            // Nanoseconds elapsed since the previous sample
            val timeFactor: Float = (event.timestamp - lastTime).toFloat()
            lastTime = event.timestamp

            // Angular speed integrated over the elapsed time, in degrees
            val values = event.values.map {
                // A rate in rad/s times nanoseconds divided by 1e9 gives the radians turned in
                // that interval, which are then converted to degrees.
                Math.toDegrees(it * timeFactor / 1E9).toFloat()
            }.toFloatArray()

            System.arraycopy(values, 0, gyroscopeReading, 0, gyroscopeReading.size)
            // Orientation accumulates without bound; normalizeDegrees wraps it only when drawing.
            orientation = orientation.mapIndexed { index, f -> f + gyroscopeReading[index] }.toFloatArray()

            postInvalidate()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        flareDrawable?.let { flareDrawable ->
            canvas.getClipBounds(bounds)
            // Widening the travel range by one drawable width lets each copy slide fully off
            // either edge. Example: left 0, right 300 and width 50 give start -50 and end 350.
            var start = bounds.left - flareDrawable.intrinsicWidth
            var end = bounds.right - start

            // The fraction of a turn times the range gives the right edge of the first copy. With
            // orientation[1] = 10, -40 wraps to 320, and 320/360 × 350 ≈ 311.
            val startAlphaOfWidth = normalizeDegrees((preScale1 * orientation[1])) * end
            start = startAlphaOfWidth.roundToInt()

            // The second copy moves faster and is half a turn out of phase. With orientation[1] =
            // 10, -55 + 180 = 125, and 125/360 × 350 ≈ 122.
            val endAlphaOfWidth = normalizeDegrees((preScale2 * orientation[1]) + 180) * end
            end = endAlphaOfWidth.roundToInt()

            // Each copy spans the full clip height and ends at its computed x.
            flareDrawable.setBounds(start - flareDrawable.intrinsicWidth, bounds.top, start, bounds.bottom)
            flareDrawable.draw(canvas)
            flareDrawable.setBounds(end - flareDrawable.intrinsicWidth, bounds.top, end, bounds.bottom)
            flareDrawable.draw(canvas)
        }
    }

    /**
     * Maps any angle to a fraction of a turn in [0, 1) by adding or subtracting 360 recursively.
     * Infinite values, NaN and magnitudes over 1,000,000 return 0, which bounds the recursion
     * depth.
     */
    private fun normalizeDegrees(rotationDegrees: Float): Float {
        if (rotationDegrees.isInfinite() || rotationDegrees.isNaN()) return 0f
        if (abs(rotationDegrees) > 1000000) return 0f

        try {
            return when {
                rotationDegrees < 0f -> {
                    normalizeDegrees(360f + rotationDegrees)
                }
                rotationDegrees >= 360f -> {
                    normalizeDegrees(rotationDegrees - 360f)
                }
                else -> rotationDegrees / 360f
            }
        } catch (t: Throwable) {
            // Any throwable from the recursion is logged and treated as 0.
            Timber.w("Failed to normalize: $rotationDegrees")
            return 0f
        }
    }
}
