/*
 * Builds the list of payment cards the user can pick from, wrapped as a success or error result in
 * a cold Flow that runs on the injected dispatcher. invoke fetches cards, stores their names in
 * the cache, optionally puts the MobilePay card first, moves the preferred card to the top and
 * applies names the user gave. The retry method calls invoke repeatedly after a new card is
 * posted, until the list size changes or attempts run out.
 */
package dk.lanvenor.app.core.usecases.order.manage

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrThrow
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.MobilePay
import dk.lanvenor.app.core.usecases.ticket.paymentCards.CachedPaymentCardsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetCreditCardsUseCase @Inject constructor(
    private val manageOrderRepository: ManageOrderRepository,
    private val cachedPaymentCardsUseCase: CachedPaymentCardsUseCase,
    private val serverDataRepository: ServerDataRepository,
    private val prefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Any exception thrown while building the list is turned into an Error emission instead of
     * failing the Flow.
     */
    operator fun invoke(isMobilePayAllowed: Boolean): Flow<UseCaseResult<List<CreditCard>>> = flow {
        try {
            val cards = manageOrderRepository.getCreditCards().also {
                cachedPaymentCardsUseCase.updateCardNames(it)
            }.let { paymentCardList ->
                paymentCardList.run {
                    // MobilePay is added only when the server enables it and the caller allows it,
                    // and it goes ahead of the fetched cards.
                    if (serverDataRepository.isMobilePayEnabled() && isMobilePayAllowed) {
                        listOf(MobilePay.getMobilePayCard()) + this
                    } else this
                }
            }.let { paymentCardList ->
                val map = cachedPaymentCardsUseCase.getCardNames()
                //Retrieve either the preferred card or latest used card - else default
                //If the prefered card has been deleted, this will be handled here aswell, as there is not going to exist somthing with this id in the card list
                val preferredId =
                    prefsRepository.preferredPaymentCard ?: prefsRepository.lastUsedCardId
                // True sorts before false here, so the card matching preferredId comes first;
                // sortedWith is stable, so the other cards keep their order, and with no match
                // nothing moves.
                paymentCardList.sortedWith(compareByDescending { it.id == preferredId })
                    .map { card ->
                    map[card.id]?.let { nameGivenByUser ->
                        card.apply {
                            // The card object is changed in place rather than copied.
                            this.nameGivenByUser = nameGivenByUser
                        }
                    } ?: card
                }.toList()
            }
            emit(UseCaseResult.Success(cards))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // Exceptions that are not ErrorModel are converted with toError.
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)

    companion object {
        private const val DELAY_MILLIS = 1000L
        private const val MAX_RETRY = 3
    }

    /**
     * Call getCreditCards with a retry logic
     * emits an error if no new card is found after the last retry.
     */

fun getAfterPostingNewCardWithRetry(isMobilePayAllowed: Boolean, initialList: List<CreditCard>): Flow<UseCaseResult<List<CreditCard>>> = flow {
        var currentDelay = DELAY_MILLIS
        var throwable: Throwable? = null
        var currentRetry = 0

        // With MAX_RETRY = 3 there are at most four attempts, and the waits between them are 2000,
        // 4000 and 8000 ms, because the delay doubles before each wait.
        while (currentRetry <= MAX_RETRY) {
            try {
                val cards = invoke(isMobilePayAllowed).takeOnSuccessOrThrow()
                // Only the size is compared, so any list whose size differs from initialList
                // counts as success, even a shorter one.
                if (cards.size == initialList.size) {
                    // There should be a new card by now, we retry
                    error("No new card, retry")
                } else {
                    emit(UseCaseResult.Success(cards))
                    return@flow
                }
            } catch (ex: Throwable) {
                // On the last attempt the failure is kept, including the "No new card" error, and
                // the loop ends.
                if (currentRetry == MAX_RETRY) {
                    throwable = ex
                    break
                } else {
                    currentRetry += 1
                    currentDelay *= 2
                }
            }
            //If block is not executed for some reason make sure to get out of while loop
            if(currentRetry > MAX_RETRY) break
            delay(currentDelay)
        }

        // throwable is always set when the loop ends here, because every other exit returns after
        // a success.
        val errorModel = (throwable!! as? ErrorModel) ?: throwable.toError()
        Timber.w("Usecase errorModel: $errorModel")
        emit(UseCaseResult.Error(errorModel))
    }.flowOn(coroutineDispatcher)
}
