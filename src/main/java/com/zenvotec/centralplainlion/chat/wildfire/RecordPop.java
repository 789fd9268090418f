/*
 * Shows a full-screen popup that records audio through AudioRecordPCM into a new file, counts down
 * the remaining seconds and shows one of eight volume icons, then reports the result to an
 * OnRecordListener. startRecord() creates the recorder and Handler when needed, picks the file
 * path, starts the countdown timer and begins a 100 ms tick loop. Each tick polls the amplitude
 * and times out once maxDuration has passed. stopRecord() can be reached from a timeout, a tap on
 * the container or a dismissal, and isRecording makes it act only once. It stops the recorder,
 * reports success or too-short, dismisses the popup and releases the recorder, handler and timer.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.wildfire.audio.AudioRecordPCM;

import java.io.File;

/**
 * 录音
 */

public class RecordPop extends PopupWindow {
    private static final String TAG = "WF";
    private final Context context;
    private TextView tvCountDown;
    private ImageView stateImageView;
    private OnRecordListener recordListener;
    private AudioRecordPCM recorder;
    private long startTime;
    private Handler handler;
    private boolean isRecording;
    private String currentAudioFile;
    private String uploadAudioFile;

    private String fileType;
    private String mAgcFile,mNSFile,mNSXFile;
    //默认最大录音时长15s
    private int maxDuration = 1000 * 15;
    /**
     * The check is strict, so a recording of exactly 1000 ms still counts as too short.
     */
    private int minDuration = 1000;

    /**
     * Created in countDown() and cancelled and dropped in stopRecord(). It exists only while a
     * recording runs.
     */
    private CountDownTimer mTimer;

