// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.storage

import android.content.Context
import com.belbebex.mobileconsents.ConsentItem
import java.util.UUID

/**
 * Keeps the given consents in SharedPreferences, one entry per consent item id
 * ("<type name>,<consented>"), and the id that this install sends as its user.
 */
internal class ConsentStorage(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getConsents(): Map<UUID, ConsentWithType> =
        prefs.all.filterKeys { it != KEY_USER_ID }.entries.associate { (key, value) ->
            val (type, consented) = (value as String).split(',')
            UUID.fromString(key) to ConsentWithType(consented.toBoolean(), ConsentItem.Type.valueOf(type))
        }

    fun saveConsents(consents: Map<UUID, ConsentWithType>) {
        prefs.edit().apply {
            consents.forEach { (id, consent) -> putString(id.toString(), "${consent.type.name},${consent.consented}") }
        }.apply()
    }

    val userId: UUID
        get() = prefs.getString(KEY_USER_ID, null)?.let(UUID::fromString)
            ?: UUID.randomUUID().also { prefs.edit().putString(KEY_USER_ID, it.toString()).apply() }

    private companion object {
        const val PREFS_NAME = "com.belbebex.mobileconsents"
        const val KEY_USER_ID = "userId"
    }
}
