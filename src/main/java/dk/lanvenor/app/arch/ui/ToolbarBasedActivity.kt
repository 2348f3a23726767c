/*
 * Lets a screen set the title shown in its action bar.
 */
package dk.lanvenor.app.arch.ui

interface ToolbarBasedActivity {
    fun setActionBarTitle(title: String)
}
