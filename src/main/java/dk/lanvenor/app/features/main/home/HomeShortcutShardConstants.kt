/*
 * Module-internal integer codes; the two request codes are distinct adjacent values.
 */
package dk.lanvenor.app.features.main.home

internal const val REQUEST_USERINFO_CARD_CODE = 24825
internal const val REQUEST_USERINFO_COMMUTER20_CODE = 24824
internal const val CITY_PASS_INFO = 9851
internal const val COMMUTER20_INFO = 45784
