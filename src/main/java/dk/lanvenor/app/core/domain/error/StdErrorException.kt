/*
 * Wraps a StdError in an unchecked exception so it can be thrown, using the error's own text as
 * the message.
 */
package dk.lanvenor.app.core.domain.error

import dk.lanvenor.app.core.domain.model.StdError

class StdErrorException(val error: StdError): RuntimeException("StdError") {
    /**
     * Returns error.msg unless it is blank. An empty or whitespace-only msg falls back to
     * "StdError".
     */
    override val message: String?
        get() = error.msg.ifBlank { super.message }
}
