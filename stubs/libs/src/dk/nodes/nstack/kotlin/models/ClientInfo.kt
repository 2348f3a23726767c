/*
 * Stand-in for NStack's client info (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.models

class ClientInfo(val versionName: String)
