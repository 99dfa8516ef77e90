/*
 * Builds a device label from manufacturer and model joined by a space, dropping either one when
 * blank, giving "Acme X1" or just "X1".
 */
package com.galsatro.app.utils

import android.os.Build

class DeviceInfoUtils {
    companion object {
        fun getDeviceName(): String {
            return listOfNotNull(
                Build.MANUFACTURER.takeIf { it.isNotBlank() },
                Build.MODEL.takeIf { it.isNotBlank() }
            ).joinToString(" ")
        }
    }
}
