package dk.lanvenor.app

import android.view.View
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.onboarding.OnboardingSteps
import dk.lanvenor.app.features.onboarding.OnboardingSteps.Companion.waitUntil
import dk.lanvenor.app.features.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `the start opens the splash and on a fresh install the boot shows the login controls`() {
        val screen = Start.launch()

        val splash = screen.activity as SplashActivity
        assertNotNull(splash.findViewById<View>(R.id.splashView))
        val loginControls = splash.findViewById<View>(R.id.loginContent)
        assertEquals(View.VISIBLE, loginControls.visibility)
        // Being visible is not enough, since shownTexts also drops views with alpha 0, so the
        // controls must have faded in fully.
        assertEquals(1f, loginControls.alpha)
        assertTrue(screen.texts.toString(), screen.texts.contains("[Log ind]"))
    }

    @Test
    fun `once the user has logged in the start opens the map`() {
        val steps = OnboardingSteps()
        // waitUntil holds the test until the onboarding steps reach the permission grant screen,
        // so the login has finished before the splash is launched.
        steps.logIn("20123458")
        waitUntil("the login") { steps.destination == R.id.permissionGrantFragment }

        val splash = Start.launch().activity
        assertEquals(MapActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
    }
}
