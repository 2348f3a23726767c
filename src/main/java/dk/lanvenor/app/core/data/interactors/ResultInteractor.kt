/*
 * Contract for interactors whose suspending run takes an argument and returns a result.
 */
package dk.lanvenor.app.core.data.interactors

interface ResultInteractor<ARG, RES> {

    suspend fun run(arg: ARG): RES
}
