package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.domain.model.PurchaseMessages

/**
 * Holds one PurchaseMessages instance in purchase_messages.json through its generated serializer.
 */
class PurchaseMessageStorage(context: Context) : FileDataStore<PurchaseMessages>(
    context,
    "purchase_messages.json",
    PurchaseMessages.serializer()
)
