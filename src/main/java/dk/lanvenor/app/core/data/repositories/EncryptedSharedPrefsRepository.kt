/*
 * Exposes one nullable string setting kept in an encrypted preference store under a single fixed
 * key.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.EncryptedPrefsDataStore
import dk.lanvenor.app.arch.data.Repository
import javax.inject.Inject

class EncryptedSharedPrefsRepository @Inject constructor(
    private val encryptedSharedPreferencesStore: EncryptedPrefsDataStore
) : Repository() {

    /**
     * Assigning null removes the key from the store instead of writing a value, so the entry is
     * deleted rather than overwritten.
     */
    var mitIdCode: String?
        get() = encryptedSharedPreferencesStore.getEncryptedString(MIT_ID_CODE, "")
        set(value) {
            if (value == null) {
                encryptedSharedPreferencesStore.removeEncrypted(MIT_ID_CODE)
            } else {
                encryptedSharedPreferencesStore.setEncryptedString(MIT_ID_CODE, value)
            }
        }

    private companion object Keys {

        const val MIT_ID_CODE = "mitIdCode"
    }
}
