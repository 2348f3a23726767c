/*
 * Supplies an Epoxy list item that inflates the progress dialog layout through view binding,
 * binding no data.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.databinding.ProgressDialogBinding
import dk.rejsekort.rejsebillet.R

class LoadingEpoxyModel : ViewBindingEpoxyModel<ProgressDialogBinding>(R.layout.progress_dialog) {
    override fun ProgressDialogBinding.bind() {
    }
}
