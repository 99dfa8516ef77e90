/*
 * Parcelable holder for a video URL and a mutable playback position that defaults to 0.
 */
package com.galsatro.app.features.feed.video

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoPlayerState(
        val url: String,
        var currentPosition: Int = 0
) : Parcelable
