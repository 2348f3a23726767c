// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.ui

import com.belbebex.mobileconsents.ConsentItem

/**
 * One row of the consents view: id is the consent item's id, text its title, details its
 * description, accepted its stored answer.
 */
data class PrivacyPreferencesItem(
    val id: String,
    val type: ConsentItem.Type,
    val text: String,
    val details: String,
    val accepted: Boolean,
    val required: Boolean,
)
