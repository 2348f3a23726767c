/*
 * Deletes a customer's payment cards through the API on the IO dispatcher. The all-cards request
 * always runs, and a card with an id adds a second, single-card request.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.StdError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

class DeleteCreditCardsInteractorImpl(val api: Api) : BaseInteractor<DeleteCreditCardsInteractor.Input>(),
    DeleteCreditCardsInteractor {

    override suspend fun execute(arg: DeleteCreditCardsInteractor.Input) {

        withContext(Dispatchers.IO){
            var response: Response<*> = api.deleteCreditCards(arg.customerId)
            // A specific card with a known id is deleted in addition, and its response decides the result
            val id = arg.creditCard?.id
            if (id != null) {
                response = api.deleteCreditCard(arg.customerId, id)
            }

            // A status outside 200–299 throws StdErrorException with a default StdError, so no
            // server error detail reaches the caller.
            if(!response.isSuccessful){
                throw StdErrorException(StdError())
            }

        }
    }
}
