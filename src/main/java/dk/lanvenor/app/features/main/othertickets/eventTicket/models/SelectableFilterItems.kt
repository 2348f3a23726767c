/*
 * Holds the selectable filter items in one serializable list per kind. It offers a flat view of
 * all of them, a walk over the selected ones, and copies that keep or clear the selection.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.models

import kotlinx.serialization.Serializable

@Serializable
data class SelectableFilterItems(
    val regions: List<FilterItem.RegionItem>,
    val categories: List<FilterItem.CategoryItem>,
    val ptos: List<FilterItem.PtoItem>,
    val passengerTypes: List<FilterItem.PassengerItem>,
) {
    /**
     * Built anew on each access, in the order regions, categories, ptos, passenger types, so
     * browse reaches selected items in that order.
     */
    val asSingleList: List<FilterItem>
        get() = regions + categories + ptos + passengerTypes

    /**
     * Hands each selected item to action in the place of its kind (category, region, pto,
     * passenger type), with null in the other places.
     */
    fun browse(
        action: (FilterItem.CategoryItem?, FilterItem.RegionItem?, FilterItem.PtoItem?, FilterItem.PassengerItem?) -> Unit
    ) = asSingleList.filter { it.isSelected }.forEach { item ->
        action(
            item as? FilterItem.CategoryItem,
            item as? FilterItem.RegionItem,
            item as? FilterItem.PtoItem,
            item as? FilterItem.PassengerItem
        )
    }


    /**
     * Gives new lists in which each item is a copy with isSelected set to false.
     */
    fun deepCopyAndClearSelected() = SelectableFilterItems(
        regions = regions.map { it.copy(isSelected = false) },
        categories = categories.map { it.copy(isSelected = false) },
        ptos = ptos.map { it.copy(isSelected = false) },
        passengerTypes = passengerTypes.map { it.copy(isSelected = false) }
    )

    /**
     * Gives new lists of item copies in which each item keeps its own isSelected.
     */
    fun deepCopy() = SelectableFilterItems(
        regions = regions.map { it.copy() },
        categories = categories.map { it.copy() },
        ptos = ptos.map { it.copy() },
        passengerTypes = passengerTypes.map { it.copy() }
    )
}
