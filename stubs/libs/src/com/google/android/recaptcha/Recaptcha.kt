/*
 * Stand-in for the reCAPTCHA SDK (com.google.android.recaptcha), which is served nowhere here and
 * whose attestation service cannot be reached: a plain client whose tokens name the site key and
 * the action, each with a fresh nonce. No check rests on them on this side; the server decides.
 */
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10_000L): Result<RecaptchaClient> =
        Result.success(StandInClient(siteKey))

    private class StandInClient(private val siteKey: String) : RecaptchaClient {
        override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
            Result.success("$siteKey:${action.action}:${UUID.randomUUID()}")
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        val SIGNUP = RecaptchaAction("signup")

        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}
