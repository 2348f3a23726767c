/*
 * Sets a compound button's content description to an optional label, a space, and the translated
 * on or off word. With the label "Sound" and the on state, the text is "Sound " followed by the
 * translated on word. Without a label, only the translated word is used.
 */
package dk.lanvenor.app.arch.extensions

import android.widget.CompoundButton
import dk.lanvenor.app.features.nstack.Translation

/**
 * Takes the state from the checked argument rather than isChecked, and also announces the text to
 * accessibility services; the function below reads isChecked and only sets the description.
 */
fun CompoundButton.addAccessibilityAnnounce(checked: Boolean, contentDescription: String? = null){
    val prefix = contentDescription?.plus(" ") ?: ""
    if (checked) {
        val text = prefix + Translation.accessibility.switchOn
        announceForAccessibility(text)
        this.contentDescription = text
    } else {
        val text = prefix + Translation.accessibility.switchOff
        announceForAccessibility(text)
        this.contentDescription = text
    }
}

fun CompoundButton.addAccessibilityContentDescription(contentDescription: String? = null){
    val prefix = contentDescription?.plus(" ") ?: ""
    if (isChecked) {
        this.contentDescription = prefix + Translation.accessibility.switchOn
    } else {
        this.contentDescription = prefix + Translation.accessibility.switchOff
    }
}
