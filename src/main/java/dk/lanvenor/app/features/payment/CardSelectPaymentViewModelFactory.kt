/*
 * Builds CardSelectPaymentViewModel for a ViewModelProvider, handing it the five dependencies this
 * factory received by injection. create accepts any requested class that
 * CardSelectPaymentViewModel can be assigned to, meaning that class or one of its supertypes, and
 * rejects every other class with IllegalArgumentException. Each call makes a new view model, but
 * all of them share the same injected use cases and preferences repository.
 */
package dk.lanvenor.app.features.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.usecases.order.manage.GetCreditCardsUseCase
import dk.lanvenor.app.core.usecases.order.manage.PostCreditCardUseCase
import dk.lanvenor.app.core.usecases.ticket.paymentCards.CachedPaymentCardsUseCase
import dk.lanvenor.app.core.usecases.user.DeleteCreditCardsUseCase
import javax.inject.Inject

class CardSelectPaymentViewModelFactory @Inject constructor(
    private val cachedPaymentCardsUseCase: CachedPaymentCardsUseCase,
    private val deleteCreditCardsUseCase: DeleteCreditCardsUseCase,
    private val getCreditCardsUseCase: GetCreditCardsUseCase,
    private val postCreditCardUseCase: PostCreditCardUseCase,
    private val prefManager: SharedPrefsRepository
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CardSelectPaymentViewModel::class.java)) {
            // The cast cannot be checked at runtime because T is erased, but the isAssignableFrom
            // test above already ensures that the instance fits modelClass.
            @Suppress("UNCHECKED_CAST")
            return CardSelectPaymentViewModel(
                cachedPaymentCardsUseCase, deleteCreditCardsUseCase, getCreditCardsUseCase,
                postCreditCardUseCase, prefManager
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
