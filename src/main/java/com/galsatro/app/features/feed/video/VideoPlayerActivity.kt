/*
 * Screen that plays a video and returns a result. onCreate requires a URL extra, takes the start
 * position from saved state or else the intent, builds the player and seeks. onSaveInstanceState
 * records the position and releases the player, and onRestart rebuilds it and seeks again only
 * after such a release. Close, back and playback end all go through finishActivity, which returns
 * the video id and position.
 */
package com.galsatro.app.features.feed.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.google.android.exoplayer2.ui.PlayerView
import com.galsatro.app.R
import com.galsatro.app.features.base.NewInstanceException
import com.galsatro.app.utils.exoplayer.VideoPlayer

import org.jetbrains.anko.startActivityForResult

class VideoPlayerActivity : AppCompatActivity() {

    private var exoPlayer: VideoPlayer? = null

    private var videoId: String? = null
    private var videoUrl: String? = null
    private var videoPosition: Int? = null
    /**
     * Set when onSaveInstanceState released the player, telling onRestart it must rebuild it.
     */
    private var playerReleased = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent == null || !intent.hasExtra(keyVideoUrl)) throw NewInstanceException()

        setContentView(R.layout.activity_video_player)

        videoUrl = intent?.getStringExtra(keyVideoUrl)
        videoId = intent?.getStringExtra(keyVideoId)
        // Saved state takes priority, so a recreated screen resumes where playback stopped rather
        // than at the original start position.
        videoPosition = if (savedInstanceState != null && savedInstanceState.containsKey(keyVideoPosition)) {
            savedInstanceState.getInt(keyVideoPosition)
        } else {
            intent?.getIntExtra(keyVideoPosition, 0)
        }

        initPlayer()
        setPosition()

        findViewById<AppCompatImageView>(R.id.ivCloseVideo)?.setOnClickListener {
            finishActivity()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // currentPosition is a Long in milliseconds narrowed to Int; with no player the position
        // falls back to 0.
        val position = exoPlayer?.player?.let { it.currentPosition.toInt() } ?: 0
        outState.putInt(keyVideoPosition, position)
        videoPosition = position
        exoPlayer?.releasePlayer()
        playerReleased = true
    }

    override fun onRestart() {
        super.onRestart()
        if (playerReleased) {
            playerReleased = false
            initPlayer()
            setPosition()
        }
    }

    /**
     * Builds a new VideoPlayer on each call; if videoUrl is null, no stream is attached to the
     * PlayerView.
     */
    private fun initPlayer() {
        exoPlayer = VideoPlayer(this)
                .apply {
                    showController = true
                }
        exoPlayer?.setOnMediaComplete { finishActivity() }
        exoPlayer?.playback?.let { exoPlayer ->
            videoUrl?.let { exoPlayer.stream(it)?.with(findViewById<PlayerView>(R.id.videoView)) }
        }
    }

    private fun setPosition() {
        exoPlayer?.player?.let {
            videoPosition?.also { videoPosition ->
                it.seekTo(videoPosition.toLong())
            }
        }
    }

    private fun finishActivity() {
        val intent = Intent().apply {
            putExtra(keyVideoId, videoId)
            // The position goes in as a nullable Long, null when there is no player, unlike the
            // Int that start sends.
            putExtra(keyVideoPosition, exoPlayer?.player?.currentPosition)
        }
        exoPlayer?.pause()
        exoPlayer?.releasePlayer()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        finishActivity()
    }

    companion object {

        /**
         * A null videoId is sent as an empty string, and videoPlayerRequestCode identifies the
         * result in the caller.
         */
        fun start(activity: Activity?, videoId: String? = null, videoUrl: String, videoPosition: Int) {
            activity?.startActivityForResult<VideoPlayerActivity>(
                    videoPlayerRequestCode,
                    keyVideoId to videoId.orEmpty(),
                    keyVideoUrl to videoUrl,
                    keyVideoPosition to videoPosition
            )
        }

        const val videoPlayerRequestCode = 2000
        const val keyVideoId = "keyVideoId"
        private const val keyVideoUrl = "keyVideoUrl"
        const val keyVideoPosition = "keyVideoPosition"

    }

}
