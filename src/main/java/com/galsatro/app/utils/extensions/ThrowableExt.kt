/*
 * Converts any Throwable into an InternalException with cause REGISTRATION_FAILED. Its view data
 * comes from a lambda that calls generateViewData, which fills in a fixed title, a description
 * about a missing reCAPTCHA token and a retry button label, all from string resources.
 */
package com.galsatro.app.utils.extensions

import android.content.Context

import com.galdevel.workbench.internalexception.ErrorViewData
import com.galdevel.workbench.internalexception.ExceptionCause
import com.galdevel.workbench.internalexception.InternalException
import com.galdevel.workbench.stringholder.stringReference
import com.galsatro.app.R

fun Throwable.toInternalException() = InternalException<Context>(
    cause = AppExceptionCause.REGISTRATION_FAILED,
    viewDataCreation = { cause -> generateViewData(cause) },
)

private fun generateViewData(exceptionCause: ExceptionCause) = ErrorViewData<Context>(
        titleText = R.string.alert_title_registration_failed.stringReference(),
        descriptionText =  R.string.error_no_recaptcha_token.stringReference(),
        buttonText =  R.string.button_retry_text.stringReference(),
    )
