/*
 * Draws a wave drawable centred in the view and shifted by smoothed device acceleration. Linear
 * acceleration readings are scaled and low-pass filtered into filteredAcceleration, whose x and y
 * components onDraw uses as pixel offsets. Gyroscope readings are integrated into an orientation
 * array in degrees. Each accepted event posts a redraw. The drawable is loaded on attach, so
 * nothing is drawn before the view is attached to a window.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R
import kotlin.math.roundToInt

class WavesView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr),
    SensorEventListener {

    private var wavesDrawable: Drawable? = null
    private val preScalingBg = 100f
    private val dampening: Float = 0.95f
    private val gyroscopeReading = FloatArray(3)
    private val scaledAcceleration = FloatArray(3)
    private var filteredAcceleration: FloatArray = FloatArray(3)
    private var orientation = FloatArray(3)
    /**
     * The first gyroscope interval is measured from construction time.
     */
    private var lastTime = SystemClock.elapsedRealtimeNanos()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onSensorChanged(event: SensorEvent?) {
        // Null events and events without exactly three values are ignored and trigger no redraw.
        if (event?.values?.size == 3) {
            if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                val deltaT = event.timestamp - lastTime
                lastTime = event.timestamp
                event.values.map {
                    // Rate times elapsed nanoseconds over 1e9 gives the angle turned in this
                    // interval. For example, 0.5 rad/s over 20 ms gives 0.01 rad, about 0.57
                    // degrees, which is then added to the running orientation.
                    Math.toDegrees((it * deltaT / 1e9)).toFloat()
                }.toFloatArray().also {
                    System.arraycopy(it, 0, gyroscopeReading, 0, gyroscopeReading.size)
                    orientation = orientation.mapIndexed { index, f ->
                        f + gyroscopeReading[index]
                    }.toFloatArray()
                }
            }
            if (event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
                event.values.map {
                    it * preScalingBg
                }.toFloatArray().also { acceleration ->
                    System.arraycopy(acceleration, 0, scaledAcceleration, 0, scaledAcceleration.size)
                    // Exponential smoothing with 5 percent weight on the new sample. Starting from
                    // 0, a reading of 0.2 becomes 20 after scaling and moves the filtered value to
                    // 1.0, which is one pixel of offset.
                    filteredAcceleration = filteredAcceleration.mapIndexed { index, float ->
                        dampening * float + (1 - dampening) * scaledAcceleration[index]
                    }.toFloatArray()
                }

            }
            // postInvalidate is used rather than invalidate, so the call also works on a non-UI
            // thread.
            this.postInvalidate()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        wavesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_wave_vector_flat)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        wavesDrawable?.let { drawable ->

            // Translation, non-finite values count as no offset
            val translationX = (filteredAcceleration[0].takeIf { it.isFinite() } ?: 0f).roundToInt()
            val translationY = (filteredAcceleration[1].takeIf { it.isFinite() } ?: 0f).roundToInt()

            // Set bounding box
            val startX = (width - drawable.intrinsicWidth) / 2
            val stopX = startX + drawable.intrinsicWidth
            val startY = (height - drawable.intrinsicHeight) / 2
            val stopY = startY + drawable.intrinsicHeight

            drawable.setBounds(
                startX + translationX,
                startY + translationY,
                stopX + translationX,
                stopY + translationY
            )
            drawable.draw(canvas)
        }
    }
}
