/*
 * Stand-in for FancyShowCaseView's dismiss listener (see me.toptas.fancyshowcase.FancyShowCaseView).
 */
package me.toptas.fancyshowcase.listener

interface DismissListener {
    fun onDismiss(id: String?)

    fun onSkipped(id: String?)
}
