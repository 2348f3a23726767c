/*
 * Screen state for the means step; every field has a default, and MeansState() is the route's
 * initial value.
 */
package dk.lanvenor.app.features.userconsent.means

data class MeansState(
    val isLoading: Boolean = false,
    val targetState: MeansTargetsState = MeansTargetsState(),
    val detailsListState: List<MeansDetailsState>? = null,
    val isProfileFlow: Boolean = false,
)
