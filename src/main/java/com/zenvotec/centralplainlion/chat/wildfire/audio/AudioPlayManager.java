/*
 * Plays one voice message at a time through a single shared MediaPlayer and ties playback to
 * transient audio focus. startPlay first ends any current playback, then takes focus and builds
 * and starts a new player. Completion, stopPlay, focus loss and failed starts all end in release,
 * which frees the player, gives up focus and clears the uri, listener and pause flag. Because of
 * that, each path copies the listener into a local before release and calls it afterwards.
 */
package com.zenvotec.centralplainlion.chat.wildfire.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zenvotec.centralplainlion.util.LogUtil;

/**
 * Plays one voice message at a time. Starting another stops the one playing; the listener of
 * each hears its start, stop, completion, a failure, or the loss of audio focus to another app.
 */
public class AudioPlayManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Created eagerly, so every caller in the process shares this one player state.
     */
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer mPlayer;
    private Uri mUri;
    private IAudioPlayListener mListener;
    private AudioManager mAudioManager;
    /**
     * Set only by pause and cleared by continuePlay or release, because isPlaying turns false
     * while paused.
     */
    private boolean mPaused;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        // Runs first so the previous listener hears onStop with its own uri before the fields are
        // overwritten.
        stopPlay();
        mUri = uri;
        mListener = listener;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        // The completion listener copies the uri and listener before release clears them, then
        // reports onComplete with the finished uri.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Uri done = mUri;
                IAudioPlayListener l = mListener;
                release();
                if (l != null) {
                    l.onComplete(done);
                }
            }
        });
        try {
            mPlayer.setDataSource(context, uri);
            // prepare is synchronous and runs on the calling thread, and setDataSource, prepare
            // and start all sit in one try block.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            LogUtil.e("WF", "play failed: " + e);
            // On failure the player is released and focus abandoned; the caller's listener gets
            // onException and never onStart.
            release();
            if (listener != null) {
                listener.onException();
            }
            return;
        }
        // onStart is reached only after start succeeded.
        if (listener != null) {
            listener.onStart(uri);
        }
    }

    public void stopPlay() {
        // Does nothing when no player exists, so the call inside startPlay is harmless the first
        // time.
        if (mPlayer == null) {
            return;
        }
        Uri stopped = mUri;
        IAudioPlayListener l = mListener;
        mPlayer.stop();
        release();
        if (l != null) {
            l.onStop(stopped);
        }
    }

    public void pause() {
        if (isPlaying()) {
            // Pausing while already paused does nothing, because isPlaying is false then.
            mPlayer.pause();
            mPaused = true;
        }
    }

    public void continuePlay() {
        // Resumes only a pause made through pause(), not a stopped or released player.
        if (mPaused && mPlayer != null) {
            mPlayer.start();
            mPaused = false;
        }
    }

    public boolean isPause() {
        return mPaused;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent or transient loss stops playback. Ducking and focus gain are ignored.
        if ((focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) && mPlayer != null) {
            // The listener is copied first because stopPlay ends in release, which nulls
            // mListener. The listener therefore hears onStop and then onLossFocus.
            IAudioPlayListener l = mListener;
            stopPlay();
            if (l != null) {
                l.onLossFocus();
            }
        }
    }

    /**
     * The end point of every path: after it, mPlayer is null, so isPlaying is false and stopPlay
     * does nothing.
     */
    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
        mUri = null;
        mListener = null;
        mPaused = false;
    }
}
