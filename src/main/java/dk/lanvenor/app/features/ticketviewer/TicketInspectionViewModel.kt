/*
 * Turns ticket data into what a ticket inspection screen shows: an inspection code bitmap, a
 * profile picture for card tickets and a list of special-ticket barcodes. Each display method
 * collects a flow from an injected use case in viewModelScope and writes the result into a private
 * MutableStateFlow, which the screen observes through a read-only StateFlow. Those flows hold null
 * or false until a display method first succeeds.
 */
package dk.lanvenor.app.features.ticketviewer

import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.ticket.CodeBitmapGeneratorUseCase
import dk.lanvenor.app.core.usecases.user.GetProfilePictureUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import timber.log.Timber

class TicketInspectionViewModel @Inject constructor(
    private val codeBitmapGeneratorUseCase: CodeBitmapGeneratorUseCase,
    private val getProfilePictureUseCase: GetProfilePictureUseCase
) : BaseViewModel() {
    private val _specialTicketBarCodeLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _specialTicketBarcodes: MutableStateFlow<List<SpecialBarcode>?> =
        MutableStateFlow(null)
    private val _ticketInspectionCode: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    private val _profilePictureData: MutableStateFlow<ProfilePicture?> = MutableStateFlow(null)
    val profilePictureData: StateFlow<ProfilePicture?> = _profilePictureData.asStateFlow()

    val specialTicketBarcodes: StateFlow<List<SpecialBarcode>?> = _specialTicketBarcodes
    val ticketInspectionCode: StateFlow<Bitmap?> = _ticketInspectionCode
    val specialTicketBarCodeLoading = _specialTicketBarCodeLoading.asStateFlow()

    /**
     * Each call starts a new collection; on error only a warning is logged, so the previously
     * shown bitmap stays in place.
     */
    fun displayQRCode(
        base64Aztec: String,
        isDSB: Boolean,
        size: Int
    ) {
        codeBitmapGeneratorUseCase.generateQrCodeFromAztec(
            base64Aztec = base64Aztec,
            isDSB = isDSB,
            size = size
        ).onSuccess {
            _ticketInspectionCode.value = it
        }.onError {
            Timber.w("Cannot generate aztec picture, error: ${it.message}")
        }.launchIn(viewModelScope)
    }

    fun displayProfilePicture(ticket: Ticket) {
        val type = ticket.ticketType
        // Only card tickets come with a profile picture
        if (type != Ticket.Companion.TicketType.YouthCard
            && type != Ticket.Companion.TicketType.InternshipCard
            && type != Ticket.Companion.TicketType.BusinessCard
            && type != Ticket.Companion.TicketType.CompanyCard
        ) return

        getProfilePictureUseCase(ticket)
            .onSuccess {
                // YouthCard gets its own label, while the other three card types that pass the
                // check above share the praktik label.
                val contentDescription = when (type) {
                    Ticket.Companion.TicketType.YouthCard -> Translation.accessibility.youthCardImage
                    else -> Translation.accessibility.praktikCardImage
                }
                // The pair's first element becomes the url string (null stays null) and the second
                // the PNG bytes.
                _profilePictureData.value = ProfilePicture(it.first?.toString(), it.second, contentDescription!!)
            }.launchIn(viewModelScope)
    }

    fun displaySpecialTicketBarcodes(barcodes: List<String>, width: Int, height: Int) {
        codeBitmapGeneratorUseCase.generateBarcodeForSpecialTicket(barcodes, width, height)
            .onStart {
                _specialTicketBarCodeLoading.value = true
            }
            .onSuccess {
                // Each pair becomes one SpecialBarcode, keeping the order the use case returned.
                _specialTicketBarcodes.value = it.map { ticket ->
                    SpecialBarcode(ticket.first, ticket.second)
                }
            }
            .onCompletion {
                _specialTicketBarCodeLoading.value = false
            }
            .launchIn(viewModelScope)
    }

    data class SpecialBarcode(
        val bitmap: Bitmap,
        val barcodeNumber: String,
    )

    /**
     * A plain class, so StateFlow compares instances by identity and every new ProfilePicture
     * counts as a change.
     */
    class ProfilePicture(
        val url: String?,
        val pngPicture: ByteArray?,
        val contentDescription: String
    )
}
