/*
 * Callback for a geocoded address: it stores the address as the picker's current address, then
 * rebuilds the suggestion list, passing false.
 */
package dk.lanvenor.app.features.main.purchase

import android.location.Address

import timber.log.Timber

internal class GeocodeResultHandler(private val picker: SourceDestPicker) : Function1<Address, Unit> {
        override fun invoke(address: Address) {
            Timber.i("successful geocoded location: $address")
            picker.sourceDestViewModel.setCurrentAddress(address)
            picker.sourceDestViewModel.makeSuggestionsList(false)
        }
    }
