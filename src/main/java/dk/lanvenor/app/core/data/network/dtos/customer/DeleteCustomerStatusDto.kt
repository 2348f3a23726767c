/*
 * Holds the deletion status reported for a customer, with two flags derived from that status
 * string.
 */
package dk.lanvenor.app.core.data.network.dtos.customer

import kotlinx.serialization.Serializable

@Serializable
class DeleteCustomerStatusDto internal constructor(
    val status: String,
    val isFullyDeleted: Boolean = status == "scheduled_permanent_deletion",
    val isPartialDeletion: Boolean = status == "partial_deletion"
) : java.io.Serializable {
    /**
     * Equality and hash use only status, so instances whose flags differ still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is DeleteCustomerStatusDto &&
            status == other.status
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "DeleteCustomerStatusDto(status=$status)"
    }
}
