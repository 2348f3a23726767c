/*
 * Builds the accept-terms label with its translated clickable part linked to the terms URL.
 */
package dk.lanvenor.app.core.utilities

import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.TextPaint
import android.text.style.URLSpan
import dk.lanvenor.app.features.nstack.Translation
import kotlin.math.max

object TermsSpanUtils {

    fun spannableString(): SpannableString {
        val spannableString =
            SpannableString(Translation.ticketconfig.acceptTermsLabel+ "  ")
        val idx =
            spannableString.indexOf(
                Translation.ticketconfig.acceptTermsLabelClickablePart,
                0,
                true
            )
        // The span runs from the clickable part, matched ignoring case, to the end of the text,
        // including the two added spaces. If the part is not found, idx is -1 and max turns it
        // into 0, so the whole label becomes the link.
        spannableString.setSpan(object : URLSpan(Translation.buyTermsAndConditions.termsUrl) {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.isFakeBoldText = false
            }
        }, max(idx, 0), spannableString.length, SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }
}
