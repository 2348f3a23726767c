package dk.lanvenor.app.core.domain.error

/**
 * Kinds of failure that cut across ErrorModel's cases: a ClientError is an HTTP 4xx answer.
 */
sealed interface Failure {
    interface ClientError : Failure
}
