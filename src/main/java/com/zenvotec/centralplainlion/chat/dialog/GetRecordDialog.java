/*
 * Bottom dialog for a microphone grab: a start prompt, then either a success panel with an
 * animated mic icon or a failure panel. The caller shows the dialog, which builds its views in
 * onCreate, then drives it with updateRecordState using 1, 2 or 3 and updateRecordVoice using a
 * level from 1 to 3. isGetRecord, set by those state calls, decides whether a tap on the record
 * area reaches DialogRecordDismissListener.
 */
package com.zenvotec.centralplainlion.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

public class GetRecordDialog extends Dialog {

    /**
     * Kept for Init and updateRecordState, which need it for the inflater, window service and
     * color resources.
     */
    private Context mContext;
    private View mView;
    private TextView mRecordStart;//第一页  点击申请抢麦
    private TextView mRecordContent;//第二页 成功 、失败通知
    private ImageView mRecordIcon;
    private LinearLayout mRecordEnd, mRecord;
    private DialogRecordDismissListener mDialogRecordDismissListener;
    /**
     * Set true by state 2 and false by state 3; state 1 leaves it as it was.
     */
    private boolean isGetRecord = false;//是否抢麦成功

    /**
     * Only stores its arguments; views are created later in onCreate. The listener is called
     * directly once a grab has succeeded, so it must be non-null if the user can tap after that.
     */
    public GetRecordDialog(Context context, DialogRecordDismissListener dialogRecordDismissListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        mDialogRecordDismissListener = dialogRecordDismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after this runs, so both update methods must be called after the dialog
        // has been shown.
        Init(mContext);
    }


    private void Init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_get_record, null);
        mRecordStart = (TextView) mView.findViewById(R.id.tvStart);
        mRecordContent = (TextView) mView.findViewById(R.id.tvContent);
        mRecordIcon = (ImageView) mView.findViewById(R.id.ivRecord);
        mRecordEnd = (LinearLayout) mView.findViewById(R.id.layoutEnd);
        mRecord = (LinearLayout) mView.findViewById(R.id.layoutRecord);
        // A tap does nothing unless the last grab succeeded; the dialog does not dismiss itself,
        // and the listener decides what follows.
        mRecord.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                if(isGetRecord) {
                    mDialogRecordDismissListener.onPressedRecordDismiss();
                }
            }
        });

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // A minimum size equal to the display makes the content cover the whole screen, with
        // bottom gravity anchoring it.
        mView.setMinimumWidth(display.getWidth());
        mView.setMinimumHeight(display.getHeight());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // FLAG_FULLSCREEN hides the status bar while the dialog is up.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(mView);
    }


    /**
     * 更新录音音量图标
     *
     * @param volume
     */
    public void updateRecordVoice(int volume) {
        // Levels outside 1 to 3 leave the icon as it is; for example, 0 or 4 does nothing. Each
        // level replaces the whole background, so it also replaces the animated mic that state 2
        // installs.
        switch (volume) {
            case 1:
                mRecordIcon.setBackgroundResource(R.drawable.btn_get_record_one);
                break;
            case 2:
                mRecordIcon.setBackgroundResource(R.drawable.btn_get_record_two);
                break;
            case 3:
                mRecordIcon.setBackgroundResource(R.drawable.btn_get_record_three);
                break;
        }
    }

    /**
     * 更新录音状态
     *
     * @param status
     */
    public void updateRecordState(int status) {
        // Status 1 shows the start prompt, 2 the success panel and 3 the failure panel; any other
        // value changes nothing.
        switch (status) {
            case 1:
                mRecordStart.setVisibility(View.VISIBLE);
                mRecordEnd.setVisibility(View.GONE);
                break;
            case 2:
                isGetRecord = true;
                mRecordStart.setVisibility(View.GONE);
                mRecordEnd.setVisibility(View.VISIBLE);
                mRecordContent.setText("抢麦成功，点任意处停止说话！");
                mRecordContent.setTextColor(mContext.getResources().getColor(R.color.base_color));
                mRecordIcon.setBackgroundResource(R.drawable.animation_voice_mic);
                // The cast needs animation_voice_mic to inflate to an AnimationDrawable, and
                // start() must follow setBackgroundResource because it acts on the drawable just
                // installed.
                AnimationDrawable animationDrawable = (AnimationDrawable) mRecordIcon.getBackground();
                animationDrawable.start();
                break;
            case 3:
                isGetRecord = false;
                mRecordStart.setVisibility(View.GONE);
                mRecordEnd.setVisibility(View.VISIBLE);
                mRecordContent.setText("抢麦失败，请稍后再试！");
                mRecordContent.setTextColor(mContext.getResources().getColor(R.color.red));
                mRecordIcon.setBackgroundResource(R.drawable.btn_get_record_fail);
                break;
        }
    }

    /**
     * Fired when the user taps the record area after a successful grab.
     */
    public interface DialogRecordDismissListener {
        void onPressedRecordDismiss();
    }

}
