package dk.lanvenor.app.arch.data

import android.content.Context

/**
 * Secrets kept apart from the other settings, in their own private preferences file.
 */
class EncryptedPrefsDataStore(context: Context) {

    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getEncryptedString(key: String, defaultValue: String?): String? =
        prefs.getString(key, defaultValue)

    fun setEncryptedString(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    fun removeEncrypted(key: String) {
        prefs.edit().remove(key).commit()
    }

    private companion object {
        const val FILE_NAME = "rejse_encrypted_preferences"
    }
}
