/*
 * Routes OneSignal push notifications into MainActivity. The init block sets this instance as both
 * the open handler and the foreground handler, turns off location sharing, then initializes the
 * SDK and sets the app id. This means the handlers are in place as soon as the object is built.
 * Opening a notification starts MainActivity in a cleared new task, with a deep link taken from
 * the launch URL or from the payload's "url" key. A notification that arrives while the app is in
 * the foreground is not shown by the SDK. It is passed to MainActivity as an alert title, body and
 * link instead.
 */
package com.galsatro.app.shared.messaging

import android.content.Intent
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.utils.Helper
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.json.JSONException
import org.json.JSONObject

class OneSignalManager(private val context: MyClubsApplication) : OneSignal.OSNotificationOpenedHandler, OneSignal.OSNotificationWillShowInForegroundHandler {

    override fun notificationOpened(notificationResult: OSNotificationOpenedResult?) {
        // The payload url is read only when launchURL is null, so a blank launchURL is not
        // replaced and leads to no deep link.
        val url = notificationResult?.notification?.launchURL ?: getUrl(notificationResult?.notification?.additionalData)
        val intent = when {
            url != null && url.isNotBlank() -> Intent(context, MainActivity::class.java).putExtra("keyDeepLinkUrl", url)
            else -> Intent(context, MainActivity::class.java)
        }
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    override fun notificationWillShowInForeground(notificationReceivedEvent: OSNotificationReceivedEvent?) {
        if (notificationReceivedEvent == null) return
        val notification = notificationReceivedEvent.notification ?: return

        // When the app is not in the foreground, the notification is handed back to the SDK to
        // display as usual.
        if (!Helper.isAppInForeground(context)) {
            notificationReceivedEvent.complete(notification)
            return
        }

        // Completing with null stops the SDK from displaying it, because the app shows its own
        // alert.
        notificationReceivedEvent.complete(null)
        val title = notification.title ?: context.getString(R.string.push_notification_title)
        val body = notification.body
        // Unlike the open path, a missing link is sent as an empty string extra.
        val url = notification.launchURL ?: getUrl(notification.additionalData) ?: ""

        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra(keyAlertTitle, title)
            putExtra(keyAlertBody, body)
            putExtra("keyDeepLinkUrl", url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        context.startActivity(intent)
    }

    private fun getUrl(jsonData: JSONObject?): String? {
        if (jsonData == null) {
            return null
        }
        return try {
            // getString throws when "url" is absent, so that case returns null.
            jsonData.getString("url")
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        val keyAlertTitle = "keyAlertTitle"
        val keyAlertBody = "keyAlertBody"
    }

    init {
        OneSignal.setLocationShared(false)
        OneSignal.setNotificationOpenedHandler(this)
        OneSignal.setNotificationWillShowInForegroundHandler(this)
        OneSignal.initWithContext(context)
        OneSignal.setAppId(GlobalParams.getOneSignalId())
    }
}
