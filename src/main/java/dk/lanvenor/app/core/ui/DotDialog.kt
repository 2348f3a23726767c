package dk.lanvenor.app.core.ui

/**
 * The app's prompt dialog (title, message, buttons, operation id): BasePromptDialog.
 */
typealias DotDialog = BasePromptDialog
