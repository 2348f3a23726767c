/*
 * Describes one section button; clickBtnCallback defaults to a no-op lambda when not supplied.
 */
package dk.lanvenor.app.core.ui.viewmodels

import kotlin.Unit

data class HomeSectionButton(
    val btnTag: String,
    val title: String,
    val subTitle: String,
    val infoMessage: String,
    val clickBtnCallback: () -> Unit = {}
)
