/*
 * Provides Fragment-side helpers for a purchase configuration screen: opening a passenger-count
 * dialog, jumping to the tickets screen and preparing a terms text. The dialog flow first
 * registers a result listener under "PRODUCT_OPTIONS_KEY", then navigates with a ProductOptions
 * snapshot of productOptionViews. When a result arrives, the chosen counts are written back onto
 * those same option objects and onConfigScreenUpdated is called. Implementers supply the option
 * list and the update callback.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

interface IConfigHandler {
    val productOptionViews: List<IProductOption>

    fun Fragment.navigateToPassengerDialog(
        navDirections: (ProductOptions) -> NavDirections
    ) {
        try {
            // The cast requires the receiving Fragment to implement IConfigHandler itself; a
            // failed cast or an empty list is caught below, so nothing is opened.
            val options = (this as IConfigHandler).productOptionViews.takeIf {
                it.isNotEmpty()
            } ?: throw IllegalStateException("productOptionViews empty")
            setFragmentResultListener(
                requestKey = "PRODUCT_OPTIONS_KEY"
            ) { _: String, bundle: Bundle ->
                val serializable = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("PRODUCT_OPTIONS_KEY", ProductOptions::class.java)
                } else {
                    bundle.getSerializable("PRODUCT_OPTIONS_KEY") as? ProductOptions
                }
                // A missing result becomes an empty list, so no counts change but
                // onConfigScreenUpdated still runs; only the first option with a matching
                // passenger type is updated.
                val selectedOptions = serializable ?: ProductOptions(emptyList())
                // Copy the counts chosen in the dialog back onto the matching option views
                selectedOptions.productOptions.forEach { selectedOption ->
                    options
                        .firstOrNull { it.passengerType == selectedOption.passengerType }
                        ?.count = selectedOption.count
                }

                (this as IConfigHandler).onConfigScreenUpdated()
            }

            // The price is sent as a display string from getPriceString.
            findNavController().navigate(
                navDirections(
                    ProductOptions(
                        options.map { option ->
                            ProductOption(
                                option.text,
                                option.price.getPriceString(),
                                option.count,
                                option.passengerType
                            )
                        }
                    )
                )
            )
        } catch (all: Throwable) {
            // Every failure, including navigation errors, is only logged as a warning.
            Timber.w("navigateToPassengerDialog error: ${all.message} ")
        }
    }

    fun Fragment.closeTheDrawerOpenTheTicket() {
        // Popping purchaseFlowFragment inclusively removes the whole purchase flow, so Back from
        // the tickets screen does not return to it.
        val navOptions = NavOptions
            .Builder()
            .setPopUpTo(
                R.id.purchaseFlowFragment,
                true
            )
            .build()
        val action = NavGraphLandingDirections
            .actionShowMyTickets()
        // This uses the grandparent's controller, and nothing happens if either parent is null.
        parentFragment?.parentFragment?.findNavController()?.safeNavigate(
            action,
            navOptions
        )
    }

    fun TextView.setupTermsAndCondition() {
        text = TermsSpanUtils.spannableString()
        movementMethod = LinkMovementMethod.getInstance()
        // The ellipsis and new-window hint are spoken after the terms text.
        contentDescription =
            "${this.text}. \u2026  ${Translation.accessibility.newWindow}"
    }

    fun onConfigScreenUpdated()
}
