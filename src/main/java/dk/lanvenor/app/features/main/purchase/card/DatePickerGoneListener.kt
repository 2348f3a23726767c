/*
 * When an animation ends, hides the date picker frame; the null-checked chain skips this once the
 * shard's binding is cleared.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import dk.lanvenor.app.arch.extensions.gone

class DatePickerGoneListener(private val shard: CardSuggestionPickerShard) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        shard._binding?.cardSrcDstInclude?.datePickerFl?.gone()
    }
}
