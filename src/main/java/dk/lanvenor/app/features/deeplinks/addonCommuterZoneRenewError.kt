/*
 * Turns a failed add-on zone renewal into the model's unknown error.
 */
package dk.lanvenor.app.features.deeplinks

internal fun addonCommuterZoneRenewError(model: DeeplinkViewModel) {
    model.emitUnknownError()
}
