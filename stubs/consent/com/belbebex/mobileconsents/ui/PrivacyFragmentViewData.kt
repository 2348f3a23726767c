// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.ui

/**
 * What a consents view shows, section by section; the first is a PrivacyFragmentPreferencesItem.
 */
data class PrivacyFragmentViewData(val items: List<Any>)
