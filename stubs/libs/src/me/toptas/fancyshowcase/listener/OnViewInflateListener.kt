/*
 * Stand-in for FancyShowCaseView's inflate listener (see me.toptas.fancyshowcase.FancyShowCaseView).
 */
package me.toptas.fancyshowcase.listener

import android.view.View

interface OnViewInflateListener {
    fun onViewInflated(view: View)
}
