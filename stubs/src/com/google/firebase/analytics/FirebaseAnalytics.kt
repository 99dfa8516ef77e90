// Local stand-in for Firebase Analytics: events, screens and user properties go to android.util.Log, nothing is sent.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Lazy process-wide analytics that writes events, screens and user properties to Logcat while
 * collection is enabled; getInstance ignores its context.
 */
class FirebaseAnalytics private constructor() {
    private var collectionEnabled = true

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) Log.d(TAG, "event $name ${params ?: ""}")
    }

    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        if (collectionEnabled) Log.d(TAG, "screen $screenName (${screenClassOverride ?: activity.javaClass.simpleName})")
    }

    fun setUserProperty(name: String, value: String?) {
        if (collectionEnabled) Log.d(TAG, "user property $name=$value")
    }

    object Event {
        const val LOGIN = "login"
        const val PURCHASE = "purchase"
        const val SEARCH = "search"
        const val SIGN_UP = "sign_up"
    }

    object Param {
        const val CURRENCY = "currency"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val METHOD = "method"
        const val PRICE = "price"
        const val SUCCESS = "success"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
