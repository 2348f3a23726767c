package dk.lanvenor.app.features.main.purchase.ticket

/**
 * Private to this file, so only code in this file can read it.
 */
private const val FUTURE_TIME_WARNING_DIALOG_MIN: Int = 40
