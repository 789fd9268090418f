/*
 * Bottom sheet offering two share targets, one per image button. Its views are built in onCreate;
 * each tap dismisses the dialog and then calls the matching listener if one was given. The sheet
 * spans the display width, and its height comes from the layout.
 */
package com.zenvotec.centralplainlion.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.YXOnClickListener;

public class ShareCommandDialog extends Dialog {

    private View mView;
    private Context mContext;
    private UserListener mUserListener;
    private WeChatListener mWeChatListener;
    public ShareCommandDialog(Context context,UserListener userListener,WeChatListener weChatListener) {
        super(context,R.style.ActionSheetDialogStyle);
        mUserListener=userListener;
        mWeChatListener=weChatListener;
        mContext = context;
        // The back key or an outside tap can close the sheet without firing either callback.
        setCancelable(true);
    }


    private void Init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_share_command, null);
        ImageView ivUser=(ImageView)mView.findViewById(R.id.iv_user);
        ImageView ivWechat=(ImageView)mView.findViewById(R.id.iv_wechat);
        ivUser.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                // The dialog is already closing when the callback runs; with a null listener, a
                // tap only closes it.
                dismiss();
                if(mUserListener!=null){
                    mUserListener.onUserClick();
                }
            }
        });
        ivWechat.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                dismiss();
                if(mWeChatListener!=null){
                    mWeChatListener.onWeChatClick();
                }
            }
        });

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Only the width is forced to the display size, so unlike GetRecordDialog the height wraps
        // the layout.
        mView.setMinimumWidth(display.getWidth());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(mView);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are created here, so the click listeners are in place only once the dialog has
        // been shown.
        Init(mContext);
    }

    /**
     * Called after the dialog dismisses when the user icon is tapped.
     */
    public interface UserListener{
        void  onUserClick();
    }
    /**
     * Called after the dialog dismisses when the WeChat icon is tapped.
     */
    public interface WeChatListener{
        void onWeChatClick();
    }

}
