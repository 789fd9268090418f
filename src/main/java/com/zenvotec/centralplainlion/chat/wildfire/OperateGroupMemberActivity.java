/*
 * Screen for managing one member of a chat group or a radio: it sends a warning, mutes or unmutes
 * the member, and blocks or unblocks them. Identity and current states arrive as Intent extras.
 * onClick sets the wanted mute or block state in a field, then a server request sends that state.
 * On success the switch image and status text change, and a notice is written into mSendContent.
 * sendChatWarn posts that notice into the IM conversation, or sendRadioWarn sends it as a text
 * broadcast. On failure the field is flipped back. Muting first needs a date, which showMuteDialog
 * gets through showDateSelectDialog.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.custom.MuteMessageContent;
import cn.wildfirechat.message.custom.WarnMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshChatListEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshRadioListEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 成员操作
 **/
public class OperateGroupMemberActivity extends BaseActivity {

    /**
     * Date label inside the mute dialog. It is created each time showMuteDialog runs, and the date
     * picker's confirm writes to it. showDateSelectDialog is only opened from this label's click,
     * so the label exists by then.
     */
    private TextView mTvDialogMuteDate;
    //成员ID
    private String mMemberIDs;
    private String mWfMemberIDs;
    private int mGroupId;
    private String mWfGroupId;
    private String mMemberName;
    private String mMemberPhone;
    /**
     * Date in zero-padded year-month-day form from the picker. It is sent as the "date" param and
     * also fills the mute message. A successful unmute clears it to "".
     */
    private String mMuteDate;
    /**
     * For both state fields, 1 means restricted and any other value means normal. They hold the
     * state being requested: set before a request goes out and reverted in onFailure.
     */
    private int mIsMemberBlock;
    private int mIsMemberMute;
    /**
     * Notice text shared by every send path. Each action rewrites it just before sending.
     * sendChatWarn does nothing while it is empty.
     */
    private String mSendContent = "";
    //是否是从群聊中来
    private boolean mMemberFromChat;
    //头像链接
    private String mURL;
    /**
     * Conversation that chat notices are posted into, read from the Parcelable extra
     * "conversation".
     */
    private Conversation mConversation;
    ImageView mIvHead;
    ImageView mIvSetBlock;
    ImageView mIvSetMute;
    LinearLayout mLlDate;
    LinearLayout mLlBlock;
    RelativeLayout mRlHead;
    TextView mTvBlockState;
    TextView mTvMuteDate;
    TextView mTvMuteState;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvWarn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operate_group_member;
    }

    @Override
    protected String getHeaderTitle() {
        return "成员管理";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMemberFromChat = getIntent().getBooleanExtra("BUNDLE_MEMBER_FROM_CHAT", false);
        mMemberName = getIntent().getStringExtra("BUNDLE_MEMBER_NAME");
        mWfGroupId = getIntent().getStringExtra("BUNDLE_WF_GROUP_ID");
        // Missing int extras default to 0, so the member starts as neither blocked nor muted
        // unless the caller says so.
        mGroupId = getIntent().getIntExtra("BUNDLE_GROUP_ID", 0);
        mMemberIDs = getIntent().getStringExtra("BUNDLE_MEMBER_ID");
        mWfMemberIDs = getIntent().getStringExtra("BUNDLE_WF_MEMBER_ID");
        mMemberPhone = getIntent().getStringExtra("BUNDLE_MEMBER_PHONE");
        mURL = getIntent().getStringExtra("BUNDLE_MEMBER_URL");
        mIsMemberBlock = getIntent().getIntExtra("BUNDLE_MEMBER_BLOCK", 0);
        mIsMemberMute = getIntent().getIntExtra("BUNDLE_MEMBER_MUTE", 0);
        mMuteDate = getIntent().getStringExtra("BUNDLE_MEMBER_MUTE_DATE");
        mConversation = getIntent().getParcelableExtra("conversation");
    }

    @Override
    protected void initUI() {
        ImageLoader.LoadCircleImageWithDefalt3(this, mURL, mIvHead);
        mTvName.setText(mMemberName);
        mTvPhone.setText(mMemberPhone);

        // Members opened from a group chat get no block row. Blocking is therefore only reachable
        // for radio members, which is why onClick always calls blockRadioMember.
        if (mMemberFromChat) {
            mLlBlock.setVisibility(View.GONE);
        }
        // The "off" switch image stands for an active restriction and the "on" image for normal.
        // Only the muted state shows the mute-until row.
        if (mIsMemberMute == 1) {
            mIvSetMute.setImageResource(R.mipmap.icon_swich_off);
            mTvMuteDate.setText("禁言期至：" + mMuteDate);
            mTvMuteState.setText("当前状态：禁言");
            mLlDate.setVisibility(View.VISIBLE);
        } else {
            mIvSetMute.setImageResource(R.mipmap.icon_swich_on);
            mTvMuteState.setText("当前状态：发言");
            mLlDate.setVisibility(View.GONE);
        }
        if (mIsMemberBlock == 1) {
            mIvSetBlock.setImageResource(R.mipmap.icon_swich_off);
            mTvBlockState.setText("当前状态：拉黑");
        } else {
            mIvSetBlock.setImageResource(R.mipmap.icon_swich_on);
            mTvBlockState.setText("当前状态：正常");
        }

    }

    /**
     * 群聊禁言
     */
    private void muteChatMember() {
        showLoading();
        // The caller has already set mIsMemberMute to the target state. When unmuting, "date"
        // still carries the previous mMuteDate, because it is only cleared after success.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", mGroupId);
        params.put("groupMemberIDs", mMemberIDs);
        params.put("state", mIsMemberMute);
        params.put("date", mMuteDate);
        addDisposable(ApiManager.getApiService().muteGroupMember(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // This branches on the requested state, which the server has now accepted, and
                // builds the matching mute or unmute notice. The name falls back to the phone
                // number when the name is empty.
                if (mIsMemberMute == 1) {
                    mLlDate.setVisibility(View.VISIBLE);
                    mTvMuteDate.setText("禁言期至：" + mMuteDate);
                    mIvSetMute.setImageResource(R.mipmap.icon_swich_off);
                    mTvMuteState.setText("当前状态：禁言");
                    mSendContent = "把 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 设置禁言";
                    showToast("设置禁言成功！");
                } else {
                    mLlDate.setVisibility(View.GONE);
                    // Clearing the date makes the next mute dialog open blank, so a new date must
                    // be chosen.
                    mMuteDate = "";
                    mIvSetMute.setImageResource(R.mipmap.icon_swich_on);
                    mTvMuteState.setText("当前状态：发言");
                    mSendContent = "把 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 取消禁言";
                    showToast("取消禁言成功！");
                }
                // Type 2 sends a MuteMessageContent and skips the "发送成功" toast, since a success
                // toast was already shown here.
                sendChatWarn(2);
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
                // Reverts the optimistic flip made before the request, so the field matches the
                // unchanged switch image again.
                if (mIsMemberMute == 1) {
                    mIsMemberMute = 0;
                } else {
                    mIsMemberMute = 1;
                }
            }
        });
    }

    /**
     * 聊天会话中发送警告/禁言消息
     */
    private void sendChatWarn(final int type) {
        // Only the warn button (type 1) and successful mute changes (type 2) reach here, and both
        // set mSendContent first.
        if (!TextUtils.isEmpty(mSendContent)) {
            final Message msg = new Message();
            msg.conversation = mConversation;
            // Type 1 carries only the text. Any other type carries phone, date and text. After an
            // unmute the date is already "".
            msg.content = type == 1 ? new WarnMessageContent(mSendContent) : new MuteMessageContent(mMemberPhone, mMuteDate, mSendContent);
            msg.sender = ChatManager.Instance().getUserId();
            ChatManager.Instance().sendMessage(msg, new SendMessageCallback() {
                @Override
                public void onSuccess(long l, long l1) {
                    // Only explicit warnings toast here. In every case a RefreshChatListEvent
                    // carries the message, its server uid and its timestamp so the chat list can
                    // show it.
                    if (type == 1) {
                        showToast("发送成功！");
                    }
                    RefreshChatListEvent event = new RefreshChatListEvent();
                    event.setMsg(msg);
                    event.setMessageUid(l);
                    event.setTimestamp(l1);
                    event.setType(type);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onFail(int i) {
                    showToast("发送失败" + i);
                }

                @Override
                public void onPrepare(long messageId, long savedTime) {
                    // The local message id and saved time are stored on the same msg object that
                    // the success event later posts.
                    msg.messageId = messageId;
                    msg.serverTime = savedTime;
                }
            });
        }
    }

    /**
     * 电台禁言
     */
    private void muteRadioMember() {
        showLoading();
        // Same flow as muteChatMember, but without a group id and with member IDs sent under
        // "radioMemberIDs".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("radioMemberIDs", mMemberIDs);
        params.put("state", mIsMemberMute);
        params.put("date", mMuteDate);
        addDisposable(ApiManager.getApiService().muteRadioMember(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                if (mIsMemberMute == 1) {
                    mLlDate.setVisibility(View.VISIBLE);
                    mTvMuteDate.setText("禁言期至：" + mMuteDate);
                    mIvSetMute.setImageResource(R.mipmap.icon_swich_off);
                    mSendContent = "把 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 设置禁言";
                    mTvMuteState.setText("当前状态：禁言");
                    showToast("设置禁言成功！");
                } else {
                    mLlDate.setVisibility(View.GONE);
                    mMuteDate = "";
                    mIvSetMute.setImageResource(R.mipmap.icon_swich_on);
                    mSendContent = "把 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 取消禁言";
                    mTvMuteState.setText("当前状态：发言");
                    showToast("取消禁言成功！");
                }
                // The notice goes out as a radio text broadcast instead of a chat message.
                sendRadioWarn(2);
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
                // Reverts the state that onClick or showMuteDialog set before the request.
                if (mIsMemberMute == 1) {
                    mIsMemberMute = 0;
                } else {
                    mIsMemberMute = 1;
                }
            }
        });
    }

    /**
     * 电台拉黑(0取消黑名单； 1黑名单；)
     */
    private void blockRadioMember() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("radioMemberIDs", mMemberIDs);
        // onClick flips mIsMemberBlock before calling this, so "state" is the target: 0 removes
        // the block and 1 blocks.
        params.put("state", mIsMemberBlock);
        addDisposable(ApiManager.getApiService().blockRadioMember(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                if (mIsMemberBlock == 1) {
                    mIvSetBlock.setImageResource(R.mipmap.icon_swich_off);
                    mSendContent = "把 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 设置拉黑";
                    mTvBlockState.setText("当前状态：拉黑");
                    showToast("设置拉黑成功！");
                } else {
                    mIvSetBlock.setImageResource(R.mipmap.icon_swich_on);
                    mSendContent = "把 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 取消拉黑";
                    mTvBlockState.setText("当前状态：正常");
                    showToast("取消拉黑成功！");
                }
                // Block changes are announced with type 2, so no extra send toast appears.
                sendRadioWarn(2);
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
                // Undoes the flip from onClick so the next tap asks for the same change again.
                if (mIsMemberBlock == 1) {
                    mIsMemberBlock = 0;
                } else {
                    mIsMemberBlock = 1;
                }
            }
        });
    }

    /**
     * 电台广播警告
     */
    private void sendRadioWarn(final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // The broadcast params are fixed values sent as they stand. Only "sendText" changes per
        // call.
        params.put("chanel", "1;2");
        params.put("group", 1);
        params.put("urgency", 1);
        params.put("sendText", mSendContent);
        params.put("radioType", 2);
        addDisposable(ApiManager.getApiService().sendTextBroadCast(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // Only a manual warning (type 1) shows the send toast. Every success posts
                // RefreshRadioListEvent so radio lists reload.
                if (type == 1) {
                    showToast("发送成功！");
                }
                EventBus.getDefault().post(new RefreshRadioListEvent());
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 禁言弹窗
     */
    private void showMuteDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                // Confirming without a date only shows a toast and leaves the mute state
                // untouched.
                if (TextUtils.isEmpty(mMuteDate)) {
                    showToast("请选择时间！");
                    return;
                }
                // The mute flag is set only once a date exists. Cancelling the dialog never
                // changes state, so nothing needs reverting.
                mIsMemberMute = 1;
                if (mMemberFromChat) {
                    muteChatMember();
                } else {
                    muteRadioMember();
                }
            }
        }, new CommonDialog.CancelListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.setDialogTitle("对用户设置禁言期至");
        dialog.setConfirmBtnText("确定");
        dialog.setConfirmBtnTextColor(getResources().getColor(R.color.green));
        dialog.setCancelBtnText("取消");

        dialog.show();

        // The date label is added after show() and starts with the current mMuteDate. That may
        // still hold an earlier choice if no mute has succeeded since.
        View contentView = View.inflate(this, R.layout.layout_chat_text2, null);
        mTvDialogMuteDate = contentView.findViewById(R.id.tv_mute_date);
        mTvDialogMuteDate.setText(mMuteDate);
        mTvDialogMuteDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog();
            }
        });
        dialog.addContentView(contentView);

    }

    private void showDateSelectDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        LinearLayout dateLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_date_select, null);
        final DatePicker datePicker = dateLayout.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);//隐藏系统的日历控件
        dialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                StringBuilder sb = new StringBuilder();
                int year = datePicker.getYear();
                // DatePicker months are 0-based, so index 2 becomes month 3. Month and day are
                // padded to two digits, so 3 becomes "03" and day 7 becomes "07".
                int month = (datePicker.getMonth() + 1);
                String monthStr;
                monthStr = month < 10 ? "0" + month : month + "";
                int day = datePicker.getDayOfMonth();
                String dayStr;
                dayStr = day < 10 ? "0" + day : day + "";
                sb.append(year + "-");
                sb.append(monthStr + "-");
                sb.append(dayStr);
                String date = sb.toString();
                // Fixed-width fields ordered year, month, day make the String compareTo follow
                // calendar order. A date earlier than GpsUtils.getDate() is rejected and mMuteDate
                // keeps its old value. The check is skipped when that date is empty.
                if (!TextUtils.isEmpty(GpsUtils.getDate())) {
                    if (date.compareTo(GpsUtils.getDate()) < 0) {
                        showToast("不可选择今天之前的时间！");
                        return;
                    }
                }
                mMuteDate = date;
                // Writes both the field and the label in the still-open mute dialog, so its
                // confirm sees the new date.
                mTvDialogMuteDate.setText(mMuteDate);
            }
        }, new CommonDialog.CancelListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.setDialogTitle("请选择日期");
        dialog.setConfirmBtnText("确定");
        dialog.setConfirmBtnTextColor(getResources().getColor(R.color.green));
        dialog.setCancelBtnText("取消");

        dialog.show();
        // The picker layout is attached after show(), the same way the mute dialog adds its
        // content.
        dialog.addContentView(dateLayout);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send://发送
                // The warning text from the input box is put after the member's name, or the phone
                // number when the name is empty, and sent without changing any state.
                mSendContent = "对 用户" + (TextUtils.isEmpty(mMemberName) ? mMemberPhone : mMemberName) + " 发出警告：" + mTvWarn.getText().toString();
                if (mMemberFromChat) {
                    sendChatWarn(1);
                } else {
                    sendRadioWarn(1);
                }
                break;
            case R.id.iv_set_mute://禁言
                // Unmuting fires at once with the flag already cleared. Muting goes through the
                // date dialog, which sets the flag itself.
                if (mIsMemberMute == 1) {
                    mIsMemberMute = 0;
                    if (mMemberFromChat) {
                        muteChatMember();
                    } else {
                        muteRadioMember();
                    }
                } else {
                    showMuteDialog();
                }
                break;
            case R.id.iv_set_block://拉黑
                // The block state is toggled before the request, and blockRadioMember reverts it
                // on failure.
                if (mIsMemberBlock == 1) {
                    mIsMemberBlock = 0;
                } else {
                    mIsMemberBlock = 1;
                }
                blockRadioMember();
                break;
            default:
                break;
        }
    }
}
