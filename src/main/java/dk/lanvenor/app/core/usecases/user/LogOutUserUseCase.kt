package dk.lanvenor.app.core.usecases.user

import javax.inject.Inject

class LogOutUserUseCase @Inject constructor(
    private val deleteLocalCustomerUseCase: DeleteLocalCustomerUseCase
) {
    /**
     * Logging out removes the customer and everything kept for them on this device; emits one
     * result.
     */
    fun logOutUser() = deleteLocalCustomerUseCase()
}
