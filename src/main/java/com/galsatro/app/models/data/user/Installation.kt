package com.galsatro.app.models.data.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds the device and locale details for one app installation; userId stays null until a user is
 * associated.
 */
@Parcelize
data class Installation(
    val appVersion: String,
    val appName: String = "myClubs", // Display name of the application
    val GCMSenderId: String,
    val deviceType: String = "android",
    val localeIdentifier: String,
    val timeZone: String, // Time zone of the user
    val channels: List<String>?,
    val userId: String?, // The user associated with an installation
    val deviceToken: String?,
    var region: String?,
    val playerId: String?
): Parcelable
