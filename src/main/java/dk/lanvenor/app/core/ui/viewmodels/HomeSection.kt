/*
 * Holds a titled, subtitled section together with its list of buttons.
 */
package dk.lanvenor.app.core.ui.viewmodels

data class HomeSection(
    val title: String,
    val subTitle: String,
    val sectionTickets: List<HomeSectionButton>
)
