/*
 * Shows a white rounded card with a status label, plus either the validityMIV view or a cross
 * image depending on the validity state. The label text comes from the frauddetector translations.
 * The card implements SensorEventListener only to pass sensor callbacks on to validityMIV, so
 * whoever registers this view as a listener drives that child. Construction inflates the layout,
 * adds it as the card's child and starts in the VALID state.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.databinding.ViewValidityDotBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.ValidityDotView.Validity.EXPIRED
import dk.lanvenor.app.features.widgets.ValidityDotView.Validity.INVALID
import dk.lanvenor.app.features.widgets.ValidityDotView.Validity.NOTYETVALID
import dk.lanvenor.app.features.widgets.ValidityDotView.Validity.REFUNDED
import dk.lanvenor.app.features.widgets.ValidityDotView.Validity.VALID

class ValidityDotView : CardView, SensorEventListener {
    var binding: ViewValidityDotBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The layout is inflated without attaching so that its root can be added explicitly by
        // addView on the next line.
        binding = ViewValidityDotBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        super.setCardBackgroundColor(Color.WHITE)
        // Converts 34 from dp to pixels with the dp extension.
        super.setRadius(34f.dp)
        setValidity(VALID)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        binding.validityMIV.onAccuracyChanged(sensor, accuracy)
    }

    /**
     * Forwarded unchanged, including while validityMIV is GONE.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        binding.validityMIV.onSensorChanged(event)
    }

    /**
     * VALID is the only state that shows validityMIV and hides the cross. The other four states
     * all show the cross and differ only in the label text.
     */
    fun setValidity(valid: Validity) {
        when (valid) {
            VALID -> {
                binding.validityMIV.visibility = View.VISIBLE
                binding.validityCTv.text = Translation.frauddetector.valid
                binding.validityCrossIV.visibility = View.GONE
            }
            INVALID -> {
                binding.validityMIV.visibility = View.GONE
                binding.validityCTv.text = Translation.frauddetector.invalid
                binding.validityCrossIV.visibility = View.VISIBLE
            }
            EXPIRED -> {
                binding.validityMIV.visibility = View.GONE
                binding.validityCTv.text = Translation.frauddetector.expired
                binding.validityCrossIV.visibility = View.VISIBLE
            }
            REFUNDED -> {
                binding.validityMIV.visibility = View.GONE
                binding.validityCTv.text = Translation.frauddetector.refunded
                binding.validityCrossIV.visibility = View.VISIBLE
            }
            NOTYETVALID -> {
                binding.validityMIV.visibility = View.GONE
                binding.validityCTv.text = Translation.frauddetector.notYetValid
                binding.validityCrossIV.visibility = View.VISIBLE
            }
        }
        invalidate()
    }

    enum class Validity {
        VALID,
        INVALID,
        EXPIRED,
        REFUNDED,
        NOTYETVALID
    }
}
