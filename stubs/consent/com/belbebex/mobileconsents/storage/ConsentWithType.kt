// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents.storage

import com.belbebex.mobileconsents.ConsentItem

/**
 * A stored answer to one consent item.
 */
data class ConsentWithType(val consented: Boolean, val type: ConsentItem.Type)
