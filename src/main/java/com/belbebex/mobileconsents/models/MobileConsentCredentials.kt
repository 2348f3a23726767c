/*
 * Bundles the client id, client secret and solution id into one value with structural equality.
 */
package com.belbebex.mobileconsents.models

public data class MobileConsentCredentials(
    public val clientId: String,
    public val clientSecret: String,
    public val solutionId: String
)
