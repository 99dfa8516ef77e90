// Local stand-in for ExoPlayer 2.8's track selection: the stand-in player has no tracks or renderers to choose.
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

class DefaultTrackSelector {
    constructor(bandwidthMeter: DefaultBandwidthMeter)

    constructor(adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory)

    /**
     * Does nothing here, unlike ExoPlayer.
     */
    fun setRendererDisabled(rendererIndex: Int, disabled: Boolean) {}
}

class AdaptiveTrackSelection private constructor() {
    class Factory(bandwidthMeter: DefaultBandwidthMeter)
}
