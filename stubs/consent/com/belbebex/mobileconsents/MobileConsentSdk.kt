// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents

import android.content.Context
import com.belbebex.mobileconsents.models.MobileConsentCredentials
import com.belbebex.mobileconsents.ui.PrivacyFragmentViewData
import com.belbebex.mobileconsents.ui.base.BaseConsentsView

/**
 * The SDK's settings: the app's credentials and solution at the consent server (baseUrl, ending in
 * "/"), the language whose texts are shown, and the view that shows the consents.
 */
class MobileConsentSdk(
    context: Context,
    internal val credentials: MobileConsentCredentials,
    internal val baseUrl: String,
    internal val language: String,
    internal val consentsView: (Context) -> BaseConsentsView<PrivacyFragmentViewData>,
) {
    internal val context: Context = context.applicationContext
}
