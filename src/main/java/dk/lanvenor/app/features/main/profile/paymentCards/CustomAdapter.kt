package dk.lanvenor.app.features.main.profile.paymentCards

import android.content.Context
import android.widget.ArrayAdapter
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The rows of a card's settings menu: each title in the text view textViewId of the layout.
 */
class CustomAdapter(
    context: Context,
    titles: List<String>,
    @LayoutRes layout: Int,
    @IdRes textViewId: Int
) : ArrayAdapter<String>(context, layout, textViewId, titles)
