/*
 * A layout that shows a placeholder image and plays a feed video with play, pause and fullscreen
 * controls. setData either restores a saved VideoPlayerState or resolves the URL first, through
 * the injected extractor when it contains "vimeo", then loads the stream paused. Taps on the play
 * icon, dark overlay or click mask toggle playback. While playing, a runnable posted every 100 ms
 * updates the progress bar and writes the position into the item's state, so a rebound item seeks
 * back to it. release stops the player and the progress loop.
 */
package com.galsatro.app.features.feed.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R
import com.galsatro.app.utils.ImageViewDelegate
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.RoundedCornersTransformation
import com.galsatro.app.utils.exoplayer.VideoPlayer
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.safeUnsubscribe
import com.galsatro.app.utils.extensions.show
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import com.galsatro.app.utils.vimeo.VimeoExtractor
import kotlinx.android.synthetic.main.element_video_player.view.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.Subscription

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), KoinComponent {

    /**
     * Called when the fullscreen icon is tapped; while null, taps on it do nothing.
     */
    var onFullscreenClick: (() -> Unit)? = null

    private val vimeoExtractor by inject<VimeoExtractor>()

    /**
     * The pending URL extraction. It is cancelled on every new bind, so a result for a previous
     * item never starts playing.
     */
    private var vimeoSubscription: Subscription? = null

    private var placeholder by ImageViewDelegate(
        R.id.ivPlaceholder,
        fallbackImageResId = R.drawable.img_shared_big_visual,
        transformation = RoundedCornersTransformation.getDefault(context)
    )

    /**
     * The bound item; its state is where playback position is stored and read back.
     */
    private var currentVimeoPlayable: VimeoPlayable? = null

    // Updates the progress bar and reschedules itself while the video is playing
    private val progressRunnable = Runnable {
        updateProgress()
        // The runnable reposts itself only while playing, so the loop ends by itself after a
        // pause.
        scheduleProgressRunnable()
    }

    private var exoPlayer: VideoPlayer?

    init {
        inflate(R.layout.element_video_player, true)
        exoPlayer = VideoPlayer(context)
        ivFullscreen?.setOnClickListener { onFullscreenClick?.invoke() }
        ivPlay?.setOnClickListener { togglePlayPause() }
        vDarkOverlay?.setOnClickListener { togglePlayPause() }
        vClickMask?.setOnClickListener { togglePlayPause() }
    }

    fun setData(vimeoPlayable: VimeoPlayable) {
        currentVimeoPlayable = vimeoPlayable
        vimeoSubscription.safeUnsubscribe()
        placeholder = vimeoPlayable.placeholderUrl
        if (!vimeoPlayable.vimeoUrl.isNullOrBlank()) {
            // A saved state holds an already resolved URL, so extraction is skipped and the saved
            // position is restored.
            if (vimeoPlayable.state != null) {
                vimeoPlayable.state?.let { startFromState(it) }
            } else {
                vimeoPlayable.vimeoUrl?.let(::extract)
            }
        } else {
            // With no URL, only the placeholder stays visible and the controls are hidden without
            // animation.
            videoView?.visibility = View.INVISIBLE
            ivPlaceholder?.visibility = View.VISIBLE
            hidePlaybackControls(instant = true)
        }
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun release() {
        pause()
        exoPlayer?.releasePlayer()
        // Removing the callback stops the progress loop even if a post was still queued.
        handler?.removeCallbacks(progressRunnable)
    }

    private fun updateProgress() {
        val player = exoPlayer?.player ?: return
        // For example, 30000 ms of a 120000 ms video gives 25.
        val progressProcent = ((player.currentPosition.toDouble() / player.duration.toDouble()) * 100).toInt()
        pbVideo?.progress = progressProcent
        // Storing the position lets a later play or bind seek back to it.
        currentVimeoPlayable?.state?.currentPosition = player.currentPosition.toInt()
    }

    private fun scheduleProgressRunnable() {
        exoPlayer?.takeIf { it.isPlaying() }?.let {
            handler?.postDelayed(progressRunnable, 100)
        }
    }

    private fun startFromState(videoPlayerState: VideoPlayerState) {
        videoView?.visibility = View.VISIBLE
        // The controls appear only once the player reports that it is ready.
        exoPlayer?.setOnPlaybackReady {
            videoView?.visibility = View.VISIBLE
            showPlaybackControls()
        }
        exoPlayer?.playback?.stream(videoPlayerState.url)?.with(videoView)
        // The stream is loaded at the saved position but paused, so playback starts only from a
        // tap.
        exoPlayer?.player?.seekTo(videoPlayerState.currentPosition.toLong())
        exoPlayer?.pause()
    }

    private fun togglePlayPause() {
        // Taps are ignored until a state exists, that is, while extraction is pending or after it
        // failed.
        val videoPlayerState = currentVimeoPlayable?.state ?: return
        if (videoView == null) {
            return
        }
        val isPlaying = exoPlayer?.isPlaying() == true
        if (isPlaying) {
            pauseVideoPlayback(videoPlayerState)
        } else {
            startVideoPlayback(videoPlayerState)
        }
    }

    private fun startVideoPlayback(videoPlayerState: VideoPlayerState) {
        // If the video surface was left invisible, the placeholder is swapped out for it.
        if (videoView?.visibility == View.INVISIBLE) {
            ivPlaceholder?.visibility = GONE
            videoView?.visibility = View.VISIBLE
        }
        exoPlayer?.player?.seekTo(videoPlayerState.currentPosition.toLong())
        exoPlayer?.resume()
        hidePlaybackControls()
        scheduleProgressRunnable()
        // On completion the controls return and the position resets to 0, so the next tap plays
        // from the start.
        exoPlayer?.setOnMediaComplete {
            pauseVideoPlayback(videoPlayerState)
            handler?.removeCallbacks(progressRunnable)
            videoPlayerState.currentPosition = 0
        }
    }

    private fun pauseVideoPlayback(videoPlayerState: VideoPlayerState) {
        // The position is saved before pausing, or 0 when there is no player.
        videoPlayerState.currentPosition = exoPlayer?.player?.currentPosition?.toInt() ?: 0
        exoPlayer?.pause()
        showPlaybackControls()
    }

    private fun showPlaybackControls() {
        ivPlay?.show()
        ivFullscreen?.show()
        // The mask and the overlay swap visibility, so one tap target covers the video in each
        // mode.
        vClickMask?.hide(instant = true)
        vDarkOverlay?.show()
    }

    private fun hidePlaybackControls(instant: Boolean = false) {
        ivPlay?.hide(instant)
        ivFullscreen?.hide(instant)
        vDarkOverlay?.hide(instant)
        vClickMask?.show(instant)
    }

    private fun extract(videoUrl: String) {
        vimeoSubscription.safeUnsubscribe()
        if (videoUrl.contains("vimeo", ignoreCase = true)) {
            vimeoSubscription =
                vimeoExtractor.extractFromUrl(videoUrl).subscribeOnDefaultSchedulers(
                    success = ::initVideoPlayerState,
                    failure = ::handleExtractionError,
                    successOrFailure = { vimeoSubscription.safeUnsubscribe() }
                )
        } else {
            initVideoPlayerState(videoUrl)
        }
    }

    private fun initVideoPlayerState(videoUrl: String?) {
        // An empty result counts as a failure, so the video surface stays hidden.
        if (videoUrl.isNullOrBlank()) {
            handleExtractionError(Throwable("VideoUrl is empty"))
            return
        }
        // Keeping the resolved URL in the item lets later binds skip extraction.
        currentVimeoPlayable?.state = VideoPlayerState(videoUrl)
        currentVimeoPlayable?.state?.let { startFromState(it) }
    }

    private fun handleExtractionError(throwable: Throwable) {
        LoggerMyClubs.log("VideoPlayerView", "Was not able to extract vimeo url", throwable)
        videoView?.visibility = View.INVISIBLE
    }

}
