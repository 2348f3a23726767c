package dk.lanvenor.app.core.data.network.mapping

import dk.lanvenor.app.core.domain.error.ErrorDetails
import dk.lanvenor.app.core.domain.error.ErrorModel
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import retrofit2.Response

private val errorJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * Maps a failed response to the error the user is shown. An error body whose id is one of the
 * mapper's errors gives that error; any other failure maps by status code. The operation id comes
 * from the X-OPERATION-ID header, else from the error body. A successful response reaching here
 * had no body, which is missing data.
 */
fun Response<*>.toError(errorMapper: RejseErrorMapper = defaultRejseMapper()): ErrorModel {
    if (isSuccessful) return ErrorModel.DataError.NoData
    val errorBody = errorBody()?.string()
    val details = errorBody?.let {
        try {
            errorJson.decodeFromString(ErrorDetails.serializer(), it)
        } catch (e: SerializationException) {
            null
        }
    }
    val operationId = headers()["X-OPERATION-ID"] ?: details?.operationId
    errorMapper.rejseErrors.firstOrNull { it.errorId == details?.errorId }?.let {
        return ErrorModel.Http.CustomError(it, operationId)
    }
    return when (code()) {
        400 -> ErrorModel.Http.BadRequest(errorBody, operationId)
        401 -> ErrorModel.Http.Unauthorized(operationId)
        403 -> ErrorModel.Http.Forbidden(operationId)
        404 -> ErrorModel.Http.NotFound(operationId)
        in 500..599 -> ErrorModel.Http.ServerError(operationId)
        else -> ErrorModel.Http.Unknown(code(), operationId)
    }
}

/**
 * Maps any failure to an ErrorModel; an ErrorModel is returned as it is.
 */
fun Throwable.toError(): ErrorModel = when (this) {
    is ErrorModel -> this
    is HttpException -> response()?.toError() ?: ErrorModel.Unknown(this)
    is SocketTimeoutException -> ErrorModel.Connection.Timeout
    is CancellationException -> ErrorModel.Connection.Cancellation
    is IOException -> ErrorModel.Connection.NoConnection
    is SerializationException -> ErrorModel.DataError.ParseError(this)
    else -> ErrorModel.Unknown(this)
}

@JvmName("toErrorOf")
fun toError(throwable: Throwable): ErrorModel = throwable.toError()
