/*
 * Declares a class with no fields, so instances carry only their type.
 */
package dk.lanvenor.app.core.ui.events

class ReloadMessagesEvent
