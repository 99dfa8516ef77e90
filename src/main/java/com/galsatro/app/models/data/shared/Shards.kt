/*
 * Parcelable counts of failed, successful and total shards, each of which may be null.
 */
package com.galsatro.app.models.data.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Shards(
        val failed: Int?,
        val successful: Int?,
        val total: Int?
) : Parcelable
