/*
 * Base for interactors that return a value, where run returns whatever execute produces.
 */
package dk.lanvenor.app.core.data.interactors

abstract class BaseResultInteractor<ARG, RES>: ResultInteractor<ARG, RES> {
    protected abstract suspend fun execute(arg: ARG): RES
    override suspend fun run(arg: ARG): RES {
        return execute(arg)
    }
}
