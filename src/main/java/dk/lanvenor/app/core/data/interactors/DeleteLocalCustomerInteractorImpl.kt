/*
 * Wipes everything the app keeps locally about the signed-in customer, on the IO dispatcher. Five
 * stores are cleared first, then the tracking user id and the PIN, biometric and registration
 * preferences are reset; the input is ignored.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteLocalCustomerInteractorImpl(
    private val customerStorage: CustomerStorage,
    private val messagesStorage: MessagesStorage,
    private val orderManager: OrderManager,
    private val prefMan: SharedPrefsRepository,
    private val trackMan: TrackingManager,
    private val paymentCardsStorage: PaymentCardsStorage,
    private val paymentCardTypeCountsStorage: PaymentCardTypeCountsStorage
) : BaseInteractor<Void?>(), DeleteLocalCustomerInteractor {

    override suspend fun execute(arg: Void?) {
        withContext(Dispatchers.IO) {
            // Every clear call runs inside one withContext, so the suspend call returns only after
            // all stores and preferences are reset.
            customerStorage.clear()
            messagesStorage.clear()
            orderManager.clear()
            paymentCardsStorage.clear()
            paymentCardTypeCountsStorage.clear()

            trackMan.setUserId(null)

            // Nullable settings go back to null, while the registration flag is set to false.
            prefMan.sharedPrefsencryptedPin = null
            prefMan.useBiometric = null
            prefMan.userRegisteredToSUSY = false
        }
    }

}
