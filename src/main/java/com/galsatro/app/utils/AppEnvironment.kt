/*
 * Names the backend environments; get() always answers PRODUCTION.
 */
package com.galsatro.app.utils

enum class AppEnvironment {
    PRODUCTION,
    STAGING;

    companion object {
        fun get(): AppEnvironment {
            return PRODUCTION
        }
    }
}
