// Local stand-in for ExoPlayer 2.8's Util: the SDK level and a user agent string.
package com.google.android.exoplayer2.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object Util {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT

    @JvmStatic
    fun getUserAgent(context: Context?, applicationName: String): String {
        val version = try {
            context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: "?"
        // Lacks ExoPlayer's trailing ExoPlayerLib version.
        return "$applicationName/$version (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
