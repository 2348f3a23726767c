/*
 * Binds FileDataStore to payment_cards.json with the serializer of CardNameCache, nested in
 * PaymentCardsRepository, and adds no members.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardsRepository

class PaymentCardsStorage(context: Context) : FileDataStore<PaymentCardsRepository.CardNameCache>(
    context,
    "payment_cards.json",
    PaymentCardsRepository.CardNameCache.serializer()
)
