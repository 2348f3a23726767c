package dk.lanvenor.app

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (app/pom.xml): gives the test JVM the default handler for what a thread
 * leaves uncaught, printing it. A device has one (the platform's); without one, Crashlytics' handler
 * ends the whole JVM, and with it every later test, on the first crash of any background thread.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            System.err.println("Uncaught in $thread")
            throwable.printStackTrace()
        }
    }
}
