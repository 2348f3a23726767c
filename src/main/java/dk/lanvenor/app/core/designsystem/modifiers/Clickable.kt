package dk.lanvenor.app.core.designsystem.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.material.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Clickable with the ripple of rippleType: bounded to the element, unbounded, or none.
 */
fun Modifier.clickableWithRipple(
    rippleType: RippleType = RippleType.Bounded,
    onClick: () -> Unit
): Modifier = clickable(
    interactionSource = null,
    indication = when (rippleType) {
        RippleType.Bounded -> ripple(bounded = true)
        RippleType.Unbounded -> ripple(bounded = false)
        RippleType.NoRipple -> null
    },
    onClick = onClick
)

/**
 * Hides the element and its content from TalkBack.
 */
fun Modifier.makeSilentForTalkBack(): Modifier = clearAndSetSemantics { }
