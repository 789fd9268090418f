/*
 * Full-screen popup that records a voice clip with AudioRecordPCM into app-private storage, shows
 * the elapsed seconds and a volume icon, and reports the result to a RecordPop.OnRecordListener.
 * startRecord creates the recorder and handlers when needed, picks the file paths and starts
 * recording. It then runs two main-thread loops: a one-second counter and a 100 ms tick that reads
 * the amplitude and enforces the 60 s limit. Recording ends in stopRecord, reached by tapping the
 * container, by dismissing the popup or by the limit. stopRecord reports success or failure,
 * dismisses, and nulls the recorder, handlers and counter so the next startRecord rebuilds them.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.wildfire.RecordPop;
import com.zenvotec.centralplainlion.chat.wildfire.audio.AudioRecordPCM;
import com.zenvotec.centralplainlion.util.LogUtil;

import java.io.File;

public class UnionRecordPop extends PopupWindow {

    private static final String TAG = "WF";
    private RecordPop.OnRecordListener recordListener;
    private AudioRecordPCM recorder;
    private String currentAudioFile;
    private String uploadAudioFile;
    private String fileType;
    /**
     * Start time of the current recording in milliseconds; the 60 s limit and the reported length
     * are both measured from it.
     */
    private long startTime;
    private boolean isRecording;
    /**
     * Limits in milliseconds: tick stops a recording once it passes maxDuration, and stopRecord
     * counts it as a success only when it is strictly longer than minDuration.
     */
    private int maxDuration = 60 * 1000;
    private int minDuration = 1000;

    private ImageView stateImageView;
    private Context context;
    private Handler handler;
    private Runnable runnable;
    private TextView tvCountDown;

    private Handler mCountHandler;
    /**
     * Seconds shown in tvCountDown; both countDown and stopRecord reset it to 0.
     */
    private int mCount = 0;

    public UnionRecordPop(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.union_pop_record, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        // Back dismisses a focusable popup; a recording still running stops with it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                stopRecord();
            }
        });
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent_double));
        getBackground().setAlpha(255);

        initView(contentView);
    }

    private void initView(View contentView) {
        stateImageView = contentView.findViewById(R.id.rc_audio_state_image);
        tvCountDown = contentView.findViewById(R.id.rc_audio_timer);
        // A tap anywhere on the full-screen container ends the recording.
        contentView.findViewById(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecord();
            }
        });

    }

    public void startRecord() {
        this.isRecording = true;
        // The recorder and the tick handler are created together and nulled together in
        // stopRecord, so a non-null recorder implies a handler for tick and for the
        // short-recording delay.
        if (recorder == null) {
            recorder = new AudioRecordPCM(context);
            handler = new Handler();
        }

        if (mCountHandler == null) {
            mCountHandler = new Handler();
        }

        // The counter runnable reposts itself every second until stopRecord removes it; a new one
        // is built after each stop because stopRecord nulls it.
        if (runnable == null) {
            tvCountDown.setText(mCount + "秒");
            runnable = new Runnable() {
                @Override
                public void run() {
                    mCount++;
                    tvCountDown.setText(mCount + "秒");
                    LogUtil.d(mCount + "秒");
                    mCountHandler.postDelayed(this, 1000);
                }
            };
        }

        // Must run before the recorder starts, because it sets the currentAudioFile path passed to
        // it.
        genAudioFile();

        recorder.startRecord(currentAudioFile);

        if (recordListener != null) {
            recordListener.onRecordStateChanged(RecordPop.RecordState.START);
        }

        // Taken after the recorder has started, so setup time does not count toward either limit.
        startTime = System.currentTimeMillis();

        countDown();
        tick();
    }

    /**
     * Self-scheduling 100 ms loop that checks the limit, refreshes the volume icon and posts the
     * next pass. It ends when isRecording is false or handler is null. After a timeout, stopRecord
     * has already nulled recorder and handler, so updateVolume returns early and nothing is
     * reposted.
     */
    private void tick() {
        if (isRecording) {
            if (System.currentTimeMillis() - startTime > maxDuration) {
                // timeout
                timeout();
            }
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
    }

    /**
     * Reached from tick once elapsed time exceeds maxDuration; it notifies the listener and then
     * stops through the normal path.
     */
    private void timeout() {
        if (recordListener != null) {
            recordListener.onRecordStateChanged(RecordPop.RecordState.START);
        }
        stopRecord();
    }

    public void stopRecord() {
        if (!isRecording) {
            return;
        }
        // Cleared first: the dismiss() below calls stopRecord again through the dismiss listener.
        isRecording = false;
        LogUtil.d("stopRecord");
        // Stops the seconds counter; the tick loop ends by itself once it sees isRecording is
        // false.
        if (mCountHandler != null && runnable != null) {
            mCountHandler.removeCallbacks(runnable);
        }
        if (recorder != null) {
            recorder.stopRecord();
        }

        if (recordListener != null) {
            // Example: 2500 ms passes the strict check against 1000 and is reported as 2 seconds,
            // because the integer division truncates. A recording of exactly 1000 ms counts as too
            // short.
            long recordTime = System.currentTimeMillis() - startTime;
            if (recordTime > this.minDuration) {
                recordListener.onRecordSuccess(currentAudioFile, uploadAudioFile,
                        (int) recordTime / 1000);
                dismiss();
            } else {
                recordListener.onRecordFail("录音时间过短！");
                // Keeps the popup up for one second after the failure callback before closing; the
                // posted runnable still runs even though the handler field is cleared below.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
            }
        } else {
            // With no listener, the popup closes without any length check.
            dismiss();
        }

        // Cleared so the next startRecord creates a new recorder, handlers and counter runnable.
        recorder = null;
        handler = null;
        mCountHandler = null;
        runnable = null;
        mCount = 0;
    }

    /**
     * 录音秒数计时，每秒加一
     */
    private void countDown() {
        mCount = 0;
        // The first increment comes one second after start, so the label changes from 0 to 1 after
        // a full second.
        mCountHandler.postDelayed(runnable, 1000);
    }

    /**
     * Both paths share one name taken from the current time in milliseconds. With name 12345 and
     * fileType amr, the recording path is files/audio/12345.amr and the upload path is
     * files/upload/12345. Without a fileType the recording path has no extension either. Only
     * paths are set here; no file is created.
     */
    private void genAudioFile() {
        String name = "" + System.currentTimeMillis();
        File dir = new File(context.getFilesDir(), "audio");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File dirFile = new File(dir, name);
        if (!TextUtils.isEmpty(fileType)) {
            dirFile = new File(dir, name + "." + fileType);
        }
        currentAudioFile = dirFile.getAbsolutePath();

        File uploadDir = new File(context.getFilesDir(), "upload");
        if (!uploadDir.exists()) {
            uploadDir.mkdir();
        }
        File uploadFile = new File(uploadDir, name);
        uploadAudioFile = uploadFile.getAbsolutePath();
    }

    /**
     * Takes effect only for recordings started after this call, since the name is built in
     * startRecord.
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    private void updateVolume() {
        if (recorder == null) {
            return;
        }
        // Integer scaling maps the amplitude into eight steps of 4096 each. For example, 0 to 4095
        // gives 0 and the first icon, 12000 gives 96000 / 32768 = 2 and the third icon, and 28672
        // or more gives 7, which falls to the default eighth icon.
        int amplitude = recorder.getMaxAmplitude();
        // 0 - 32768
        // max 8, min 1
        int state = 8 * amplitude / 32768;
        switch (state) {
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
            default:
                stateImageView.setImageResource(R.drawable.ic_volume_8);
                break;
        }
    }

    /**
     * The listener hears START when recording begins and on timeout. It then gets either
     * onRecordSuccess, with both paths and whole seconds, or onRecordFail.
     */
    public void setRecordListener(RecordPop.OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }
}
