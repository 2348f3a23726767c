/*
 * Stand-in for Locksmith (dk.nodes.locksmith), which encrypts small secrets with a key from the
 * Android Keystore; it is served nowhere, and no Keystore runs here. This one encrypts with
 * AES/GCM under a key it makes once and keeps in the app's private preferences.
 */
package dk.nodes.locksmith.core

import android.content.Context
import android.util.Base64
import dk.nodes.locksmith.core.models.LocksmithConfiguration
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class Locksmith private constructor(context: Context, val configuration: LocksmithConfiguration) {

    val encryptionManager = EncryptionManager(loadOrCreateKey(context.applicationContext))

    class EncryptionManager internal constructor(private val key: SecretKey) {

        /**
         * Base64 of the 12-byte IV followed by the ciphertext.
         */
        fun encryptString(data: String): String {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encrypted = cipher.iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        }

        /**
         * Throws when the data was not made by encryptString under this key.
         */
        fun decryptString(data: String): String {
            val bytes = Base64.decode(data, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
            return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        }
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val PREFS = "locksmith"
        private const val KEY = "key"

        private var current: Locksmith? = null

        val instance: Locksmith
            get() = checkNotNull(current) { "Locksmith.init was not called" }

        fun init(context: Context, configuration: LocksmithConfiguration) {
            current = Locksmith(context, configuration)
        }

        private fun loadOrCreateKey(context: Context): SecretKey {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.getString(KEY, null)?.let {
                return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES")
            }
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            prefs.edit().putString(KEY, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
            return key
        }
    }
}
