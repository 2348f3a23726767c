/*
 * Stand-in for NStack's app-open answer (see dk.nodes.nstack.kotlin.NStack). Its server sends
 * {"data": {"update": {"state": "NONE|UPDATE|FORCE|CHANGELOG", "update": {"link": ..., "translate":
 * {"title", "message", "positiveButton", "negativeButton"}} or null}, "localize": [{"language":
 * {"name", "locale"}, "shouldUpdate", "lastUpdatedAt"}]}}.
 */
package dk.nodes.nstack.kotlin.models

import org.json.JSONObject

class AppOpen(val data: AppOpenData)

class AppOpenData(val update: AppUpdate, val localize: List<LocalizeIndex>) {
    companion object {
        internal fun fromJson(json: JSONObject): AppOpenData {
            val localize = json.optJSONArray("localize")
            return AppOpenData(
                update = AppUpdate.fromJson(json.optJSONObject("update") ?: JSONObject()),
                localize = (0 until (localize?.length() ?: 0)).map { LocalizeIndex.fromJson(localize!!.getJSONObject(it)) },
            )
        }
    }
}

class LocalizeIndex(val language: Language, val shouldUpdate: Boolean, val lastUpdatedAt: String) {
    companion object {
        internal fun fromJson(json: JSONObject): LocalizeIndex {
            val language = json.getJSONObject("language")
            return LocalizeIndex(
                language = Language(language.getString("name"), language.getString("locale")),
                shouldUpdate = json.optBoolean("shouldUpdate"),
                lastUpdatedAt = json.optString("lastUpdatedAt"),
            )
        }
    }
}

class Language(val name: String, val locale: String)
