/*
 * Accepts hour digits, a colon, then minutes 00–59: "1:05" passes, "1:60" fails.
 */
@file:JvmName("TimeUntilDestinationStringGeneratorKt")

package dk.lanvenor.app.features.main.purchase.ticket

internal fun String.isFormattedProperly() = matches(Regex("^[0-9]+:[0-5][0-9]\$"))
