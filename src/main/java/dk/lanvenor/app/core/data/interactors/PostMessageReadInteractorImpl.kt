/*
 * Sends a mark-as-read request to the Api for one message of one customer. Any failure is logged
 * with Timber and not passed on to the caller.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.network.Api
import timber.log.Timber

class PostMessageReadInteractorImpl(val api: Api) : PostMessageReadInteractor, BaseInteractor<PostMessageReadInteractor.Input>() {

    override suspend fun execute(arg: PostMessageReadInteractor.Input) {
        try {
            api.postMessageRead(arg.customerId, arg.messageId)
        } catch (err: Throwable) {
            Timber.e(err)
        }
    }

}
