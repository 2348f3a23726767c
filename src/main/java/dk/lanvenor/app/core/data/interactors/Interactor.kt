package dk.lanvenor.app.core.data.interactors

/**
 * Used to interact with data.
 *
 * An [Interactor] takes only one parameter [ARG]. The most primitive
 * interactor requires [Unit] as a parameter type and should be used
 * as such when no arguments are needed.
 */
interface Interactor<ARG> {
    /**
     * The method that should be called to execute the interactor.
     */
    suspend fun run(arg: ARG)
}
