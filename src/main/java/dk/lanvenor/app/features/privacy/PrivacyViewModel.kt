/*
 * Manages the consent SDK and the consent banner for the privacy feature. configureConsentSdk
 * turns loading on and starts initSDK, whose flow stores the SDK in _privacySdk and turns loading
 * off when it finishes. displayPrivacyBanner waits for loading to be false before it decides
 * anything, so a banner request made during initialisation is held until the SDK is ready. Banner
 * decisions are sent through a channel that collectors read as showConsentBannerFlow.
 * changeAppConsents saves the user's choices, with a reminder during onboarding.
 */
package dk.lanvenor.app.features.privacy

import androidx.lifecycle.bindError
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope

import com.belbebex.mobileconsents.ConsentItem
import com.belbebex.mobileconsents.MobileConsentSdk
import com.belbebex.mobileconsents.MobileConsents
import com.belbebex.mobileconsents.storage.ConsentWithType

import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.usecases.privacypolicy.PrivacyConsentChangeUseCase
import dk.lanvenor.app.core.usecases.privacypolicy.PrivacyInitSDKUseCase
import dk.lanvenor.app.core.usecases.privacypolicy.ShallDisplayConsentUseCase

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion

import timber.log.Timber

class PrivacyViewModel @Inject constructor(
        private val privacyUseCase: PrivacyConsentChangeUseCase,
        private val privacyInitSDKUseCase: PrivacyInitSDKUseCase,
        private val shallDisplayConsentUseCase: ShallDisplayConsentUseCase
) : BaseViewModel() {

    /**
     * Stays null until initSDK succeeds or setConsentSdk assigns it. Both sdk and privacySdk read
     * this value.
     */
    private val _privacySdk = MutableStateFlow<MobileConsents?>(null)

    val sdk: MobileConsents?
        get() {
            return _privacySdk.value
        }

    private val _showConsentBanner: Channel<PrivacyFlow> = createOneTimeChannel()
    /**
     * With receiveAsFlow, each banner event reaches only one collector and is consumed once.
     */
    val showConsentBannerFlow = _showConsentBanner.receiveAsFlow()
    val privacySdk: StateFlow<MobileConsents?> = _privacySdk

    /**
     * The show-prompt flag is always cleared before the choices are saved.
     */
    fun changeAppConsents(result: Map<UUID, ConsentWithType>, isOnboarding: Boolean = false) {
        privacyUseCase.setShowPrivacyPrompt(false)
        if (isOnboarding) {
            // Without any optional consent given during onboarding, the change is saved with a reminder
            val listToIterate = result.entries
                .filter { it.value.type != ConsentItem.Type.TypeNecessary && it.value.type != ConsentItem.Type.Info }
            // If the list is empty because only necessary or info items exist, the code also takes
            // the reminder path.
            if (listToIterate.isNotEmpty()) {
                // The first consented optional entry saves the whole map and returns. For example,
                // with two optional entries where one is consented, no reminder is set. If neither
                // is consented, the code falls through to the reminder path.
                listToIterate.forEach {
                    if (it.value.consented) {
                        privacyUseCase.changeAppConsents(result)
                        return
                    }
                }
                changeAppConsentsWithReminder(result)
            } else {
                changeAppConsentsWithReminder(result)
            }
        } else {
            privacyUseCase.changeAppConsents(result)
        }
    }

    fun displayPrivacyBanner(privacyFlow: PrivacyFlow) {
        Timber.d("Display privacy banner scenario started $privacyFlow")

        viewModelScope.launch {
            // This suspends until loading is false, so the checks below see the SDK that initSDK
            // stored. If loading never clears, the coroutine keeps waiting.
            getLoadingFlow().first { loading -> !loading }
            when (privacyFlow) {
                PrivacyFlow.ONBOARDING -> {
                    privacyUseCase.setShowPrivacyPrompt(true)
                    _showConsentBanner.send(privacyFlow)
                }
                PrivacyFlow.PUSH_OR_REMINDER -> {
                    // sdk can still be null here, for example after a failed initialisation, and
                    // that null is passed to the use case. The banner is sent only when the result
                    // is true.
                    shallDisplayConsentUseCase.invoke(sdk).onSuccess {
                        if (it) {
                            privacyUseCase.setShowPrivacyPrompt(true)
                            _showConsentBanner.send(privacyFlow)
                        }
                    }.launchIn(this)
                }
                // NO_PROMPT still emits an event, so collectors are notified even though no prompt
                // is shown.
                PrivacyFlow.NO_PROMPT -> {
                    privacyUseCase.setShowPrivacyPrompt(false)
                    _showConsentBanner.send(privacyFlow)
                }
            }
        }
    }

    fun setConsentSdk(sdk: MobileConsents?) {
        this._privacySdk.value = sdk
    }

    /**
     * The factory lambda runs inside the try block, so an exception thrown while building the SDK
     * is logged and loading is cleared. Errors from the initialisation flow go through bindError
     * in initSDK instead.
     */
    fun configureConsentSdk(mobileConsentSdk: () -> MobileConsentSdk) {
        try {
            setLoading(true)
            initSDK(mobileConsentSdk())
        } catch (ex: Exception) {
            Timber.e(ex, "Cannot provide SDK")
            setLoading(false)
        }
    }

    private fun changeAppConsentsWithReminder(result: Map<UUID, ConsentWithType>) {
        privacyUseCase.changeAppConsentsWithReminder(result).launchIn(viewModelScope)
    }

    private fun initSDK(mobileConsentSdk: MobileConsentSdk) {
        privacyInitSDKUseCase.invoke(mobileConsentSdk).bindError(this).onSuccess {
            _privacySdk.value = it
            Timber.d("Privacy SDK loaded")
        }.onCompletion { setLoading(false) }
            .launchIn(viewModelScope)
    }

    enum class PrivacyFlow {
        ONBOARDING, PUSH_OR_REMINDER, NO_PROMPT
    }
}
