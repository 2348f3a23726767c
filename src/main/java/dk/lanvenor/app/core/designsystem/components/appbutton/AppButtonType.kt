/*
 * Names six button variants; the enum itself carries no styling or behaviour.
 */
package dk.lanvenor.app.core.designsystem.components.appbutton

enum class AppButtonType {
    Primary, Secondary, Text, Narrow, NarrowSecondary, Underscore
}
