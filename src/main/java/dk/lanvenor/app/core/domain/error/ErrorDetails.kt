/*
 * Holds an error payload decoded from JSON in which only the identifier is required and the other
 * keys are capitalised.
 */
package dk.lanvenor.app.core.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The errorId alternatives apply only while the Json instance keeps useAlternativeNames enabled,
 * as it is by default; absent optional keys stay null.
 */
@Serializable
data class ErrorDetails(
    @JsonNames("ID", "iD", "id", "Id", "errorId") val errorId: String, // all are considered
    @SerialName("ErrorMessage") val errorMessage: String? = null,
    @SerialName("Timestamp") val timestamp: String? = null,
    @SerialName("OperationId") val operationId: String? = null
) : java.io.Serializable
