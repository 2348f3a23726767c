package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.material.Shapes

/**
 * The Material shapes AppTheme uses: Material's defaults.
 */
val shapes = Shapes()
