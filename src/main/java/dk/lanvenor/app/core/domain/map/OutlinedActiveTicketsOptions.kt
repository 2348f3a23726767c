/*
 * Empty sealed base class that declares no properties or members.
 */
package dk.lanvenor.app.core.domain.map

sealed class OutlinedActiveTicketsOptions
