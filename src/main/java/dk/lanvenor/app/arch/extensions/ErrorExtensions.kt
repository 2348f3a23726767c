package dk.lanvenor.app.arch.extensions

import dk.lanvenor.app.core.data.network.mapping.toError as toErrorModel
import dk.lanvenor.app.core.domain.error.ErrorModel
import retrofit2.Response

/**
 * The error a failed response stands for, mapped as core.data.network.mapping does.
 */
fun Response<*>.toError(): ErrorModel = toErrorModel()

fun Throwable.toError(): ErrorModel = toErrorModel()
