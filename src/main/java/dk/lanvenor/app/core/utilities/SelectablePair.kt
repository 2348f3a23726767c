/*
 * A mutable holder that pairs an item with a selection flag; reset clears the flag and keeps the
 * item.
 */
package dk.lanvenor.app.core.utilities

class SelectablePair<T>(private var selected: Boolean, private var item: T) {
    fun getItem() = item
    fun getSelected() = selected
    fun reset() { selected = false}

    fun setItem(item: T) {
        this.item = item
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
