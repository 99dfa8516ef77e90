/*
 * Parcelable holder for an optional distance threshold, null by default.
 */
package com.galsatro.app.models.data.checkin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AntiFraud(
    val distanceThreshold: Int? = null
) : Parcelable
