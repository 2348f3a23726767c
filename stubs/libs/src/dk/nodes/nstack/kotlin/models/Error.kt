/*
 * Stand-in for NStack's call errors (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.models

sealed class Error {
    object UnknownError : Error() {
        override fun toString() = "UnknownError"
    }
}
