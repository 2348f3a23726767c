package dk.lanvenor.app.arch.data

import android.content.Context
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.File

/**
 * One value of T kept as JSON in a file of the app's files folder, written through its
 * serializer. get gives null while nothing is stored or when the file can't be read back.
 */
abstract class FileDataStore<T>(
    context: Context,
    fileName: String,
    private val serializer: KSerializer<T>
) {
    private val file = File(context.filesDir, fileName)

    fun get(): T? = synchronized(this) {
        if (!file.exists()) return null
        try {
            json.decodeFromString(serializer, file.readText())
        } catch (e: Exception) {
            Timber.w("Can't read ${file.name}: ${e.message}")
            null
        }
    }

    /**
     * Replaces the stored value.
     */
    fun add(value: T) = synchronized(this) {
        file.writeText(json.encodeToString(serializer, value))
    }

    fun clear() {
        synchronized(this) { file.delete() }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
