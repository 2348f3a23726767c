/*
 * Unchecked exception holding a numeric code, an optional error body and a message; only msg is
 * public.
 */
package dk.lanvenor.app.core.data.repositories

data class RepositoryException(private val code: Int, private val errorBody: String?, val msg: String) :
    RuntimeException(msg)
