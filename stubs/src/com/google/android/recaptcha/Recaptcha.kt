// Local stand-in for the reCAPTCHA client: the abuse-check service is not reachable here, so fetching a client fails with RecaptchaException.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient =
        throw RecaptchaException("reCAPTCHA is not available here")
}

interface RecaptchaClient {
    /** The token for action, or the failure that kept it from being issued. */
    suspend fun execute(action: RecaptchaAction): Result<String>
}

class RecaptchaAction private constructor(private val action: String) {
    override fun toString() = action

    companion object {
        @JvmField
        val SIGNUP = RecaptchaAction("signup")
    }
}

class RecaptchaException(val errorMessage: String?) : Exception(errorMessage)
