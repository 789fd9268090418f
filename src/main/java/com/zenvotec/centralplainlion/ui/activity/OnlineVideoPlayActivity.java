/*
 * Plays a video url in a VideoView and keeps the place across pauses. onPause stores the current
 * position and pauses; onResume seeks back there and restarts; onDestroy stops playback. Every
 * lifecycle hook checks the view for null, because the screen may close before it is set up.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;

/**
 * 视频播放: streams the video at the extra BUNDLE_VIDEO_PATH (a post's or a help request's video
 * url) with the standard play controls. Without a path the screen closes.
 */
public class OnlineVideoPlayActivity extends BaseActivity {
    /**
     * Stays null when the screen closes for lack of a path.
     */
    private VideoView mVideoView;
    /**
     * Milliseconds into the video at the last pause; 0 until a pause records progress.
     */
    private int mPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_video_play;
    }

    @Override
    protected String getHeaderTitle() {
        return "视频播放";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        String path = getIntent().getStringExtra("BUNDLE_VIDEO_PATH");
        if (TextUtils.isEmpty(path)) {
            // Returning here leaves mVideoView null, which the lifecycle hooks below guard
            // against.
            finish();
            return;
        }
        mVideoView = findViewById(R.id.video_view);
        // Attaches play, pause and seek controls shown over the video.
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Read before pause() so the stored position is where the user was watching.
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPosition stays 0 until a pause records progress, so this only restarts playback after
        // such a pause; for example, a pause at 42000 ms resumes at 42000 ms.
        if (mVideoView != null && mPosition > 0) {
            mVideoView.seekTo(mPosition);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // Stops playback before the screen goes away.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
