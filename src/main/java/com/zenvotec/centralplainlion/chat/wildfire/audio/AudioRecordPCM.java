/*
 * Records raw 16 kHz mono 16-bit PCM from the microphone into a file on a background thread.
 * startRecord signals any running RecordThread to stop and launches a fresh one for the given
 * file. stopRecord raises the same flag and drops the reference. The thread sees the flag only
 * after its current blocking read, then stops and releases the recorder and closes the file.
 * Losing audio focus permanently routes through stopRecord.
 */
package com.zenvotec.centralplainlion.chat.wildfire.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecordPCM implements AudioManager.OnAudioFocusChangeListener {
	/**
	 * With 16-bit mono samples this rate yields 32000 bytes of PCM per second of recording.
	 */
	private int frequence = 16000;// 频率
	private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	private String mutputAudioFile;
	private Context context;
	private AudioRecord mAudioRecord;
	private RecordThread mRecordThread;
	private AudioManager audioManager;
	private AudioFocusRequest audioFocusRequest;
	private boolean isRecording;

	public AudioRecordPCM(Context context) {
		this.context = context;
	}

	/**
	 * 开始录音
	 * 
	 */
	public void startRecord(String audioFileName) {
		Log.e("WF","startRecord");
		// The old thread is only flagged, not joined, so it may still finish its last read and
		// close its file after the new thread has started.
		if (mRecordThread != null && !mRecordThread.isStop) {
			mRecordThread.stopRecord();
		}

		mRecordThread = new RecordThread(audioFileName);
		mRecordThread.start();
	}

	/**
	 * 结束录音
	 * 
	 */
	public void stopRecord() {
		if (mRecordThread != null && !mRecordThread.isStop) {
			mRecordThread.stopRecord();
		}
		mRecordThread = null;
	}

	public int getMaxAmplitude() {
		return 0;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Only permanent focus loss stops recording; transient loss codes leave it running.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {// 失去了Audio Focus，停止录音
			stopRecord();
		}
	}

	private class RecordThread extends Thread {
		/**
		 * volatile lets the flag set from the caller's thread reach the run loop without locking.
		 */
		volatile boolean isStop = false;
		String outputAudioFile = "";

		public RecordThread(String audioFileName) {
			outputAudioFile = audioFileName;
		}

		@Override
		public void run() {
			DataOutputStream dos = null;
			AudioRecord audioRecord = null;
			try {
				dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outputAudioFile)));

				// The buffer and each read use the platform minimum for these settings; if this
				// returns a negative error code, the AudioRecord constructor throws and the catch
				// below logs it.
				int dataSize = AudioRecord.getMinBufferSize(frequence, channelConfig, audioEncoding);
				Log.i("WF", "RecordTask: dataSize=" + dataSize);
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequence, channelConfig, audioEncoding, dataSize);
				audioRecord.startRecording();
				byte[] data = new byte[dataSize];
				AudioRecord.getMinBufferSize(frequence, channelConfig, audioEncoding);
				int bufPos = 0;
				// The flag is checked only between reads, so stopping waits for at most one
				// blocking read.
				while (!isStop) {
					int readSize = audioRecord.read(data, 0, dataSize);
					dos.write(data, 0, readSize);
					bufPos++;
				}

				audioRecord.stop();
				audioRecord.release();

				dos.flush();
				dos.close();
				// 打印录制完成信息
				Log.i("WF", "Record Finish");
				Log.v("WF", "Path: " + outputAudioFile);
				// Logged size assumes every read filled the buffer: with a dataSize of 1280, 100
				// loops log 128000 bytes.
				Log.v("WF", "Size: " + (bufPos * dataSize));

			} catch (Exception e) {
				Log.e("WF", "Record Exception: " + e.getMessage());
			} finally {
				// Runs on both paths, so after a normal finish the recorder is released and the
				// stream closed a second time; after an exception it is the only cleanup.
				if (audioRecord != null) {
					audioRecord.release();
				}
				if (dos != null) {
					try {
						dos.close();
					} catch (IOException ignored) {
					}
				}
			}
		}

		public void stopRecord() {
			isStop = true;
		}
	};

	public interface OnRecordError {
		public void onError(String errorMessage);
	}
}
