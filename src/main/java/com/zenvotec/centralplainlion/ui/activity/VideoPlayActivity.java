/*
 * Plays one video whose file path or content URI arrives as an intent extra, using a VideoView
 * with a MediaController. onStart loads and starts the video, and onPause records the position and
 * pauses. onResume seeks back to that position, and onStop ends playback, so these lifecycle
 * methods share mPositionWhenPaused. When playback finishes, a play button appears; tapping it
 * starts the video again and hides the button. The screen closes on an empty path, on the back
 * control or on the back key.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvotec.centralplainlion.R;

/**
 * 播放视频的Activity
 */
public class VideoPlayActivity extends AppCompatActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, View.OnClickListener {
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    private Unbinder mUnbinder;
    private MediaController mMediaController;
    /**
     * A value of -1 means no position is saved; onPause stores the playback position in
     * milliseconds, and onResume uses it up.
     */
    private int mPositionWhenPaused = -1;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate and setContentView, so the
        // window is configured before any content is laid out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    /**
     * The listeners are attached here, before onStart sets the video source, so they are already
     * in place for the first load.
     */
    private void init() {
        mMediaController = new MediaController(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setMediaController(mMediaController);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start because onStop stops playback. A null or empty path closes the
        // screen.
        videoPath = getIntent().getStringExtra("BUNDLE_VIDEO_PATH");

        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }

        // A content URI is passed as a Uri only on Android Q and later; every other path, and any
        // content URI on an older version, goes through setVideoPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isContent(videoPath)) {
            mVideoView.setVideoURI(Uri.parse(videoPath));
        } else {
            mVideoView.setVideoPath(videoPath);
        }
        /**
         * 调用VideoView的start()方法来播放视频
         */
        mVideoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 先获取停止播放时的位置，以便在resume方法中继续播放
         */
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        /**
         * 暂停VideoView的播放
         */
        mVideoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        /**
         * 停止VideoView的播放
         */
        mVideoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaController = null;
        mVideoView = null;
        mIvPlay = null;
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a stop, onStart has already reloaded and started the video; after a pause alone,
        // start() resumes it. For example, after a pause at 12000
        // ms this seeks to 12000 and then resets to -1, so a resume without a pause does not seek
        // again.
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mVideoView.start();
            mPositionWhenPaused = -1;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mIvPlay != null) {
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pictureLeftBack:
                onBackPressed();
                break;
            case R.id.iv_play:
                mVideoView.start(); // 开始播放视频
                mIvPlay.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that a request for the audio service is answered by the
        // application context instead of this activity; every other service lookup goes through
        // the wrapped context unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Info code 3 makes the video view's background transparent and marks the event as
        // handled; every other code returns false and is left to the default handling.
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            if (what == 3) {
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false leaves the error unconsumed, so VideoView applies its own error
        // handling.
        return false;
    }

    /**
     * Taps on the play button and on the back control arrive here: the play button starts the
     * video and hides itself, and the back control finishes the activity.
     */
    @OnClick({R.id.iv_play, R.id.pictureLeftBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                mVideoView.start(); // 开始播放视频
                mIvPlay.setVisibility(View.INVISIBLE);
                break;
            case R.id.pictureLeftBack:
                finish();
                break;
        }

    }

    private boolean isContent(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return path.startsWith("content://");
    }
}
