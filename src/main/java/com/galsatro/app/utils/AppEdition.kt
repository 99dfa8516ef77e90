/*
 * Describes an app edition by its package name and environment; get() pairs the current
 * AppEnvironment with AppMyClubs, the one edition it returns.
 */
package com.galsatro.app.utils

sealed class AppEdition {
    abstract val packageName: String
    abstract val environment: AppEnvironment

    companion object {
        fun get(): AppEdition {
            val environment =AppEnvironment.get()

            return AppMyClubs(environment)
        }
    }

    data class AppMyClubs(
        override val environment: AppEnvironment
    ) : AppEdition() {
        override val packageName: String = "com.galsatro.app"
    }

    data class AppJoe(
        override val environment: AppEnvironment
    ) : AppEdition() {
        override val packageName: String = "com.galsatro.joe"
    }
}
