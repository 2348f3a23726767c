/*
 * Finds the profile picture sources for a ticket and emits them together as one result on the
 * injected dispatcher. The base64 picture comes from the order cached under the ticket's orderId
 * and is decoded to bytes, while the picture URL comes from the customer repository. Either source
 * may be missing, but at least one must exist or the flow emits an Error.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.order.GetOrderByIdFromCache
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.ByteString.Companion.decodeBase64
import timber.log.Timber

/**
 * Gets users current profile picture from either the profile picture URL or the cached order's base64 picture
 */
class GetProfilePictureUseCase @Inject constructor(
    internal val customerRepository: CustomerRepository,
    internal val getOrderByIdFromCache: GetOrderByIdFromCache,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * Emits one item: a Pair of the URL and the decoded bytes, either of which can be null.
     */
    operator fun invoke(ticket: Ticket): Flow<UseCaseResult<Pair<CharSequence?, ByteArray?>>> = flow {
        try {
            /**
             * Base64 pictureDSB
             */
            val profilePictureDSBbyteArray: ByteArray? = ticket.orderId.let { id ->
                getOrderByIdFromCache(id)
                    .takeOnSuccessOrNull()
                    ?.customer
                    ?.profilePictureDSB
                    ?.let { it.ifEmpty { null } }
                    ?.decodeBase64()
                    ?.toByteArray()
            }

            /**
             * URL for the profile picture
             */
            val profilePictureURL = customerRepository.customer.profilePictureUrl?.ifEmpty { null }

            // A non-success cache lookup, an empty string or base64 that okio cannot decode all
            // leave the byte array null, so with no URL this raises an Error.
            if (profilePictureURL == null && profilePictureDSBbyteArray == null) {
                throw IllegalStateException("No picture for profile")
            }

            // Both values are passed on when both exist, leaving the choice between them to the
            // caller.
            emit(UseCaseResult.Success(Pair(profilePictureURL, profilePictureDSBbyteArray)))
        } catch (error: ErrorModel) {
            Timber.w("Usecase errorModel: $error")
            // Errors that are already ErrorModel are emitted unchanged; other throwables are
            // mapped with toError.
            emit(UseCaseResult.Error(error))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
