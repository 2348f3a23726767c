/*
 * Keeps display names for payment cards as a card-id-to-name map in one repository, plus a
 * per-type counter map in another that supplies default names. Each write loads the whole map,
 * changes one entry and saves the full map back. A failed load counts as an empty map.
 * saveCardName stores a chosen name, updateCardNames gives unnamed cards a default, and
 * getCardNames returns a read-only copy.
 */
package dk.lanvenor.app.core.usecases.ticket.paymentCards

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardTypeCountsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardsRepository
import dk.lanvenor.app.core.domain.CreditCardDisplayType
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class CachedPaymentCardsUseCase @Inject constructor(
    private val paymentCardsRepository: PaymentCardsRepository,
    private val paymentCardTypeCountsRepository: PaymentCardTypeCountsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Runs on the injected dispatcher and emits exactly one result. ErrorModel is caught before
     * Throwable so it passes through unchanged, while other throwables are converted with toError.
     */
    fun saveCardName(cardName: String, cardId: String): Flow<UseCaseResult<Unit>> {
        return flow {
            try {
                val cardNames: MutableMap<String, String> = getCardNamesWithTry() ?: mutableMapOf()

                cardNames[cardId] = cardName
                paymentCardsRepository.save(cardNames)

                emit(UseCaseResult.Success(Unit))
            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }
        .flowOn(coroutineDispatcher)
    }

    suspend fun updateCardNames(cards: List<CreditCard>) {
        val cardNames = getCardNamesWithTry() ?: mutableMapOf()
        // Cards whose id already has a stored name are skipped, so existing names are never
        // replaced.
        val unlistedCards = cards.filter { it.id !in cardNames.keys }

        unlistedCards.forEach { card ->
            val id = card.id
            // The lookup uses the map loaded once above; setCardName loads and saves again for
            // each card.
            if (cardNames[id] == null) {
                val name = defaultCardName(card)
                setCardName(name, id)
            }
        }
    }

    private suspend fun defaultCardName(creditCard: CreditCard): String {
        // The counter is keyed by the display type name, while the label uses the print-friendly
        // type. A stored count of 2 becomes 3, giving "<label> 3"; a missing key starts at 1.
        val type = CreditCardDisplayType.getDisplayType(creditCard.type).name
        val humanName = creditCard.getPrintFriendlyType()

        val typeCounts = getTypeCountsWithTry()

        return typeCounts[type].let { count ->
            val newCount = count?.plus(1) ?: 1

            typeCounts[type] = newCount
            // The counter is saved before the name, so a failure after this step still uses up
            // that number.
            paymentCardTypeCountsRepository.save(typeCounts)

            "$humanName $newCount"
        }
    }

    private suspend fun setCardName(name: String, cardId: String) {
        val cardNames: MutableMap<String, String> = getCardNamesWithTry() ?: mutableMapOf()
        cardNames[cardId] = name

        paymentCardsRepository.save(cardNames)
    }

    suspend fun getCardNames(): Map<String, String> {
        return getCardNamesWithTry()?.toMap() ?: emptyMap()
    }

    /**
     * Any Exception becomes null, and callers fall back to an empty map.
     */
    private suspend fun getCardNamesWithTry(): MutableMap<String, String>? {
        return try {
            paymentCardsRepository.load().toMutableMap()
        } catch (t: Exception) {
            null
        }
    }

    /**
     * A failed load restarts numbering at 1 for every type.
     */
    private suspend fun getTypeCountsWithTry(): MutableMap<String, Int> {
        return try {
            paymentCardTypeCountsRepository.load().toMutableMap()
        } catch (t: Exception) {
            mutableMapOf()
        }
    }
}
