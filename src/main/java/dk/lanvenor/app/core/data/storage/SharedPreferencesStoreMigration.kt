/*
 * Implements PrefsDataStore over two SharedPreferences files, the private rejse_preferences file
 * and the default preferences. Each getter reads rejse_preferences first and turns to the default
 * file only when that read equals the caller's default, which covers keys never written there.
 * Each setter and remove applies the change to both files, so they stay in step.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dk.lanvenor.app.arch.data.PrefsDataStore

/**
 * Reads from the new preferences file and falls back to the default preferences
 * when the new value equals the default; writes go to both.
 */
class SharedPreferencesStoreMigration(context: Context) : PrefsDataStore {
    private val sharedPrefs: SharedPreferences = context.getSharedPreferences("rejse_preferences", Context.MODE_PRIVATE)
    private val sharedPrefsOld: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Example with default 0: a stored 5 returns 5, while a stored 0 or a missing key returns the
     * default file's value, such as 7.
     */
    override fun getInt(key: String, defaultValue: Int): Int =
        sharedPrefs.getInt(key, defaultValue).takeIf { it != defaultValue }
            ?: sharedPrefsOld.getInt(key, defaultValue)

    override fun setInt(key: String, value: Int) {
        // commit writes synchronously, blocking the calling thread until each file is stored.
        sharedPrefs.edit().putInt(key, value).commit()
        sharedPrefsOld.edit().putInt(key, value).commit()
    }

    override fun getLong(key: String, defaultValue: Long): Long =
        sharedPrefs.getLong(key, defaultValue).takeIf { it != defaultValue }
            ?: sharedPrefsOld.getLong(key, defaultValue)

    override fun setLong(key: String, value: Long) {
        sharedPrefs.edit().putLong(key, value).commit()
        sharedPrefsOld.edit().putLong(key, value).commit()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPrefs.getBoolean(key, defaultValue).takeIf { it != defaultValue }
            ?: sharedPrefsOld.getBoolean(key, defaultValue)

    override fun setBoolean(key: String, value: Boolean) {
        sharedPrefs.edit().putBoolean(key, value).commit()
        sharedPrefsOld.edit().putBoolean(key, value).commit()
    }

    /**
     * With a null default, any stored string passes; a missing key yields null and falls through
     * to the default file.
     */
    override fun getString(key: String, defaultValue: String?): String? =
        sharedPrefs.getString(key, defaultValue).takeIf { it != defaultValue }
            ?: sharedPrefsOld.getString(key, defaultValue)

    override fun setString(key: String, value: String) {
        sharedPrefs.edit().putString(key, value).commit()
        sharedPrefsOld.edit().putString(key, value).commit()
    }

    /**
     * Removing from both files keeps a getter from finding the key again in the default file.
     */
    override fun remove(key: String) {
        sharedPrefs.edit().remove(key).commit()
        sharedPrefsOld.edit().remove(key).commit()
    }
}