    public RecordPop(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.pop_record, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        // Back dismisses a focusable popup; a recording still running stops with it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                stopRecord();
            }
        });
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));

        initView(view);
    }

    private void initView(View view) {
        stateImageView = (ImageView) view.findViewById(R.id.rc_audio_state_image);
        tvCountDown = view.findViewById(R.id.rc_audio_timer);

        // A tap anywhere on the full-screen container ends the recording.
        view.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecord();
            }
        });
    }

    /**
     * 设置最大录音时长（秒）
     *
     * @param speakTime
     */
    public void setSpeekTime(int speakTime) {
        // Zero or a negative value is ignored, which keeps the 15 s default. For example, 30 gives
        // maxDuration 30000 and the label "30秒" until the countdown overwrites it.
        if (speakTime > 0) {
            maxDuration = 1000 * speakTime;
            String time = speakTime + "秒";
            tvCountDown.setText(time);
        }
    }

    public void startRecord() {
        isRecording = true;
        // The recorder and handler are created together and nulled together in stopRecord(), so
        // each recording gets a fresh recorder. new Handler() binds to the calling thread's
        // Looper, so startRecord must be called on a thread that has one.
        if (recorder == null) {
            recorder = new AudioRecordPCM(context);
            handler = new Handler();
        }
        // The path has to exist before recorder.startRecord, which writes to currentAudioFile.
        genAudioFile();
        recorder.startRecord(currentAudioFile);

        if (recordListener != null) {
            recordListener.onRecordStateChanged(RecordState.START);
        }
        // All duration checks, for the timeout and for the too-short test, measure from this
        // moment.
        startTime = System.currentTimeMillis();
        countDown();
        tick();
    }


    /**
     * Reposts itself every 100 ms. The loop ends at the first tick after stopRecord clears
     * isRecording, or when handler is null.
     */
    private void tick() {
        if (!isRecording) {
            return;
        }
        // Polled, so the timeout fires up to one tick late. With the 15000 ms default it fires on
        // the first tick past 15000 ms, around 15.1 s.
        if (System.currentTimeMillis() - startTime > maxDuration) {
            timeout();
        }
        //更新音量
        updateVolume();
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tick();
                }
            }, 100);
        }
    }

    /**
     * TO_TIMEOUT is reported before stopRecord. The listener therefore sees the timeout before
     * onRecordSuccess.
     */
    private void timeout() {
        if (recordListener != null) {
            recordListener.onRecordStateChanged(RecordState.TO_TIMEOUT);
        }
        stopRecord();
    }

    private void stopRecord() {
        if (!isRecording) {
            return;
        }
        // Cleared first: the dismiss() below calls stopRecord again through the dismiss listener.
        isRecording = false;
        if (recorder != null) {
            recorder.stopRecord();
        }
        if (recordListener != null) {
            // Elapsed time since startRecord. For example, 2750 ms passes the 1000 ms minimum.
            long d = System.currentTimeMillis() - startTime;
                if (d > minDuration) {
                    // The cast applies to d before the division, so the whole-second count is
                    // truncated: 2750 ms reports 2.
                    recordListener.onRecordSuccess(currentAudioFile, uploadAudioFile, (int) d / 1000);
                    dismiss();
                } else {
                    //录音时间过短
                recordListener.onRecordFail("录音时间过短！");
                // On failure the popup stays up for one second before closing. The dismiss
                // listener then calls stopRecord again, which returns at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
            }
        } else {
            // With no listener there is nothing to report, so the popup just closes.
            dismiss();
        }
        // Dropped so that the next startRecord builds a new recorder and handler.
        recorder = null;
        handler = null;
        mTimer.cancel();
        mTimer = null;
    }

    private void countDown() {
        // One extra second is added, so the first onTick, which fires right after start with just
        // under 16000 ms left, shows "15秒" for the 15 s default.
        long timeMil = maxDuration + 1000;
        mTimer = new CountDownTimer(timeMil, 1000) {

            @Override
            public void onTick(long ms) {
                tvCountDown.setText(ms / 1000 + "秒");
            }

            @Override
            public void onFinish() {
            }

        }.start();
    }

    private void genAudioFile() {
        // The file name is the current time in milliseconds, under an "audio" folder in the app's
        // files directory.
        String name = System.currentTimeMillis() + "";
        File cacheDir = new File(context.getFilesDir(), "audio");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        File audioCacheFile = new File(cacheDir, name);
        // The extension is appended only when setFileType gave a non-empty type. Otherwise the
        // file has no extension.
        if (!TextUtils.isEmpty(fileType)) {
            audioCacheFile = new File(cacheDir, name + "." + fileType);
        }
        currentAudioFile = audioCacheFile.getAbsolutePath();
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    private void WebRtcAgc() {
    }


    //update volume icon
    private void updateVolume() {
        if (recorder == null) {
            return;
        }
        int amplitude = recorder.getMaxAmplitude();
        // Integer scaling of an amplitude in 0..32767 to a step from 0 to 7. For example, 12000 *
        // 8 / 32768 = 2, which shows ic_volume_3.
        int val = amplitude * 8 / 32768; //按振幅分为八档，对应八张图
        switch (val) {
            case 0:
                stateImageView.setImageResource(R.drawable.ic_volume_1);
                break;
            case 1:
                stateImageView.setImageResource(R.drawable.ic_volume_2);
                break;
            case 2:
                stateImageView.setImageResource(R.drawable.ic_volume_3);
                break;
            case 3:
                stateImageView.setImageResource(R.drawable.ic_volume_4);
                break;
            case 4:
                stateImageView.setImageResource(R.drawable.ic_volume_5);
                break;
            case 5:
                stateImageView.setImageResource(R.drawable.ic_volume_6);
                break;
            case 6:
                stateImageView.setImageResource(R.drawable.ic_volume_7);
                break;
            // Covers step 7 and any larger value.
            default:
                stateImageView.setImageResource(R.drawable.ic_volume_8);
                break;
        }

    }

    public void setRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Receives the state changes, the file path with its whole-second duration, and a failure
     * message.
     */
    public interface OnRecordListener {
        void onRecordStateChanged(RecordState newSate);

        void onRecordSuccess(String audioFile, String uploadAudioFile, int duration);

        void onRecordFail(String error);
    }


    /**
     * Within this class only START and TO_TIMEOUT are ever sent.
     */
    public enum RecordState {
        START,
        RECORDING,
        TO_CANCEL,
        TO_TIMEOUT,
    }
}
