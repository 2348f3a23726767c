package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.Serializable

@Serializable
data class StdError(
    var title: String = Translation.error.errorTitle,
    var message: String = Translation.error.unknownError,
    private val operationId: String? = null
): java.io.Serializable {
    fun getOperationId(): String{
        return operationId ?: ""
    }

    fun isNotGeneric(): Boolean {
        // True once either field differs from its translated default.
        return title != Translation.error.errorTitle || message != Translation.error.unknownError
    }

    fun getOperationIdWithLabel(): String?{
        // Null when the id is null or empty, so the label never appears alone.
        return Translation.error.operationIdLabel + (operationId?.takeIf {it.isNotEmpty() } ?: return null)
    }
}
