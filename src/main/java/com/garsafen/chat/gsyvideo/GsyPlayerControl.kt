/*
 * Wraps one player view so a screen calls startPlay and forwards its pause, resume and destroy to
 * it. The constructor already sets the video and cover, so no separate setup call is needed.
 */
package com.garsafen.chat.gsyvideo

import android.app.Activity
import com.garsafen.base.utils.glide.GlideUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Drives one player view for a screen: its video and cover, then play, pause, resume and release
 * with the screen's lifecycle.
 */
class GsyPlayerControl(
    private val activity: Activity,
    private val videoUrl: String?,
    private val coverUrl: String?,
    private val playerView: StandardGSYVideoPlayer
) {
    init {
        // A null video URL is passed as empty text.
        playerView.setUp(videoUrl.orEmpty(), true)
        GlideUtils.loadImageView(activity, coverUrl, playerView.coverView)
    }

    fun startPlay() {
        playerView.startPlayLogic()
    }

    fun onPause() {
        playerView.onVideoPause()
    }

    fun onResume() {
        playerView.onVideoResume()
    }

    fun onDestroy() {
        playerView.release()
    }
}
