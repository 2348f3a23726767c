/*
 * Turns a drawable resource into a Google Maps marker icon drawn on a filled circle of the given
 * colour, and returns null when the resource can't be loaded.
 */
package dk.lanvenor.app.core.utilities

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object BitmapConverters {

	fun getBitmapFromVectorDrawableCircle(
		resources: Resources,
		@DrawableRes resId: Int,
		@ColorInt color: Int
	): BitmapDescriptor? {
		val drawable = ResourcesCompat.getDrawable(resources, resId, null) ?: return null
		drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
		// The bitmap is a square with the larger intrinsic side, so 24x18 gives 24x24; the
		// drawable keeps its own bounds from the top-left corner.
		val size = drawable.intrinsicWidth.coerceAtLeast(drawable.intrinsicHeight)
		val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		val circle = Paint()
		circle.color = color
		// The circle is painted before the drawable so the icon sits on top, and its radius of
		// half the side reaches every edge.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle)
		drawable.draw(canvas)
		return BitmapDescriptorFactory.fromBitmap(bitmap)
	}
}
