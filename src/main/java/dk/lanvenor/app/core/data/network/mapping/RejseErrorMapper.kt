package dk.lanvenor.app.core.data.network.mapping

import dk.lanvenor.app.core.domain.error.RejseError

/**
 * The backend errors a call can tell apart. An HTTP error whose body carries the id of one of
 * these errors maps to it (see toError); any other error maps by its status code.
 */
interface RejseErrorMapper {
    val rejseErrors: List<RejseError>
}
