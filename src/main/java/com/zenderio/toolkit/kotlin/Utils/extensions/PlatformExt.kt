/*
 * Screen orientation checks on Configuration, and API level checks against Build.VERSION.SDK_INT.
 * The Before and OrNewer functions all route to two private comparisons. The Before forms use a
 * strict less-than and the OrNewer forms use greater-or-equal. For the same level each pair
 * therefore always gives opposite answers.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

import android.content.res.Configuration
import android.os.Build

/**
 * @return True if device orientation is Portrait.
 */
val Configuration.portrait: Boolean
    get() = this.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * @return True if device orientation is Landscape.
 */
val Configuration.landscape: Boolean
    get() = this.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * On API 23 this returns false, and versionMarshmallowOrNewer returns true.
 */
fun versionBeforeMarshmallow(): Boolean = isOlderVersionThen(Build.VERSION_CODES.M)

fun versionMarshmallowOrNewer(): Boolean = isOnVersionOrNewer(Build.VERSION_CODES.M)

fun versionBeforeLollipop(): Boolean = isOlderVersionThen(Build.VERSION_CODES.LOLLIPOP)

fun versionLollipopOrNewer(): Boolean = isOnVersionOrNewer(Build.VERSION_CODES.LOLLIPOP)

fun versionBeforeKitkat(): Boolean = isOlderVersionThen(Build.VERSION_CODES.KITKAT)

fun versionKitkatOrNewer(): Boolean = isOnVersionOrNewer(Build.VERSION_CODES.KITKAT)

fun versionBeforeIcs(): Boolean = isOlderVersionThen(Build.VERSION_CODES.ICE_CREAM_SANDWICH)

fun versionIcsOrNewer(): Boolean = isOnVersionOrNewer(Build.VERSION_CODES.ICE_CREAM_SANDWICH)

fun versionBeforeVersion(version: Int): Boolean {
    return isOlderVersionThen(version)
}

/**
 * The Build receiver is never read, so the result depends only on the running SDK level, with the
 * same threshold as versionMarshmallowOrNewer.
 */
fun Build.isRuntimePermissionRequired(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun versionOrNewer(version: Int): Boolean {
    return isOnVersionOrNewer(version)
}

fun versionCurrent(): Int = Build.VERSION.SDK_INT

/**
 * The comparison is strictly less-than, so a device running exactly the given level does not count
 * as older.
 */
private fun isOlderVersionThen(version: Int): Boolean {
    return Build.VERSION.SDK_INT < version
}

private fun isOnVersionOrNewer(version: Int): Boolean {
    return Build.VERSION.SDK_INT >= version
}
