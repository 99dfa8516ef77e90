/*
 * The video item that VideoPlayerView plays: its URL, its placeholder and its playback state.
 */
package com.galsatro.app.features.feed.video

interface VimeoPlayable {

    val vimeoUrl: String?

    val placeholderUrl: String?

    var state: VideoPlayerState?

}
