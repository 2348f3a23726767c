// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.ui

/**
 * The section of the consents view that lists the consent items.
 */
data class PrivacyFragmentPreferencesItem(val items: List<PrivacyPreferencesItem>)
