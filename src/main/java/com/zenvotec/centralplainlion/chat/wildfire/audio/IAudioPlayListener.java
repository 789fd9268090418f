/*
 * Callbacks for audio playback: start, stop and completion for a Uri, loss of audio focus, and
 * failure.
 */
package com.zenvotec.centralplainlion.chat.wildfire.audio;

import android.net.Uri;

/**
 * 音频播放监听器
 */
public interface IAudioPlayListener {

	void onStart(Uri uri);

	void onStop(Uri uri);

	void onComplete(Uri uri);

	void onLossFocus();

	void onException();
}
