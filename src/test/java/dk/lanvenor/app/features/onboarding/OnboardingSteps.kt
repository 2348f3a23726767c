package dk.lanvenor.app.features.onboarding

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.hbb20.CountryCodePicker
import dk.rejsekort.rejsebillet.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

/** The onboarding screens driven as a user does, for the login and restore tests. */
class OnboardingSteps {
    val activity: OnboardingActivity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

    private val navHost get() =
        activity.supportFragmentManager.findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment

    /** The view of the onboarding screen now shown. */
    val screen: View get() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    val destination get() = navHost.navController.currentDestination?.id

    fun <T : View> view(id: Int): T = screen.findViewById(id)

    fun enterPhone(countryCode: Int, number: String) {
        view<CountryCodePicker>(R.id.onboardCountryCodeEt).setCountryForPhoneCode(countryCode)
        view<EditText>(R.id.onboardPhoneEt).setText(number)
    }

    fun continueTo(destinationId: Int) {
        view<View>(R.id.onboardContinueBtn).performClick()
        waitUntil("destination $destinationId") { destination == destinationId }
    }

    fun enterCode(code: String) {
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).zip(code.toList())
            .forEach { (id, digit) -> view<EditText>(id).setText(digit.toString()) }
    }

    /** Logs in with the number and the code the stub decided, up to the answer to the code. */
    fun logIn(number: String) {
        enterPhone(45, number)
        continueTo(R.id.securityCodeFragment)
        enterCode(BackendStub.lastSecurityCode())
        view<View>(R.id.onboardContinueBtn).performClick()
    }

    companion object {
        /** Runs the main looper while background work goes on, until the condition holds. */
        fun waitUntil(what: String, condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!condition()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
    }
}
