/*
 * Zero-argument callback that opens the picker's manual zone picker.
 */
package dk.lanvenor.app.features.main.purchase

internal class ManualZonePickerAction(private val picker: SourceDestPicker) : Function0<Unit> {
        override fun invoke() {
            picker.launchManualZonePicker()
        }
    }
