/*
 * Binds FileDataStore to orders_JourneyDetails.json, mixed case as written, with the serializer of
 * OrderJourneyDetailsCache nested in OrderJourneyDetailsRepository; it adds no members.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.OrderJourneyDetailsRepository

class OrderJourneyDetailsStorage(context: Context) :
    FileDataStore<OrderJourneyDetailsRepository.OrderJourneyDetailsCache>(
        context,
        "orders_JourneyDetails.json",
        OrderJourneyDetailsRepository.OrderJourneyDetailsCache.serializer()
    )
