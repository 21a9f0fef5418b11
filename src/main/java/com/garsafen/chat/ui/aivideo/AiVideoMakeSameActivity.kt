/*
 * Shows one video square item on a detail screen and plays it with GsyPlayerControl. Callers open
 * it through start, which puts the item into the intent. initView reads the item back, copies its
 * video URL, cover URL and id, then builds and starts the player, whose pause, resume and destroy
 * follow the activity lifecycle.
 */
package com.garsafen.chat.ui.aivideo

import android.content.Context
import android.content.Intent
import com.obrovan.yinghuoo.R
import com.obrovan.yinghuoo.databinding.ActivityAiVideoMakeSameBinding
import com.gyf.immersionbar.ImmersionBar
import com.garsafen.base.BaseActivity
import com.garsafen.chat.bean.AiVideoSquareBean
import com.garsafen.chat.gsyvideo.GsyPlayerControl
import com.garsafen.chat.ui.video.MakeVideoViewModel

class AiVideoMakeSameActivity : BaseActivity<ActivityAiVideoMakeSameBinding, MakeVideoViewModel>() {

    companion object {
        fun start(context: Context, bean: AiVideoSquareBean.VideoSquareBean) {
            // The bean goes under "video_square_bean", the key initView reads back with
            // getSerializableExtra.
            context.startActivity(Intent(context, AiVideoMakeSameActivity::class.java).putExtra("video_square_bean", bean))
        }
    }

    private var videoId = 0
    private var videoUrl = ""
    private var coverUrl = ""
    lateinit var gsyVideoPlayer: GsyPlayerControl

    override fun getLayoutId(): Int {
        // Sets dark status bar icons each time the layout id is requested.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        return R.layout.activity_ai_video_make_same
    }

    override fun initView() {
        val titleBar = mDataBinding.titleBar
        titleBar.setTitleBarBackgroundColor("#00151822")
        titleBar.setTitleTextColor(R.color.theme_font_color)
        titleBar.setTitle("视频详情")
        // Without the extra, the activity finishes and returns before the player is created. An
        // extra of another type leaves the URLs empty and the id at 0.
        val videoSquareBean: Any = intent.getSerializableExtra("video_square_bean") ?: run {
            this.finish()
            return
        }
        if (videoSquareBean is AiVideoSquareBean.VideoSquareBean) {
            videoUrl = videoSquareBean.videoUrl ?: ""
            coverUrl = videoSquareBean.coverUrl ?: ""
            videoId = videoSquareBean.id
        }
        gsyVideoPlayer = GsyPlayerControl(this, videoUrl, coverUrl, mDataBinding.gsyVideo)
        gsyVideoPlayer.startPlay()
        mDataBinding.tvMakeSame.setOnClickListener {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers the early finish in initView, where gsyVideoPlayer is
        // never assigned.
        if (::gsyVideoPlayer.isInitialized) gsyVideoPlayer.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        gsyVideoPlayer.onPause()
    }

    override fun onResume() {
        super.onResume()
        gsyVideoPlayer.onResume()
    }


}
