/*
 * Names two purchase kinds with typeName strings; serialization writes constant names.
 */
package dk.lanvenor.app.core.domain.model.youthcard

import kotlinx.serialization.Serializable

@Serializable
enum class YouthCardPurchaseType(val typeName: String) {
    YOUTH_CARD("YouthCard"),
    INTERNSHIP_CARD("InternshipCard")
}
