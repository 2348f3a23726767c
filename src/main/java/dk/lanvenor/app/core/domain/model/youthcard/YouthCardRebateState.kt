/*
 * Defines three serializable rebate states: approved, cancelled and rejected.
 */
package dk.lanvenor.app.core.domain.model.youthcard

import kotlinx.serialization.Serializable

@Serializable
enum class YouthCardRebateState {
    APPROVED, CANCELLED, REJECTED
}
