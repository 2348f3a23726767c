/*
 * Holds the state for a payment card selection screen: the card list, the chosen card, a URL for
 * adding a card, a deletion signal and a fetch-error flag, exposed as LiveData or a StateFlow.
 * Each action starts a use-case flow in viewModelScope, binds loading and errors to BaseViewModel,
 * and posts its result into one of these holders. isMobilePayAllowed shapes the card list in two
 * ways: its current value is passed into each fetch, and each value it emits makes the cached list
 * gain or drop the MobilePay entry.
 */
package dk.lanvenor.app.features.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.MobilePay
import dk.lanvenor.app.core.usecases.order.manage.GetCreditCardsUseCase
import dk.lanvenor.app.core.usecases.order.manage.PostCreditCardUseCase
import dk.lanvenor.app.core.usecases.ticket.paymentCards.CachedPaymentCardsUseCase
import dk.lanvenor.app.core.usecases.user.DeleteCreditCardsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CardSelectPaymentViewModel @Inject constructor(
    private val cachedPaymentCardsUseCase: CachedPaymentCardsUseCase,
    private val deleteCreditCardsUseCase: DeleteCreditCardsUseCase,
    private val getCreditCardsUseCase: GetCreditCardsUseCase,
    private val postCreditCardUseCase: PostCreditCardUseCase,
    private val prefManager: SharedPrefsRepository,
) : BaseViewModel() {

    /**
     * Written by both fetches and modifyMobilePayOption; when the MobilePay entry is added here it
     * sits at the front.
     */
    val cardResults = MutableLiveData<List<CreditCard>>()
    val selectedCard = MutableLiveData<CreditCard>()
    val isMobilePayAllowed = MutableStateFlow(true)
    val creditCardUrl = MutableLiveData<String>()
    val deleteDone = MutableLiveData<Unit>()
    /**
     * Starts false and is only ever set to true by a failed fetch; nothing in this class resets
     * it.
     */
    val cardFetchError = MutableLiveData(false)

    init {
        /** Adds or removes the MobilePay option in the cached card list
         * whenever isMobilePayAllowed changes */
        isMobilePayAllowed.onEach(::modifyMobilePayOption).launchIn(viewModelScope)
    }

    fun deleteCard(card: CreditCard) {
        // Only signals completion through deleteDone; cardResults is not changed, so the deleted
        // card stays in the list until the cards are fetched again.
        deleteCreditCardsUseCase.byId(card.id)
            .bindError(this)
            .bindLoading(this)
            .onSuccess {
                deleteDone.postValue(Unit)
            }.launchIn(viewModelScope)
    }

    /** Reloads the cards after a new card was posted, based on the current card list.
     * Does nothing if no cards have been loaded yet. */
    fun loadCardsWithRetry(loadingDelay: Long = 0L) {
        val results = cardResults.value ?: return
        // The MobilePay flag is read once at call time, so a later change to isMobilePayAllowed
        // does not alter this request.
        getCreditCardsUseCase.getAfterPostingNewCardWithRetry(
            isMobilePayAllowed.value, results)
            .bindLoadingWithDelay(this, loadingDelay)
            .bindError(this)
            .onSuccess { cardResults.postValue(it) }
            .onError {
                cardFetchError.postValue(true)
            }.launchIn(viewModelScope)
    }

    fun getCards() {
        getCreditCardsUseCase
            .invoke(isMobilePayAllowed = isMobilePayAllowed.value)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { cardResults.postValue(it) }
            .onError {
                cardFetchError.postValue(true)
            }.launchIn(viewModelScope)
    }

    /** Requests a new url for adding a credit card */
    fun getNewCardUrl() {
        postCreditCardUseCase()
            .bindLoadingWithDelay(this, delay = 2000)
            .onSuccess { creditCardUrl.postValue(it) }
            .launchIn(viewModelScope)
    }

    /** Saves a custom name for the card with the given id */
    fun setCachedCardName(id: String, name: String) {
        // Arguments go in as name, then id, the reverse of this method's parameter order.
        cachedPaymentCardsUseCase.saveCardName(name, id)
            .bindError(this)
            .launchIn(viewModelScope)
    }

    fun setPreferredCard(card: CreditCard) {
        // The preference is written before selectedCard is posted, so observers of selectedCard
        // see a card that is already stored as preferred.
        viewModelScope.launch {
            prefManager.preferredPaymentCard = card.id
            selectedCard.postValue(card)
        }
    }

    private fun modifyMobilePayOption(isMobilePayAllowed: Boolean) {
        // With no list loaded yet this starts from empty, so the initial true value posts a list
        // holding only the MobilePay card.
        val list = cardResults.value ?: listOf()
        val mpCard = MobilePay.getMobilePayCard()
        // This check uses equals, so any card equal to MobilePay.getMobilePayCard() counts as the
        // MobilePay option.
        val containsMobilePay = list.contains(mpCard)

        val modifiedList = if (isMobilePayAllowed) {
            if (!containsMobilePay) {
                // Prepends the entry, e.g. [A, B] becomes [MobilePay, A, B].
                listOf(mpCard) + list
            } else null
        } else {
            if (containsMobilePay) {
                // Removes only the first equal element, e.g. [MobilePay, A] becomes [A].
                list - mpCard
            } else null
        } ?: return // list already matches the option, nothing to change

        // postValue updates the value later on the main thread, so reading cardResults.value right
        // after this call can still return the old list.
        cardResults.postValue(modifiedList)
    }

}
