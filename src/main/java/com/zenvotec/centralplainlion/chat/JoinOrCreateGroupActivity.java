/*
 * Lets the user join a chat group by typing a join command on an in-screen numeric keypad, or
 * create a new chat or car group. The keypad listener edits mCommand and the EditText together at
 * the cursor, with the system keyboard suppressed. Joining runs a chain of requests: joinGroup
 * stores the group ID, enterGroup fetches the group list, saves the IM token, connects the chat
 * client and picks out the group, then setOnlineStatusProtocol marks the user online and opens the
 * chat room. Creating a group opens CreateChatGroupActivity with the returned command.
 */
package com.zenvotec.centralplainlion.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.chat.bean.ChatGroupListBean;
import com.zenvotec.centralplainlion.chat.bean.DnJoinCreateGroup;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.FormOnline;
import com.zenvotec.centralplainlion.chat.wildfire.WildfireChatRoomActivity;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建群组和加入群组
 */
public class JoinOrCreateGroupActivity extends BaseActivity {

    @BindView(R.id.tvCommand)
    EditText mTvCommand;
    @BindView(R.id.btnCreateGroup)
    Button mBtnCreateGroup;
    @BindView(R.id.rbCreateTalk)
    RadioButton mRbCreateTalk;
    @BindView(R.id.rbCreateCar)
    RadioButton mRbCreateCar;
    @BindView(R.id.rlvCommand)
    RecyclerView mRlvCommand;
    @BindView(R.id.rgCreate)
    RadioGroup mRgCreate;
    @BindView(R.id.btnJoinGroup)
    Button mBtnJoinGroup;

    /**
     * Mirror of the text field's contents; every keypad edit updates both, and joinGroup sends
     * this value rather than the field's text.
     */
    private String mCommand;
    private CommandAdapter mCommandAdapter;
    private List<String> mDataList;
    /**
     * Group matched by ID in enterGroup; stays null if the list has no match, which blocks
     * entering the room.
     */
    private FormChatGroup mFormChatGroup;
    /**
     * Set from a successful join response and read by enterGroup and setOnlineStatusProtocol.
     */
    private long mGroupId;
    /**
     * Only the join request's subscription is kept, so it is the one onDestroy can cancel.
     */
    private Disposable mJoinDisposable;
    /**
     * Group type sent on create: 1 for a chat group, 2 for the car option, switched by the radio
     * group.
     */
    private int mType = 1;//默认聊天群

