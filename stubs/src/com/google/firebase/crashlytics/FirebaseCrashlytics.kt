// Local stand-in for Firebase Crashlytics: keys, log lines and recorded exceptions go to android.util.Log, nothing is sent.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Logs messages and non-fatals to Logcat while collection is on; stored custom keys print with
 * each exception.
 */
class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = true
    private val customKeys = LinkedHashMap<String, String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun log(message: String) {
        if (collectionEnabled) Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal $customKeys", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
