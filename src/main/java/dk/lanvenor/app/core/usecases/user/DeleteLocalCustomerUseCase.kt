/*
 * Wipes locally held customer data: it clears cached EventBus sticky events, each injected storage
 * and the orders repository, passes null as the tracking user id, and resets a set of preference
 * values to null, false or zero. The work sits in a cold flow that flowOn moves to the injected
 * dispatcher, so nothing runs until a collector subscribes, and each collection repeats the whole
 * wipe. The collector gets Success when every step finishes, or Error if a step throws.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.FavouriteStorage
import dk.lanvenor.app.core.data.storage.LastFilterStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.NStackResultStorage
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage
import dk.lanvenor.app.core.domain.error.ErrorModel

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * The injected dispatcher decides which thread the clears and preference writes run on.
 */
class DeleteLocalCustomerUseCase @Inject constructor(
    private val customerStorage: CustomerStorage,
    private val messagesStorage: MessagesStorage,
    private val myOrdersRepository: MyOrdersRepository,
    private val prefMan: SharedPrefsRepository,
    private val trackMan: TrackingManager,
    private val paymentCardsStorage: PaymentCardsStorage,
    private val paymentCardTypeCountsStorage: PaymentCardTypeCountsStorage,
    private val favouriteStorage: FavouriteStorage,
    private val lastFilterStorage: LastFilterStorage,
    private val nStackResultStorage: NStackResultStorage,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Steps run in order and a throw stops the rest, so a failing clear leaves the later storages
     * and the preferences untouched before Error is emitted.
     */
    operator fun invoke(): Flow<UseCaseResult<out Any?>> = flow {
        try {
            // EventBus keeps sticky events and replays them to new subscribers, so removing them
            // stops a later subscriber from receiving an event posted before the wipe.
            EventBus.getDefault().removeAllStickyEvents()
            customerStorage.clear()
            messagesStorage.clear()
            myOrdersRepository.clear()
            paymentCardsStorage.clear()
            lastFilterStorage.clear()
            paymentCardTypeCountsStorage.clear()
            favouriteStorage.clear()
            nStackResultStorage.clear()
            trackMan.setUserId(null)

            // Inside run each name below is a property of the repository.
            prefMan.run {
                sharedPrefsencryptedPin = null
                useBiometric = null
                userRegisteredToSUSY = false
                timeOffsetForPrivacyPromptIfRejected = 0
                lastOpenedBuyTicketTabId = 0
                isShowCaseShowed = false
                onBoardingAsked = false
                rateMeHasRated = false
                rateMeSnoozeTime = 0
                rateMePurchaseCount = 0
                marketingConsentPurchaseCount = 0
                marketingConsentSnoozeTime = 0
                hasSeenMarketingConsent = false
                alertUpdateWarningWatchedTime = 0
            }

            // The success payload is the repository instance itself, after the resets.
            emit(UseCaseResult.Success(prefMan))
        } catch (errorModel: ErrorModel) {
            // ErrorModel is caught before Throwable, so it is emitted unchanged, while any other
            // throwable is first mapped through toError.
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
