/*
 * Stand-in for NStack's offered update (see dk.nodes.nstack.kotlin.NStack).
 */
package dk.nodes.nstack.kotlin.models

import org.json.JSONObject

class Update(val link: String, val translate: UpdateTranslate) {
    companion object {
        internal fun fromJson(json: JSONObject): Update {
            val translate = json.getJSONObject("translate")
            return Update(
                link = json.getString("link"),
                translate = UpdateTranslate(
                    title = translate.getString("title"),
                    message = translate.getString("message"),
                    positiveButton = translate.getString("positiveButton"),
                    negativeButton = translate.getString("negativeButton"),
                ),
            )
        }
    }
}

class UpdateTranslate(
    val title: String,
    val message: String,
    val positiveButton: String,
    val negativeButton: String,
)
