package com.galsatro.app.utils.extensions

import com.galdevel.workbench.internalexception.ExceptionCause

enum class AppExceptionCause : ExceptionCause {
    REGISTRATION_FAILED;

    /**
     * Returns the enum constant name, e.g. "REGISTRATION_FAILED".
     */
    override fun getName(): String = name
}
