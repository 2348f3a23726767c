/*
 * Starts the youth card MitID flow by choosing between two paths: finishing onboarding from an
 * incoming deep link, or asking whether a new MitID registration should start. Results leave
 * through three channel-backed flows: the auth URL to open, the registration boolean, and an error
 * that ends the flow. Each value from receiveAsFlow reaches only one collector. Both use case
 * flows are launched in viewModelScope, so they stop when the view model is cleared.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.net.Uri

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.youthcard.MitIDAuthUrlUseCase
import dk.lanvenor.app.core.usecases.youthcard.MitIdOnBoardingUseCase

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

import kotlin.time.Duration.Companion.seconds

class MitIDAuthViewModel @Inject constructor(
    private val mitIDAuthUrlUseCase: MitIDAuthUrlUseCase,
    private val mitIdOnBoardingUseCase: MitIdOnBoardingUseCase,
) : BaseViewModel() {
    private val _mitIDAuthUrlResult = createOneTimeChannel<String>()
    val mitIDAuthUrlResult = _mitIDAuthUrlResult.receiveAsFlow()

    private val _terminateFlowSharedFlow = createOneTimeChannel<StdError>()
    val terminateFlow = _terminateFlowSharedFlow.receiveAsFlow()

    private val _isMitIdRegistration = createOneTimeChannel<Boolean>()
    val isMitIdRegistration = _isMitIdRegistration.receiveAsFlow()

    fun startYouthCardFlow(deeplink: Uri?) {
        when {
            // A null link, or a link that is exactly the bare callback string, takes the else
            // branch. Because the whole string is compared, the callback URI with any query or
            // extra path still goes to registerWithSUSY.
            deeplink != null && deeplink.toString() != "rejsebillet://callback" -> {
                mitIdOnBoardingUseCase.registerWithSUSY(deeplink)
                    .onSuccess(_isMitIdRegistration::send)
                    .onError { _terminateFlowSharedFlow.send(it.mapToStdError()) }
                    .launchIn(viewModelScope)
            }

            else -> {
                mitIdOnBoardingUseCase.shallStartMitIdRegistration()
                    .onSuccess(_isMitIdRegistration::send)
                    // On error, hand out the MitID authentication URL after a short delay
                    .onError {
                        // Any error from shallStartMitIdRegistration ends up here, whatever its
                        // cause. The URL is fetched before the one-second delay, so only sending
                        // it is held back.
                        val mitIDAuthUrl = mitIDAuthUrlUseCase.getAuthUrl()
                        delay(1.seconds)
                        _mitIDAuthUrlResult.send(mitIDAuthUrl)
                    }
                    .launchIn(viewModelScope)
            }
        }
    }
}
