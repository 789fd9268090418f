/*
 * Keeps one MediaPlayer at a time behind a singleton. startPlay releases any old player, prepares
 * the new one asynchronously and, once prepared, starts it, reports start and length, and begins a
 * tick. The tick reports the position every 500 ms while playing. Completion or an error ends in
 * finish(), and stopPlay() ends in release() plus playPause. Both paths stop the tick before
 * freeing the player.
 */
package com.zenvotec.centralplainlion.util.voicemanager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.zenvotec.centralplainlion.util.LogUtil;

/**
 * Plays a voice clip from a file path or a URL and reports its progress to one listener:
 * start, total length, the position twice a second, an interruption by stopPlay(), and the end.
 */
public class VoiceManager {
    private static final long TICK_MS = 500;
    private static VoiceManager sInstance;
    /**
     * Bound to the main looper, so ticks and their playDoing calls run on the UI thread whatever
     * thread started playback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private String mPath;
    private VoicePlayCallBack mCallBack;

    public interface VoicePlayCallBack {
        void playStart();

        /** @param totalLength milliseconds */
        void voiceTotalLength(long totalLength, String filePath);

        /** @param currentLength milliseconds played */
        void playDoing(long currentLength, String filePath);

        void playPause();

        void playFinish();
    }

    public static synchronized VoiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VoiceManager();
        }
        return sInstance;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        mCallBack = callBack;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself only while playing, so the tick chain ends by itself once the player
            // stops or is released.
            if (isPlaying()) {
                if (mCallBack != null) {
                    mCallBack.playDoing(mPlayer.getCurrentPosition(), mPath);
                }
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    /** Stops any clip playing, then plays {@code path}, over and over when {@code looping}. */
    public void startPlay(String path, boolean looping) {
        release();
        mPath = path;
        mPlayer = new MediaPlayer();
        // With looping on, MediaPlayer does not call the completion listener, so such a clip only
        // ends through stopPlay() or an error.
        mPlayer.setLooping(looping);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (mCallBack != null) {
                    mCallBack.playStart();
                    // getDuration() can return -1 when the source has no known length, such as
                    // some streams.
                    mCallBack.voiceTotalLength(mp.getDuration(), mPath);
                }
                // Position reports begin only after start(), so the first tick already sees
                // isPlaying() true.
                mHandler.post(mTick);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("VoiceManager", "play error " + what + " " + mPath);
                finish();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and finish() runs only once.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("VoiceManager", "cannot play " + path + ": " + e);
            finish();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            // The listener gets playPause only when a player exists, so stopping after the clip
            // has finished does nothing.
            release();
            if (mCallBack != null) {
                mCallBack.playPause();
            }
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private void finish() {
        release();
        if (mCallBack != null) {
            mCallBack.playFinish();
        }
    }

    private void release() {
        // The tick is removed first so a queued tick cannot touch a released player. Nulling
        // mPlayer makes isPlaying() return false.
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
