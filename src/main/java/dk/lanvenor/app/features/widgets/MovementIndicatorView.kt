/*
 * Draws a horizontal bar whose length follows a smoothed rate computed from sensor events, between
 * two outline circles that mark the ends of the padded area. onSensorChanged turns each event into
 * a value, filters it, recomputes lineBounds and the gradient shader, then requests a redraw;
 * onLayout supplies bounds and onDraw only paints the geometry already computed.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.getDp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MovementIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), SensorEventListener {

    private var lastTime: Long = SystemClock.elapsedRealtimeNanos()
    /**
     * Low-pass state: each event moves it 5% toward the new value because dampening is 0.95, so
     * starting from 0 a reading of 20 gives 1.0.
     */
    private var filteredSpeed = 0F
    private val dampening: Float = 0.95F
    private val preScaling = 1F

    private val bounds = RectF(0F, 0F, 1F, 1F)
    private val lineBounds = RectF(0F, 0F, 1F, 1F)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        it.strokeCap = Paint.Cap.ROUND
        it.strokeWidth = getDp(10F)
    }
    private val paintCircle = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        it.strokeWidth = getDp(1F)
        it.color = ContextCompat.getColor(context, R.color.endRoute)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        sensorEvent?.let {event ->
            event.timestamp.let {
                // Difference between event timestamps in nanoseconds; lastTime advances even when
                // the event is then rejected for having fewer than three values.
                val dt = it - lastTime
                lastTime = it
                event.values?.let {values ->
                    if(values.size < 3) return
                    // Accelerometer events use the first axis and any other sensor type uses the
                    // third; the reading is divided by dt, scaled by 1E6 and converted from
                    // radians to degrees.
                    val value = if(event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        Math.toDegrees(values[0] / dt * 1E6).toFloat()
                    } else {
                        Math.toDegrees(values[2] / dt * 1E6).toFloat()
                    }
                    filteredSpeed = preScaling * value * (1 - dampening) + filteredSpeed * dampening

                    // Larger magnitudes shorten the drawn line: with left 0 and width 200, -0.25
                    // draws 50..200 and +0.25 draws 0..150; min and max keep at least 1 px, so a
                    // value beyond ±1 leaves a 1 px stub at one end.
                    val barLength = abs(filteredSpeed) * (bounds.width())
                    if(filteredSpeed < 0F) {
                        lineBounds.set(min(bounds.left + barLength, bounds.right -1F), bounds.centerY(), bounds.right, bounds.centerY())
                    } else {
                        lineBounds.set(bounds.left, bounds.centerY(), max(bounds.left + 1F, bounds.right - barLength), bounds.centerY())
                    }
                    // The gradient spans the line plus half the stroke width at each end so the
                    // round caps are covered as well.
                    paint.shader = LinearGradient(lineBounds.left - paint.strokeWidth / 2F, lineBounds.top, lineBounds.right + paint.strokeWidth / 2F, lineBounds.bottom,
                        ContextCompat.getColor(context, R.color.lightNavyBlue), ContextCompat.getColor(context, R.color.endRoute), Shader.TileMode.CLAMP)
                    // postInvalidate can be called off the UI thread, unlike invalidate.
                    postInvalidate()
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), (right - left - paddingRight).toFloat(), (bottom - top - paddingBottom).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // The radius is half of the bar stroke minus the ring stroke, so with 10 dp and 1 dp
            // the ring's outer edge lands at 5 dp and matches the bar's round cap.
            canvas.drawCircle(bounds.left, bounds.centerY(), 0.5F * (paint.strokeWidth - paintCircle.strokeWidth), paintCircle)
            canvas.drawCircle(bounds.right, bounds.centerY(), 0.5F * (paint.strokeWidth - paintCircle.strokeWidth), paintCircle)
            canvas.drawLine(lineBounds.left, lineBounds.centerY(), lineBounds.right, lineBounds.centerY(), paint)
        } catch (t: Throwable) {}
    }
}
