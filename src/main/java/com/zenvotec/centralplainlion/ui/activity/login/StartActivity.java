/*
 * Launch screen that first makes sure the privacy policy has been accepted, then records any
 * deep-link parameters from the launching URI. After a two-second wait on a background thread, it
 * opens the main, authentication or login screen depending on the stored login state. initData
 * chooses between the policy dialog and normalStep; accepting in the dialog stores the flag and
 * runs normalStep, while declining exits the app. Deep-link values are written both to AppSpUtil
 * and to fields that StartThread later packs into a Bundle. mIsFirstStartFlag and mPressPolicy
 * together decide whether a later resume closes the app.
 */
package com.zenvotec.centralplainlion.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.App;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.webView.WebViewActivity;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.AppStackManager;
import com.zenvotec.centralplainlion.util.LogUtil;

public class StartActivity extends BaseActivity {

    /** 是否第一次启动标志位 */
    private boolean mIsFirstStartFlag = false;
    /**
     * Query parameters of the launching URI. They are null when no data URI was present and are
     * still put into the Bundle in that case.
     */
    private String mType;
    private String mId;
    /**
     * Set to true only when the launching intent carried a data URI.
     */
    private boolean deepLink = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        //未签署隐私政策，提醒函
        if (AppSpUtil.getPolicy() != 1) {
            // Any stored value other than 1 shows the dialog; the value 1 is written by the
            // dialog's confirm button.
            showPolicyDialog(savedInstanceState);
        } else {
            normalStep(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag. Any later resume finishes the activity and ends the
        // whole process, unless mPressPolicy is set; the policy links set it before opening their
        // web page.
        if (!mIsFirstStartFlag) {
            mIsFirstStartFlag = true;
        } else {
            if(!mPressPolicy){
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 取出异常退出保存的数据
        mIsFirstStartFlag = savedInstanceState.getBoolean("firstStartFlag");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 异常退出保存数据
        outState.putBoolean("firstStartFlag", mIsFirstStartFlag);
    }

    /**
     * Set when a policy link is tapped and cleared on accept, so returning from the web page does
     * not take the exit path in onResume.
     */
    private boolean mPressPolicy = false;

    /**
     * 第一次启动隐私政策
     */
    private void showPolicyDialog(final Bundle savedInstanceState) {
        CommonDialog commonDialog = new CommonDialog(this);
        // The dialog cannot be cancelled, so the user has to press a button. Confirm stores the
        // acceptance and continues; cancel exits through AppStackManager.
        commonDialog.initDialog(new CommonDialog.ConfirmListener() {

            @Override
            public void onClick() {
                mPressPolicy = false;
                AppSpUtil.setPolicy(1);
                normalStep(savedInstanceState);
            }
        }, new CommonDialog.CancelListener() {
            @Override
            public void onClick() {
                AppStackManager.getAppStackManager().AppExit(StartActivity.this);
            }
        });
        commonDialog.setDialogTitle("温馨提示");

        commonDialog.setConfirmBtnText("同意并继续");
        commonDialog.setConfirmBtnTextColor(getResources().getColor(R.color.green));
        commonDialog.setCancelBtnText("不同意");
        commonDialog.setCancelable(false);
        commonDialog.show();
        // The link text is inflated separately and added to the dialog after show(), so its two
        // TextViews get their own listeners here.
        final View view = View.inflate(this, R.layout.layout_chat_text, null);
        TextView tvSP = (TextView) view.findViewById(R.id.tv_service_protocol);
        TextView tvPP = (TextView) view.findViewById(R.id.tv_privacy_policies);
        tvSP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPressPolicy = true;
                Intent intent = new Intent();
                // Both links open WebViewActivity with a page path appended to the server address,
                // passed in the BUNDLE_URL extra.
                intent.putExtra("BUNDLE_URL", ApiService.SERVER_ADDRESS + "statics/html/zyxs_service.html");
                startActivity(WebViewActivity.class,intent);
            }
        });
        tvPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPressPolicy = true;
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_URL", ApiService.SERVER_ADDRESS + "statics/html/zyxs_secret.html");
                startActivity(WebViewActivity.class,intent);
            }
        });
        commonDialog.addContentView(view);
    }

    private void normalStep(Bundle savedInstanceState) {
        // App initialisation happens here, so on this screen it runs only after the policy has
        // been accepted.
        if (null != App.getApp()) {
            App.getApp().init();
        }
        //Activity被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // If the launcher brought an existing task to the front, this activity is simply
            // finished, so no second launch flow starts.
            finish();
            return;
        }
        // Clears deep-link values left from an earlier launch before reading the new intent, so a
        // plain launch does not reuse them.
        AppSpUtil.setDeepLinkId("");
        AppSpUtil.setDeepLinkType("");
        AppSpUtil.setIsDeepLink(false);
        //获取网页跳转带来的参数
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mType = uri.getQueryParameter("type");
                mId = uri.getQueryParameter("id");
                //区分大小写
                String mCommand = uri.getQueryParameter("Command");
                if (!TextUtils.isEmpty(mCommand)) {
                    // A non-empty Command parameter replaces id. For example, a URI with
                    // ?type=2&id=5&Command=abc stores the id abc.
                    mId = mCommand;
                }
                deepLink = true;
                LogUtil.d("从网页跳转： 启动页  type =" + mType + "  id= " + mId);
                AppSpUtil.setDeepLinkId(mId);
                AppSpUtil.setDeepLinkType(mType);
                AppSpUtil.setIsDeepLink(deepLink);
            }
        }

        //在新线程中延时后跳转
        if (savedInstanceState == null) {
            new Thread(new StartThread()).start();
        } else {
            // On recreation no thread is started. With the flag already true, the next resume
            // takes the exit path in onResume unless mPressPolicy is set.
            mIsFirstStartFlag = true;
        }
    }

    private class StartThread implements Runnable {

        @Override
        public void run() {
            try {
                // Runs off the main thread so the two-second wait does not block the UI. An
                // interrupt only cuts the wait short, and navigation still follows.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                LogUtil.i(e.toString());
            }
            // Logged in and authenticated, or logged in with a deep link pending, leads to
            // MainActivity with the deep-link bundle. Logged in without authentication leads to
            // AuthenticationActivity. A user who is not logged in goes to LoginActivity with the
            // same bundle.
            if (AppSpUtil.getIsLogin()) {
                if (AppSpUtil.getIdentityAuthed()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                    bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                    bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", deepLink);
                    startActivity(MainActivity.class, bundle);
                } else {
                    if (deepLink) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                        bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                        bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", deepLink);
                        startActivity(MainActivity.class, bundle);
                    } else {
                        startActivity(AuthenticationActivity.class);
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DEEPLINK_TYPE", mType);
                bundle.putString("BUNDLE_DEEPLINK_ID", mId);
                bundle.putBoolean("BUNDLE_DEEPLINK_DEEPLINK", deepLink);
                startActivity(LoginActivity.class, bundle);
            }
        }
    }
}
