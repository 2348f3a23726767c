/*
 * Binds FileDataStore to warning.json with the serializer of WarningObject, which wraps one
 * Warning.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore

class WarningStorage(context: Context) : FileDataStore<WarningObject>(
    context,
    "warning.json",
    WarningObject.serializer()
)
