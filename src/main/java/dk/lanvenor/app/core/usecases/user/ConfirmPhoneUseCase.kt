/*
 * Confirms a new phone number with a code through the customer repository, then refreshes the
 * customer, and emits the repository's Boolean as Success. An ErrorModel thrown by either step is
 * emitted unchanged as Error, and any other throwable is mapped with toError first. All of this
 * runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class ConfirmPhoneUseCase @Inject constructor(
  val customerRepository: CustomerRepository,
  val refreshCustomerUseCase: RefreshCustomerUseCase,
  private val coroutineDispatcher: CoroutineDispatcher,
) {

  fun confirmPhone(code: String): Flow<UseCaseResult<Boolean>> {
    return flow {
        try {
          val result = customerRepository.confirmNewNumber(code)
          // Runs only after confirmNewNumber returns without throwing; the value it returns is
          // discarded.
          refreshCustomerUseCase().runBlockingOrIgnore()
          // The emitted value is always the Boolean from confirmNewNumber, never anything from the
          // refresh.
          emit(UseCaseResult.Success(result))
        } catch (model: ErrorModel) {
          Timber.w("Usecase errorModel: $model")
          emit(UseCaseResult.Error(model))
        } catch (throwable: Throwable) {
          Timber.w("Usecase throwable: ${throwable.message}")
          emit(UseCaseResult.Error(throwable.toError()))
        }
      }
      .flowOn(coroutineDispatcher)
  }
}
