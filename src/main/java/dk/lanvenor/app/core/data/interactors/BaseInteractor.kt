/*
 * Base for interactors without a result, where run simply delegates to execute.
 */
package dk.lanvenor.app.core.data.interactors

abstract class BaseInteractor<ARG>: Interactor<ARG> {
    protected abstract suspend fun execute(arg: ARG)
    override suspend fun run(arg: ARG) {
        execute(arg)
    }
}
