/*
 * The consent view's screen states, from BLANK until a flow chooses one.
 */
package dk.lanvenor.app.features.userconsent.manage

enum class ManageScreenType {
    BLANK,
    INFO,
    MANAGE
}
