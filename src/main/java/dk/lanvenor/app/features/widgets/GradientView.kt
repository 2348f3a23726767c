/*
 * Fills the view with a vertical three-stop gradient whose middle stop moves with the device's
 * pitch. onSensorChanged keeps the latest accelerometer and magnetometer readings and turns them
 * into orientation angles through SensorManager. It then folds the scaled pitch into a 0 to 1
 * fraction with normalizeRadians and sets a new shader before requesting a redraw. onDraw paints
 * the clip bounds with that shader.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

class GradientView : View, SensorEventListener {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val bounds = Rect()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Holds the latest three-axis reading per sensor; each event updates one array, so until both
     * sensor types have reported, one stays all zeros.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val radians = 4f
        val color1 = Color.parseColor("#BFEFF2")
        val color2 = Color.parseColor("#D4E0EE")

        // Events with any other value count are ignored. Events from other sensor types still
        // recompute the gradient from the stored readings.
        if (event?.values?.size == 3) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
                }
            }
            // Update rotation matrix, which is needed to update orientation angles.
            SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                accelerometerReading,
                magnetometerReading
            )
            // "rotationMatrix" now has up-to-date information.
            SensorManager.getOrientation(rotationMatrix, orientationAngles)

            // Pitch is scaled by 4 and its sign is dropped before folding. A pitch of -0.5 becomes
            // 2.0, which normalizeRadians turns into about 0.318, putting the middle colour near a
            // third of the height.
            val pitchDegrees = (orientationAngles[1] * radians)

            val pitch = normalizeRadians(abs(pitchDegrees))

            // Built from the height at event time, with stops at the top, at the pitch fraction
            // and at the bottom.
            val gradient = LinearGradient(
                0f, 0f,
                0f, this.height.toFloat(),
                intArrayOf(color1, color2, color1),
                floatArrayOf(0f, pitch, 1f),
                Shader.TileMode.MIRROR
            )
            backgroundPaint.shader = gradient
            postInvalidate()
        }
    }

    fun Float.roundTo(decimals: Int): Float {
        val factor = 10f.pow(decimals)
        return (this * factor).roundToInt() / factor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the first sensor event, the paint has no shader and fills with its default
        // colour.
        canvas.getClipBounds(bounds)
        canvas.drawRect(bounds, backgroundPaint)
    }

    // Maps an angle onto the fraction of a full turn in [0, 1)
    private fun normalizeRadians(input: Float): Float {
        if (input < 0) return normalizeRadians(input + Math.PI.toFloat() * 2f)
        // Values of a full turn or more lose one turn per call; for example, 7.0 becomes about
        // 0.717 and returns about 0.114.
        if (input >= (Math.PI * 2f).toFloat()) return normalizeRadians(input - Math.PI.toFloat() * 2f)
        return input / (Math.PI.toFloat() * 2f)
    }
}
