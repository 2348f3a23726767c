package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.features.nstack.Translation
import kotlinx.serialization.Serializable

@Serializable
data class StdError(
    var title: String = Translation.error.errorTitle,
    var message: String = Translation.error.unknownError,
    @get:JvmName("operationIdOrNull") val operationId: String? = null
): java.io.Serializable {
    fun getOperationId(): String{
        return operationId ?: ""
    }

    /**
     * The error's text given as info, as the backend error list writes it.
     */
    constructor(title: String = Translation.error.errorTitle, info: String) : this(title, info, null)

    /**
     * The message under its older name; reads and writes message.
     */
    var msg: String
        get() = message
        set(value) { message = value }

    fun isNotGeneric(): Boolean {
        // True once either field differs from its translated default.
        return title != Translation.error.errorTitle || message != Translation.error.unknownError
    }

    val operationIdWithLabel: String? get() {
        // Null when the id is null or empty, so the label never appears alone.
        return Translation.error.operationIdLabel + (operationId?.takeIf {it.isNotEmpty() } ?: return null)
    }
}
