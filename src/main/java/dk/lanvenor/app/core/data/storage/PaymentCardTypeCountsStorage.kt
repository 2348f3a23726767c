/*
 * Binds FileDataStore to payment_card_type_counts.json with the serializer of
 * PaymentCardTypeCountsCache, nested in PaymentCardTypeCountsRepository, adding no members of its
 * own.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardTypeCountsRepository

class PaymentCardTypeCountsStorage(context: Context) :
    FileDataStore<PaymentCardTypeCountsRepository.PaymentCardTypeCountsCache>(
        context,
        "payment_card_type_counts.json",
        PaymentCardTypeCountsRepository.PaymentCardTypeCountsCache.serializer()
    )
