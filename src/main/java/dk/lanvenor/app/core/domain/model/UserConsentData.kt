package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets

/**
 * The consent targets the backend keeps for a customer, as they are sent back to it.
 */
typealias UserConsentData = UserConsentTargets
