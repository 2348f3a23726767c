/*
 * Pairs a primary color, stored as an Int, with an optional SdkTextStyle.
 */
package com.belbebex.mobileconsents.models

public data class MobileConsentCustomUI(
    public val primaryColor: Int,
    public val sdkTextStyle: SdkTextStyle?
)
