/*
 * Declares an unchecked exception that carries no message or cause of its own.
 */
package dk.lanvenor.app.core.domain.error

class NotSupportedRegion: RuntimeException()
