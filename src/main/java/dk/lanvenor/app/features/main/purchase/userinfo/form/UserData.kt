/*
 * Holds form values, defaulting to empty text and a null birthday.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import java.time.LocalDate

data class UserData(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val birthday: LocalDate? = null
)
