/*
 * Wraps the Material Checkbox in fixed design-system colours; the caller owns the state by passing
 * checked and gets each toggle back through onCheckedChange.
 */
package dk.lanvenor.app.core.designsystem.components.rejse

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import dk.lanvenor.app.core.designsystem.theme.background1
import dk.lanvenor.app.core.designsystem.theme.disabledContentColor

@Composable
fun AppCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = CheckboxDefaults.colors(
            checkedColor = Color(0xFF084507),
            uncheckedColor = Color(0xFF53535B),
            checkmarkColor = background1,
            disabledColor = disabledContentColor
        )
    )
}
