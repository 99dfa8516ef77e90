package com.galsatro.app.utils.extensions

import com.galdevel.workbench.internalexception.ExceptionCause

/**
 * The enum constant name, e.g. "REGISTRATION_FAILED", is the cause's name.
 */
enum class AppExceptionCause : ExceptionCause {
    REGISTRATION_FAILED
}
