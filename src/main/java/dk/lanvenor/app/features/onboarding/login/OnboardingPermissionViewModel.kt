/*
 * Decides whether to offer the marketing option: yes when no birthday is on record, including when
 * getCustomerSafe returns null, or when isOver18At returns true.
 */
package dk.lanvenor.app.features.onboarding.login

import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import javax.inject.Inject

class OnboardingPermissionViewModel @Inject constructor(
    private val customerManager: CustomerManager
) : BaseViewModel() {
    fun shallShowMarketingOption(): Boolean = customerManager.getCustomerSafe()?.getBirthday() == null ||
            customerManager.getCustomerSafe()?.isOver18At() == true
}
