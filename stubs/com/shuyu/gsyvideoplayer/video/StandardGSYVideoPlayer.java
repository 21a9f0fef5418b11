package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Stand-in for GSYVideoPlayer's player view (GSYVideoPlayer is not served, and a player is a
 * renderer): hands the video on to Android's own VideoView, with the cover image above it until
 * playing starts.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView coverView;
    private String url;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The video to play, looped when [loop] is true. */
    public void setUp(String url, boolean loop) {
        this.url = url;
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(player -> player.setLooping(loop));
    }

    public String getUrl() {
        return url;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void startPlayLogic() {
        coverView.setVisibility(GONE);
        videoView.start();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }
}