    @Override
    protected String getHeaderTitle() {
        return getResources().getString(R.string.addorcreate_group);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_joinorcreate_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the "Command" extra; a missing one becomes empty so the length and substring calls
        // in the keypad handler never see null.
        mCommand = getIntent().getStringExtra("Command");
        if (TextUtils.isEmpty(mCommand)) {
            mCommand = "";
        }

        mDataList = new ArrayList<>();
        // Keypad labels; DEL must stay last because the click handler treats the final position as
        // the delete key.
        String[] data = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "DEL"};
        for (String s : data) {
            mDataList.add(s);
        }
    }

    @Override
    protected void initUI() {
        mCommandAdapter = new CommandAdapter(this, R.layout.layout_key_number_item, mDataList);
        // Three columns lay the eleven keys out as 1–3, 4–6, 7–9, then 0 and DEL.
        mRlvCommand.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRlvCommand.setAdapter(mCommandAdapter);
        if (!TextUtils.isEmpty(mCommand)) {
            mTvCommand.setText(mCommand);
        }
        // The field must not open the system keyboard, since all input comes from the keypad. Old
        // platforms get TYPE_NULL; newer ones hide the soft input and call
        // setShowSoftInputOnFocus(false) by reflection.
        if (Build.VERSION.SDK_INT <= 10) {
            mTvCommand.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus__Method;
                setShowSoftInputOnFocus__Method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus__Method.setAccessible(true);
                setShowSoftInputOnFocus__Method.invoke(mTvCommand, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.btnCreateGroup, R.id.btnJoinGroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCreateGroup:
                createGroup(mType);
                break;
            case R.id.btnJoinGroup:
                // The empty check uses mCommand, which only the launching extra and keypad presses
                // change.
                if (TextUtils.isEmpty(mCommand)) {
                    showToast(getResources().getString(R.string.input_command));
                } else {
                    joinGroup(mCommand);
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        // Records the selected radio option as the create type; other IDs leave it unchanged.
        mRgCreate.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbCreateTalk:
                    mType = 1;
                    break;
                case R.id.rbCreateCar:
                    mType = 2;
                    break;
                default:
                    break;
            }
        });

        mCommandAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = (String) adapter.getItem(position);
            String command = mCommand;
            // The last position is DEL, which removes the character before the cursor. At the end
            // it drops the last character; in the middle it splices around it, e.g. "1234" with
            // cursor 2 becomes "134" with cursor 1; with the cursor at 0 nothing changes.
            if (position == mDataList.size() - 1) {
                //删除键
                if (mCommand.length() > 0) {
                    int index = mTvCommand.getSelectionEnd();
                    if (index == mCommand.length()) {
                        command = command.substring(0, command.length() - 1);
                        mCommand = command;
                        mTvCommand.setText(command);
                        mTvCommand.setSelection(command.length());
                    } else if (index > 0) {
                        String startStr = command.substring(0, index - 1);
                        String lastStr = command.substring(index, command.length());
                        mCommand = startStr + lastStr;
                        mTvCommand.setText(mCommand);
                        mTvCommand.setSelection(startStr.length());
                    }
                }
            } else {
                // Digit keys insert at the cursor: appended at the end, prepended at 0 with the
                // cursor placed after the digit, otherwise spliced in, e.g. "1234" with cursor 2
                // and key 9 gives "12934" with cursor 3.
                if (!TextUtils.isEmpty(item)) {
                    int index = mTvCommand.getSelectionEnd();
                    if (index == mCommand.length()) {
                        command = command + item;
                        mCommand = command;
                        mTvCommand.setText(command);
                        mTvCommand.setSelection(mCommand.length());
                    } else if (index == 0) {
                        command = item + command;
                        mCommand = command;
                        mTvCommand.setText(command);
                        mTvCommand.setSelection(item.length());
                    } else {
                        String startStr = command.substring(0, index);
                        String lastStr = command.substring(index, command.length());
                        mCommand = startStr + item + lastStr;
                        mTvCommand.setText(mCommand);
                        mTvCommand.setSelection((startStr + item).length());
                    }
                }
            }
        });
    }

    /**
     * 加入群
     */
    private void joinGroup(String command) {
        // The loading state is hidden again in onComplete or onError.
        showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("uid", UserUtils.getUid());
        // The join command is sent under the key "work".
        body.put("work", command);
        ApiManager.getApiService().joinChatGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnJoinCreateGroup>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                        // Stored so onDestroy can dispose this request if the screen closes first.
                        mJoinDisposable = d;
                    }

                    @Override
                    public void onNext(DnJoinCreateGroup joinGroup) {
                        LogUtil.d("onNext" + joinGroup.toString());
                        // rc 1 means joined, and the group ID from the response starts the enter
                        // sequence. rc -1 is reported as the login being taken; any other code
                        // shows the server's message or, if that is empty, the generic failure
                        // text.
                        if (joinGroup.getRc() == 1) {//成功
                            showToast("加入成功");
                            mGroupId = joinGroup.getGroupID();
                            enterGroup();
                        } else if (joinGroup.getRc() == -1) {
                            showToast("登录被占");
                        } else {
                            String string = getResources().getString(R.string.join_group_fail);
                            if (!TextUtils.isEmpty(joinGroup.getErrMsg())) {
                                string = joinGroup.getErrMsg();
                            }
                            showToast(string);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showComplete();
                        showToast(getResources().getString(R.string.join_group_fail));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        showComplete();
                    }
                });
    }

    /**
     * 创建群
     */
    private void createGroup(int type) {
        // As in joinGroup, the loading state is hidden in onComplete or onError.
        showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("uid", UserUtils.getUid());
        // type is mType: 1 for a chat group, 2 for the car option.
        body.put("type", type);
        ApiManager.getApiService().createChatGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnJoinCreateGroup>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This subscription is not stored, so onDestroy does not cancel it.
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(DnJoinCreateGroup createGroup) {
                        LogUtil.d("onNext" + createGroup.toString());
                        // On success the returned command is passed as "command" to
                        // CreateChatGroupActivity; rc -1 shows nothing; other codes show the
                        // server message or the generic failure text.
                        if (createGroup.getRc() == 1) {//成功
                            Intent intent = new Intent();
                            intent.putExtra("command", createGroup.getWork());
                            intent.setClass(JoinOrCreateGroupActivity.this, CreateChatGroupActivity.class);
                            startActivity(intent);

                        } else if (createGroup.getRc() == -1) {//身份过期
                        } else {
                            String string = getResources().getString(R.string.join_group_fail);
                            if (!TextUtils.isEmpty(createGroup.getErrMsg())) {
                                string = createGroup.getErrMsg();
                            }
                            showToast(string);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showComplete();
                        showToast(getResources().getString(R.string.join_group_fail));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        showComplete();
                    }
                });
    }

    /**
     * Finds the joined group in the user's group list and connects the IM client with the account
     * and token that the list gives, then enters the group.
     */
    private void enterGroup() {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().chatGroupList(body), new BaseObserver<BaseBean<ChatGroupListBean>>() {
            @Override
            public void onSuccess(BaseBean<ChatGroupListBean> result) {
                // The IM token is saved through AppSpUtil and then used with the returned account
                // to connect the chat client.
                AppSpUtil.setWFToken(result.data.getWfToken());
                ChatManager.Instance().connect(result.data.getAccount(), result.data.getWfToken());
                // Scans every group; if several share the ID, the last one wins, and if none
                // match, mFormChatGroup keeps its previous value.
                for (FormChatGroup group : result.data.getGroupList()) {
                    if (group.getGroupID() == mGroupId) {
                        mFormChatGroup = group;
                    }
                }
                // Called after the scan whether or not a group matched; the match is checked only
                // once the online call succeeds.
                setOnlineStatusProtocol();
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });
    }

    /**
     * 进入群接口
     */
    private void setOnlineStatusProtocol() {
        // Reports status 1 for the joined group.
        Map<String, Object> body = new HashMap<>();
        body.put("uid", UserUtils.getUid());
        body.put("groupID", mGroupId);
        body.put("status", 1);
        ApiManager.getApiService().setOnlineStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FormOnline>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(FormOnline online) {
                        LogUtil.d("onNext" + online.toString());
                        // Opening the room needs both rc 1 and a matched group. The intent carries
                        // the group, the online response and a group Conversation built from the
                        // group's IM group ID, and finish removes this screen from the back stack.
                        if (online.getRc() == 1) {//成功
                            if (mFormChatGroup != null) {

                                Intent intent = new Intent();
                                intent.putExtra("FormGroup", mFormChatGroup);
                                intent.putExtra("FormOnline", online);
                                intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, mFormChatGroup.getWfGroupId(), 0));
                                intent.setClass(JoinOrCreateGroupActivity.this, WildfireChatRoomActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // With no matched group, the server's message is shown even though
                                // rc was 1.
                                showToast(online.getErrMsg());
                            }
                        } else if (online.getRc() == -1) {//身份过期
                            showToast("登录被占");
                        } else {
                            showToast(online.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                        showToast(getResources().getString(R.string.join_group_fail));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Only the join request is cancelled here; the create and online requests are not tracked.
        if (mJoinDisposable != null) {
            mJoinDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Keypad adapter: each cell shows its label string in tvNumber; clicks are handled by the
     * listener set in setListener.
     */
    class CommandAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context mContext;

        public CommandAdapter(Context context, int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvNumber, item);
        }
    }

}
