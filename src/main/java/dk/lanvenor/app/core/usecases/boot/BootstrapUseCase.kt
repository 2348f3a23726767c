/*
 * Runs the app's start-up loading as a flow that emits exactly one result, either success or
 * error. The customer check, order init, messages init, server-data load and zone map init all
 * start at once on the IO dispatcher. Only the customer check is awaited before branching on it,
 * while the other jobs keep running. Every job is then awaited, so the emitted result comes only
 * after all of them finish, and the first one to throw becomes the emitted error.
 */
package dk.lanvenor.app.core.usecases.boot

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.arch.extensions.runBlockingOrThrow
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class BootstrapUseCase @Inject constructor(
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val customerRepository: CustomerRepository,
    private val customerManager: CustomerManager,
    private val messagesRepository: MessagesRepository,
    private val myOrdersRepository: MyOrdersRepository,
    private val serverDataRepository: ServerDataRepository,
    private val zoneMap: ZoneMap,
    private val nStackInitializationUseCase: NStackInitializationUseCase,
) {
    fun run() = flow {
        try {
            // Inside this scope, an exception from any async child cancels its siblings and is
            // rethrown out of the block, where the catches below turn it into an error result.
            val res = coroutineScope {
                withContext(Dispatchers.IO) {
                    val hasUser = async { customerRepository.isCustomerExistWithLoad() }
                    val orderManager = async { myOrdersRepository.checkInit() }
                    val messages = async { messagesRepository.init() }
                    val serverData = async {
                        // Any failure while loading server data is reported as missing data
                        try {
                            serverDataRepository.loadData()
                        } catch (e: Throwable) {
                            Timber.e(e, "Server data failed to load.")
                            // Whatever went wrong, callers only see this single server-data error,
                            // and the cause goes only to the log.
                            throw ErrorModel.DataError.NoData
                        }
                    }
                    val zones = async { zoneMap.init { Timber.i("ZoneMap initialized!") } }

                    val hasUserResult = hasUser.await()

                    Timber.d("Has user? $hasUserResult")

                    if (!hasUserResult) {
                        // With no stored customer, a failure here is ignored and start-up goes on.
                        nStackInitializationUseCase().runBlockingOrIgnore()
                    } else {
                        try {
                            // Any refresh failure, offline or not, is logged and swallowed, and
                            // the customer returned below still comes from customerManager.
                            refreshCustomerUseCase().runBlockingOrThrow()
                            Timber.i("User refreshed")
                        } catch (e: Throwable) {
                            Timber.d(e, "refreshCustomerBlocking error")
                            Timber.i("isOffline: ${e is IOException} - using the cached user")
                        }
                    }

                    orderManager.await()
                    messages.await()
                    serverData.await()
                    zones.await()

                    // When no customer existed, the result is Success(null).
                    if (hasUserResult) customerManager.getCustomer() else null
                }
            }
            emit(UseCaseResult.Success(res))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(GlobalScope.coroutineContext)
}
