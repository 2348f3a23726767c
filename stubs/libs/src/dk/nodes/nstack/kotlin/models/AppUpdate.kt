/*
 * Stand-in for NStack's app-update part of the app-open answer (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.models

import org.json.JSONObject

class AppUpdate internal constructor(
    internal val updateState: AppUpdateState,
    internal val updateInfo: Update?,
) {
    companion object {
        internal fun fromJson(json: JSONObject): AppUpdate = AppUpdate(
            updateState = AppUpdateState.valueOf(json.optString("state", AppUpdateState.NONE.name)),
            updateInfo = json.optJSONObject("update")?.let(Update::fromJson),
        )
    }
}

/**
 * What the app should do about its version.
 */
val AppUpdate.state: AppUpdateState
    get() = updateState

/**
 * The text and store link of the offered update; null when there is none.
 */
val AppUpdate.update: Update?
    get() = updateInfo
