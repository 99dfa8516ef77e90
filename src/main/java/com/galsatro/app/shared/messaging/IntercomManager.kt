/*
 * Links the signed-in user held by UserManager to the Intercom messenger SDK. setup must run
 * before any other call, since every method goes through Intercom.client(); it picks the staging
 * credentials when the build flavor is "staging". registerUser registers an identified user keyed
 * by the user's objectId, or an unidentified user for guests. Once the HMAC stream emits, it sets
 * the user hash and then sends the email and name through updateUser. logout drops the identity
 * and falls back to an unidentified user, and push tokens go through a companion helper that needs
 * no instance.
 */
package com.galsatro.app.shared.messaging

import android.app.Application
import android.text.TextUtils
import com.galsatro.app.BuildConfig
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.user.User
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

class IntercomManager(private val userManager: UserManager) {

    fun setup(application: Application) {
        if (BuildConfig.FLAVOR == "staging") {
            Intercom.initialize(application, "INTERCOM_STAGING_API_KEY",
                    "INTERCOM_STAGING_APP_ID")
        } else {
            Intercom.initialize(application, "INTERCOM_API_KEY",
                    "INTERCOM_APP_ID")
        }
    }

    fun registerUser() {
        if (userManager.isLoggedIn) {
            // The elvis return leaves registerUser without registering and without requesting the
            // HMAC when the user or its objectId is null.
            Intercom.client().registerIdentifiedUser(userRegistration() ?: return)
            userManager.intercomHMAC.subscribeOnDefaultSchedulers({
                Intercom.client().setUserHash(it.digest)
                // Attributes are sent only after the hash is set, inside the success callback.
                updateUser()
            })
        } else {
            Intercom.client().registerUnidentifiedUser()
        }
    }

    fun updateUser() {
        if (userManager.isLoggedIn) {
            // Does nothing when the user object is null, even though the user counts as logged in.
            Intercom.client().updateUser(userAttributes(userManager.user ?: return))
        }
    }

    fun displayMessenger() {
        if (!userManager.isLoggedIn) {
            // Guests get an unidentified registration so the messenger can open without a user.
            Intercom.client().registerUnidentifiedUser()
        }
        Intercom.client().displayMessenger()
    }

    fun logout() {
        Intercom.client().logout()
        // Registers a guest right after logout so later messenger use still has a user.
        Intercom.client().registerUnidentifiedUser()
    }

    fun userRegistration(): Registration? {
        return Registration.create().withUserId(userManager.user?.objectId ?: return null)
    }

    fun userAttributes(user: User): UserAttributes {
        return UserAttributes.Builder()
                .withEmail(user.email)
                .withName(user.fullName)
                .build()
    }

    companion object {
        fun registerPushToken(application: Application?, token: String?) {
            // Null or empty tokens and a null application are skipped, and any exception from the
            // push client is swallowed.
            if (!TextUtils.isEmpty(token) && application != null) {
                try {
                    IntercomPushClient().sendTokenToIntercom(application, token!!)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
