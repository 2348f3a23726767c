/*
 * Stand-in for FancyShowCaseView's focus shapes (see me.toptas.fancyshowcase.FancyShowCaseView).
 */
package me.toptas.fancyshowcase

enum class FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE,
}
