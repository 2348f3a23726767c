package dk.lanvenor.app.core.domain.error

/**
 * The failures the data layer throws and the use cases hand on; mapToStdError turns each into
 * what the user is shown. Only HTTP errors carry the operation id of the failed call.
 */
sealed class ErrorModel(cause: Throwable? = null) : Exception(cause) {

    sealed class Http(val operationId: String?) : ErrorModel() {
        /**
         * A backend error id that the mapper knows; its viewError is what the user sees.
         */
        class CustomError(val rejseError: RejseError, operationId: String?) : Http(operationId)

        /**
         * errorBody is the raw body the server sent, e.g. "4002" for too many attempts.
         */
        class BadRequest(val errorBody: String?, operationId: String?) : Http(operationId),
            Failure.ClientError

        class Unauthorized(operationId: String?) : Http(operationId), Failure.ClientError
        class Forbidden(operationId: String?) : Http(operationId), Failure.ClientError
        class NotFound(operationId: String?) : Http(operationId), Failure.ClientError
        class ServerError(operationId: String?) : Http(operationId)
        class Unknown(val code: Int, operationId: String?) : Http(operationId)
    }

    sealed class Connection : ErrorModel() {
        data object Timeout : Connection()
        data object Cancellation : Connection()
        data object NoConnection : Connection()
    }

    sealed class DataError(cause: Throwable? = null) : ErrorModel(cause) {
        data object NoData : DataError()
        data object IncorrectData : DataError()
        class ParseError(cause: Throwable) : DataError(cause)

        /**
         * An error found on the device, shown with the error's own texts.
         */
        class LocalCustomError(error: RejseErrorLocal) : DataError() {
            val rejseErrorLocal: RejseErrorLocal = error
        }
    }

    class Unknown(cause: Throwable) : ErrorModel(cause)
}
