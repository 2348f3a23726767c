/*
 * Dialog view model with no members beyond BaseViewModel.
 */
package dk.lanvenor.app.features.templates.dialog

import dk.lanvenor.app.arch.ui.BaseViewModel

class TemplateDialogViewModel : BaseViewModel()
