/*
 * Callback that opens the shard's manual zone picker, passing true.
 */
package dk.lanvenor.app.features.main.purchase.card

internal class LaunchManualZonePickerAction(private val shard: CardSuggestionPickerShard) : () -> Unit {
    override operator fun invoke() {
        shard.launchManualZonePicker(true)
    }
}
