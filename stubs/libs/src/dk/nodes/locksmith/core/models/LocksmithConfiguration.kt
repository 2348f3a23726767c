/*
 * Stand-in for Locksmith's configuration (see dk.nodes.locksmith.core.Locksmith).
 */
package dk.nodes.locksmith.core.models

class LocksmithConfiguration {
    /**
     * Seconds a key stays usable after the user authenticated. This stand-in's key needs no
     * authentication, so the value is kept and not used.
     */
    var keyValidityDuration: Int = 0
}
