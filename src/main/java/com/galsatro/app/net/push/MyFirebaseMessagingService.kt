/*
 * Routes Firebase push callbacks: incoming messages reach Intercom only when Intercom recognizes
 * them, while each new token is saved, paired with the OneSignal player id when subscribed,
 * registered with Intercom and tracked as an installation.
 */
package com.galsatro.app.net.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.StatsManager
import com.galsatro.app.shared.messaging.IntercomManager
import com.galsatro.app.shared.messaging.OneSignalManager
import com.onesignal.OneSignal
import io.intercom.android.sdk.push.IntercomPushClient
import org.koin.android.ext.android.inject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin's inject() resolves these lazily, on first use inside a callback.
     */
    private val statsManager: StatsManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val oneSignalManager: OneSignalManager by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.data ?: return

        val client = IntercomPushClient()
        // Messages Intercom does not recognize get no other handling here.
        if (client.isIntercomPush(remoteMessage.data)) {
            client.handlePush(application, remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        preferencesManager.setPushToken(token)

        // Store the OneSignal player id only once the device is subscribed
        OneSignal.getDeviceState()?.let {
            if (it.isSubscribed) {
                // If the device is not subscribed, the stored player id is left as it was.
                preferencesManager.setPlayerId(it.userId)

            }
        }

        IntercomManager.registerPushToken(application, token)

        // This runs on every token change, not only the first.
        statsManager.trackInstallation()
    }
}
