/*
 * Screen state: entered user data plus a loading flag, both defaulted.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

data class UserInfoState(
    val userData: UserData = UserData(),
    val isLoading: Boolean = false
)
