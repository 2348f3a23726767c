/*
 * Binds FileDataStore to payment_settings.json with the PaymentSettings serializer, adding no
 * members of its own.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.domain.model.PaymentSettings

class PaymentSettingsStorage(context: Context) : FileDataStore<PaymentSettings>(
    context,
    "payment_settings.json",
    PaymentSettings.serializer()
)
