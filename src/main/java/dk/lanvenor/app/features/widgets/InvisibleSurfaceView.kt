/*
 * Covers its area with a single almost-transparent fill on a surface placed above the window,
 * drawn once each time the surface is created. The callback registered in init drives the drawing;
 * size changes and destruction of the surface do nothing.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.core.content.res.ResourcesCompat

import dk.rejsekort.rejsebillet.R

class InvisibleSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs,
    defStyleAttr
), SurfaceHolder.Callback {
    init {
        holder.addCallback(this)
        // setZOrderOnTop puts the surface above the window, and setSecure marks its content as
        // secure, keeping it out of screenshots and off non-secure displays.
        setZOrderOnTop(true)
        setSecure(true)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The translucent format is set before drawing so the alpha of the fill color is kept.
        holder.setFormat(PixelFormat.TRANSLUCENT)
        refresh()
    }

    private fun refresh() {
        var canvas: Canvas? = null
        try {
            canvas = holder.lockCanvas()
            synchronized(holder) { canvas!!.drawColor(ResourcesCompat.getColor(context.resources, R.color.almostTransparent, null)) }
        } catch (e: Throwable) {
            // Drawing failures are ignored; the canvas is still released below
        } finally {
            // Runs even when locking or drawing throws, so a locked canvas is handed back.
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }
}
