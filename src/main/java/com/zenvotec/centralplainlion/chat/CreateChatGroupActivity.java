/*
 * Shows the join command of a newly created group and lets the user share it. initData reads the
 * command from the "command" extra before initUI puts it in the text view. The share button opens
 * ShareCommandDialog, which calls back either onUserClick, forwarding the command to
 * ShareToUserActivity, or onWeChatClick, sending a WeChat webpage share whose link carries the
 * command and the user name.
 */
package com.zenvotec.centralplainlion.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.chat.dialog.ShareCommandDialog;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

/**
 * 创建群
 */
public class CreateChatGroupActivity extends BaseActivity implements ShareCommandDialog.UserListener, ShareCommandDialog.WeChatListener {

    @BindView(R.id.tvCommand)
    TextView mTvCommand;
    @BindView(R.id.btnShareCommand)
    Button mBtnShareCommand;

    /**
     * Join command from the launching intent; null if the extra is missing.
     */
    private String mCommand;

    @Override
    protected String getHeaderTitle() {
        return "创建群";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_command;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mCommand = getIntent().getStringExtra("command");
    }

    @Override
    protected void initUI() {
        mTvCommand.setText(mCommand);
    }

    /**
     * Wired to the share button by the binding class, which forwards its debounced clicks here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnShareCommand:
                // This activity serves as both the user listener and the WeChat listener for the
                // dialog.
                ShareCommandDialog dialog = new ShareCommandDialog(this, this, this);
                dialog.show();
                break;
        }
    }

    @Override
    public void onUserClick() {
        Intent intent = new Intent();
        intent.putExtra("command", mCommand);
        intent.setClass(this, ShareToUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void onWeChatClick() {
        WechatShareManager mShareManager = WechatShareManager.getInstance(this);
        // Command and user name are URL-encoded so characters in them cannot break the link's
        // query string.
        WechatShareManager.ShareContentWebpage content = (WechatShareManager.ShareContentWebpage) mShareManager
                .getShareContentWebpag("你的好友邀请你加入善驾聊天群，加入吧！",
                        "我正在善驾聊天群和大家实时聊天，赶紧来加入！",
                        "http://share.example:8081/appSharing/index?word=" + Uri.encode(mCommand) + "&phoneNo=" + Uri.encode(AppSpUtil.getUserName()),
                        BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
        mShareManager.shareByWebchat(content, 0);
    }
}
