package dk.lanvenor.app.arch.data

/**
 * Key-value settings, as SharedPreferences holds them; a missing key reads as the default given.
 */
interface PrefsDataStore {
    fun getInt(key: String, defaultValue: Int): Int
    fun setInt(key: String, value: Int)
    fun getLong(key: String, defaultValue: Long): Long
    fun setLong(key: String, value: Long)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun setBoolean(key: String, value: Boolean)
    fun getString(key: String, defaultValue: String?): String?
    fun setString(key: String, value: String)
    fun remove(key: String)
}
