// Stand-in for GSYVideoPlayer 6.x (not served in a fitting version): the player view. Decoding and rendering are a device here.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Keeps the url and the play state. The start button ("播放"/"暂停") plays, pauses and resumes;
 * the first play reports onPrepared. The fullscreen state is left through the back button or a
 * turn to portrait, which reports onQuitFullscreen; in fullscreen the lock button toggles the lock.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    private static final int NORMAL = 0, PLAYING = 2, PAUSE = 5;
    private final TextView mTitle;
    private final ImageView mBack;
    private final ImageView mFullscreen;
    private final TextView mStart;
    private final TextView mLock;
    private final FrameLayout mThumb;
    private String mUrl;
    private int mState = NORMAL;
    private boolean mIfCurrentIsFullscreen;
    private boolean mLocked;
    private GSYSampleCallBack mCallBack;
    private LockClickListener mLockClickListener;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumb = new FrameLayout(context);
        addView(mThumb, new LayoutParams(-1, -1));
        LinearLayout top = new LinearLayout(context);
        mBack = new ImageView(context);
        mBack.setOnClickListener(v -> quitFullscreen());
        top.addView(mBack);
        mTitle = new TextView(context);
        top.addView(mTitle);
        addView(top, new LayoutParams(-1, -2, Gravity.TOP));
        mStart = new TextView(context);
        mStart.setText("播放");
        mStart.setOnClickListener(v -> {
            if (mState == PLAYING) {
                onVideoPause();
            } else if (mState == PAUSE) {
                onVideoResume(false);
            } else if (mUrl != null) {
                setState(PLAYING);
                if (mCallBack != null) {
                    mCallBack.onPrepared(mUrl);
                }
            }
        });
        addView(mStart, new LayoutParams(-2, -2, Gravity.CENTER));
        mLock = new TextView(context);
        mLock.setText("锁");
        mLock.setVisibility(GONE);
        mLock.setOnClickListener(v -> {
            mLocked = !mLocked;
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLocked);
            }
        });
        addView(mLock, new LayoutParams(-2, -2, Gravity.START | Gravity.CENTER_VERTICAL));
        mFullscreen = new ImageView(context);
        addView(mFullscreen, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * cacheWithPlay is ignored here, unlike GSYVideoPlayer, where true plays the url through a
     * local caching proxy.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle.setText(title);
        setState(NORMAL);
    }

    public void setThumbImageView(View view) {
        mThumb.removeAllViews();
        if (view != null) {
            mThumb.addView(view, new LayoutParams(-1, -1));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    private void setState(int state) {
        mState = state;
        mStart.setText(state == PLAYING ? "暂停" : "播放");
        mThumb.setVisibility(state == NORMAL ? VISIBLE : GONE);
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public ImageView getBackButton() {
        return mBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreen;
    }

    public void onVideoPause() {
        if (mState == PLAYING) {
            setState(PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (mState == PAUSE) {
            setState(PLAYING);
        }
    }

    public void release() {
        setState(NORMAL);
    }

    /**
     * Returns this same view and only marks it fullscreen, unlike GSYVideoPlayer, which builds a
     * new player view in the window's decor view and returns that one; getCurrentPlayer()
     * therefore also always returns this view in the stub.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        mLock.setVisibility(VISIBLE);
        return this;
    }

    private void quitFullscreen() {
        if (mIfCurrentIsFullscreen) {
            mIfCurrentIsFullscreen = false;
            mLock.setVisibility(GONE);
            if (mCallBack != null) {
                mCallBack.onQuitFullscreen(mUrl);
            }
        }
    }

    /** A turn to landscape enters fullscreen and a turn to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            quitFullscreen();
        }
    }
}
