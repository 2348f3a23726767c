/*
 * True when the home-screen title or message has non-blank text; null counts as blank.
 */
@file:JvmName("PurchaseMessagesKt")

package dk.lanvenor.app.core.domain.model

fun PurchaseMessages.hasHomeScreenMessage(): Boolean =
    !homescreenTitle.isNullOrBlank() || !homescreenMessage.isNullOrBlank()
