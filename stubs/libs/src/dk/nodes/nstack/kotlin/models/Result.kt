/*
 * Stand-in for NStack's call result (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.models

sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()
    class Error(val error: dk.nodes.nstack.kotlin.models.Error) : Result<Nothing>()
}
