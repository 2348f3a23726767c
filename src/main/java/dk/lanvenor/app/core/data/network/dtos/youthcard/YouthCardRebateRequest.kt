/*
 * Serializable request body pairing a rebate request id with a YouthCardRebateState status value.
 */
package dk.lanvenor.app.core.data.network.dtos.youthcard

import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebateState
import kotlinx.serialization.Serializable

@Serializable
data class YouthCardRebateRequest(
    val rebateRequestId: Long,
    val status: YouthCardRebateState
)
