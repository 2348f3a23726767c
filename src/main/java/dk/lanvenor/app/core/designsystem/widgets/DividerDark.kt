package dk.lanvenor.app.core.designsystem.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A dark divider line; its height comes from the layout.
 */
class DividerDark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(DIVIDER_COLOR)
    }

    private companion object {
        const val DIVIDER_COLOR = 0xFF33333F.toInt()
    }
}
