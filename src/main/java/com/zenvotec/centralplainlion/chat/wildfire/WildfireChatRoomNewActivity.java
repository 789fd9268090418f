/*
 * Shows a voice-only group chat on the Wildfire chat SDK. It lists the sound, warning and mute
 * messages of one conversation, records and sends voice clips, and plays received clips one after
 * another. Group members are fetched from the app's server into a map keyed by login name, which
 * the adapter uses for names and avatars. On the first load that fetch then loads history, from
 * the local store first and from the server when the local store returns nothing. Incoming
 * messages and app events append to the shared message list. mCurrentPlayPosition and
 * mIsNeedPlayAudioWhenMessageReceived drive auto-play: downLoadAndPlay walks forward from that
 * index, downloading missing files, and each finished clip moves on to the next.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.custom.MuteMessageContent;
import cn.wildfirechat.message.custom.WarnMessageContent;
import cn.wildfirechat.message.notification.AddGroupMemberNotificationContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetRemoteMessageCallback;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.SendMessageCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.App;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.KzhUidBean;
import com.zenvotec.centralplainlion.bean.event.RefreshChatListEvent;
import com.zenvotec.centralplainlion.chat.ManagerGroupActivity;
import com.zenvotec.centralplainlion.chat.bean.DnGroupMember;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.audio.AudioPlayManager;
import com.zenvotec.centralplainlion.chat.wildfire.audio.IAudioPlayListener;
import com.zenvotec.centralplainlion.chat.wildfire.bean.MemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.bean.UiMessage;
import com.zenvotec.centralplainlion.chat.wildfire.utils.DownloadManager;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as a Wildfire receive listener in setListener, so every incoming message of the
 * account reaches onReceiveMessage, not only those of this group.
 */
public class WildfireChatRoomNewActivity extends BaseActivity implements OnReceiveMessageListener{

    private static final String TAG = "WF";
    LinearLayout mOutLayout;
    RecyclerView mRlvChatHistory;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView mIvSetOilChat;
    ImageView mIvSetSound;
    private ChatHistoryAdapter mAdapter;
    private RecordPop mRecordPop;
    private Conversation mConversation;
    /**
     * Passed to the adapter at construction. Rows are added both here and through
     * mAdapter.addData, and positions into this list also count rows added through the adapter, so
     * the code relies on both referring to the same list.
     */
    private List<UiMessage> mMessageList;
    /**
     * Maps login name to member and is matched against message.message.sender. It is rebuilt on
     * each successful member fetch and handed to the adapter again.
     */
    private HashMap<String, MemberBean> mMap;
    /**
     * Group settings read from the FormGroup extra and replaced by the result of the group
     * management screen. It supplies the group id, the mute state, the speak time, the voice
     * setting and the oil-group flag.
     */
    public FormChatGroup mFormChatGroup;
    /**
     * Voice setting: 1 means play aloud with auto-play, 0 means muted. onViewClicked flips it
     * before the server call, and setSingleChatVoice flips it back on a network error.
     */
    public int mSwitch;
    /**
     * Index into mMessageList of the next row auto-play should consider. When new messages arrive
     * it is set to the old list size. When history rows are inserted at the top it is shifted by
     * their count, so it keeps pointing at the same message.
     */
    private int mCurrentPlayPosition = 0;
    /**
     * While true, new messages and finished clips start auto-play from mCurrentPlayPosition. A
     * tap-play or a download clears it, and completion, failure, focus loss or the end of the list
     * sets it again.
     */
    private boolean mIsNeedPlayAudioWhenMessageReceived = true;
    /**
     * True from the moment the record popup starts until its success or failure callback. While it
     * is set, playAudioMessage only remembers the clip and does not play it.
     */
    private boolean mIsRecording = false;
    /**
     * Set when a clip asked to play during recording, so the record callbacks play mPlayUiMessage
     * once recording ends.
     */
    private boolean mIsBreak = false;
    /**
     * Only the first history page that returns rows scrolls to the bottom. Later pull-to-refresh
     * pages keep the user's scroll position.
     */
    private boolean mMoveToBottom = true;
    private UiMessage mPlayUiMessage;//记录当前播放的audio


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wildfirechatroom_new;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        if (mFormChatGroup != null) {
            return mFormChatGroup.getGroupName();
        }
        return "群聊";
    }

    /**
     * With a group, this starts the member fetch, whose success also loads the first history page.
     * It also sets auto-play and the two switch icons from the group's stored values. Without a
     * group, nothing is loaded and the voice switch stays at 0.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mMessageList = new ArrayList<>();
        mMap = new HashMap<>();
        mFormChatGroup = (FormChatGroup) getIntent().getSerializableExtra("FormGroup");
        mConversation = getIntent().getParcelableExtra("conversation");
        if (mFormChatGroup != null) {
            getCarGroupMember(false);
            mSwitch = mFormChatGroup.getPlayVoice();
            if (mSwitch == 1) {
                mIsNeedPlayAudioWhenMessageReceived = true;
            } else {
                mIsNeedPlayAudioWhenMessageReceived = false;
            }
            refreshVoiceView();
            showSetOilChat(mFormChatGroup.getOilChatGroup());
        }
    }

    /**
     * Turns auto-play back on when the voice setting is on, because a tap-play or a pending
     * download may have left it off. It never turns auto-play off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mSwitch == 1) {
            mIsNeedPlayAudioWhenMessageReceived = true;
        }
    }

    @Override
    protected void initUI() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#42bd55"));

        // The adapter gets the same list and member map as the activity, so later changes only
        // need a notify.
        mAdapter = new ChatHistoryAdapter(this, mMessageList);
        mRlvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        mRlvChatHistory.setAdapter(mAdapter);
        mAdapter.setMap(mMap);

        //检查并获取相关权限
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(WildfireChatRoomNewActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Checks permissions again before each recording. On a grant it pauses any clip that is
     * playing and plays the start tone. record is called from that tone's completion listener in
     * playRaw, not from here, so the popup opens after the tone.
     */
    private void startRecord() {
        //检查并获取相关权限
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The clip is paused rather than stopped, so the record callbacks see
                        // isPause and play mPlayUiMessage again afterwards.
                        if (AudioPlayManager.getInstance().isPlaying()) {
                            AudioPlayManager.getInstance().pause();
                        }
                        playRaw(R.raw.di3, true);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(WildfireChatRoomNewActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();
        ChatManager.Instance().addOnReceiveMessageListener(this);
        // An empty list only stops the spinner. Paging back needs an oldest shown message to page
        // from.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                if (mAdapter.getData().isEmpty()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    loadMoreOldMessages();
                }
            }
        });
        // Tapping the content plays or downloads the clip. Tapping an avatar opens member
        // management only when the group's admin value is 2, the sender is in the member map and
        // the sender is not the current user.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UiMessage message = (UiMessage) adapter.getData().get(position);
                if (message != null) {
                    if (view.getId() == R.id.rl_content) {
                        clickMessage(message);
                    } else if (null != mFormChatGroup && mFormChatGroup.getAdmin() == 2
                            && view.getId() == R.id.rl_head && mMap != null && mMap.size() > 0) {
                        MemberBean memberBean = mMap.get(message.message.sender);
                        if (memberBean != null) {
                            // The current user's stored login name is compared with the sender,
                            // which is the same key used in mMap.
                            if (!AppSpUtil.getUserName().equals(CommonUtil.isNullString(message.message.sender))) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("BUNDLE_MEMBER_FROM_CHAT", true);
                                bundle.putString("BUNDLE_MEMBER_NAME", memberBean.getName());
                                bundle.putString("BUNDLE_WF_GROUP_ID", mFormChatGroup.getWfGroupId());
                                bundle.putInt("BUNDLE_GROUP_ID", mFormChatGroup.getGroupID());
                                bundle.putString("BUNDLE_MEMBER_ID", memberBean.getGroupMemberID());
                                bundle.putString("BUNDLE_WF_MEMBER_ID", memberBean.getWfGroupMemberID());
                                bundle.putString("BUNDLE_MEMBER_PHONE", message.message.sender);
                                bundle.putString("BUNDLE_MEMBER_URL", memberBean.getImgUrl());
                                bundle.putInt("BUNDLE_MEMBER_MUTE", memberBean.getIsMute());
                                bundle.putString("BUNDLE_MEMBER_MUTE_DATE", memberBean.getMuteDate());
                                bundle.putParcelable("conversation", mConversation);
                                startActivity(OperateGroupMemberActivity.class, bundle);
                            } else {
                                showToast("这是您自己！");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Non-media messages, such as warnings and mutes, give no file and do nothing. A tap turns off
     * auto-play, so the tapped clip is not followed by the next ones; onComplete turns it back on.
     * A clip that is already downloading is not downloaded twice.
     */
    private void clickMessage(UiMessage message) {
        File file = mediaMessageContentFile(message);
        if (file == null) {
            return;
        }
        mIsNeedPlayAudioWhenMessageReceived = false;
        if (file.exists()) {
            playAudioMessage(message);
        } else if (message.isDownloading) {
            return;
        } else {
            downloadMedia(message, file);
        }
    }

    /**
     * Every incoming message passes through here, but only sound, warning and mute messages whose
     * target is this group's Wildfire id are listed. The play index is set to the list size before
     * appending, so auto-play starts at the first new row. For example, with 10 rows and two new
     * clips, rows 10 and 11 are added and play starts at index 10.
     */
    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        boolean isRefresh = false;
        if (messages != null && messages.size() > 0){
            mCurrentPlayPosition = mMessageList.size();
            for (Message message : messages) {
                if (message.content instanceof SoundMessageContent || message.content instanceof WarnMessageContent || message.content instanceof MuteMessageContent) {
                    if (mFormChatGroup != null && mFormChatGroup.getWfGroupId().equals(message.conversation.target)) {
                        mMessageList.add(new UiMessage(message));
                    }
                }

                // A mute message aimed at the current user in this group updates the local mute
                // state that the record button checks. A non-empty muted date means muted until
                // that date; an empty one lifts the mute.
                if (message.content instanceof MuteMessageContent) {
                    MuteMessageContent content = (MuteMessageContent) message.content;
                    if (null != content) {
                        if(AppSpUtil.getUserName().equals(CommonUtil.isNullString(content.getMutedUser()))
                                && null != mFormChatGroup && mFormChatGroup.getWfGroupId().equals(message.conversation.target)) {
                            if (null != mFormChatGroup) {
                                if (!TextUtils.isEmpty(content.getMutedDate())) {
                                    mFormChatGroup.setIsMute(1);
                                    mFormChatGroup.setMuteDate(content.getMutedDate());
                                } else {
                                    mFormChatGroup.setIsMute(0);
                                    mFormChatGroup.setMuteDate("");
                                }
                            }
                            isRefresh = true;
                        }
                    }
                }

                // A member-added notification only triggers a member refresh and is not listed
                // itself.
                if (message.content instanceof AddGroupMemberNotificationContent) {
                    isRefresh = true;
                }
            }
        }
        // On a refresh, the member fetch with bReresh true redraws and scrolls, and auto-play is
        // not started for this batch. Otherwise new rows are shown and auto-play begins at the
        // first new index.
        if (isRefresh){
            getCarGroupMember(true);
        }else{
            //收到消息 刷新列表
            mAdapter.notifyDataSetChanged();
            //滚到底部
            if (mAdapter.getData().size() > 0){
                mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
            }

            if (mIsNeedPlayAudioWhenMessageReceived) {
                downLoadAndPlay(mCurrentPlayPosition);
            }
        }
    }

    /**
     * Walks the list from position, skipping non-sound rows by recursion, until it finds a clip to
     * play or download. Past the end it turns auto-play back on and stops. For example, with rows
     * [warning, sound] and position 0, row 0 is skipped, mCurrentPlayPosition becomes 1 and that
     * clip plays.
     */
    private void downLoadAndPlay(int position) {
        if (position > mMessageList.size() - 1) {
            mIsNeedPlayAudioWhenMessageReceived = true;
            return;
        }

        UiMessage uiMessage = mMessageList.get(position);
        if (!(uiMessage.message.content instanceof SoundMessageContent)) {
            mCurrentPlayPosition = position + 1;
            downLoadAndPlay(mCurrentPlayPosition);
            return;
        }
        File file = mediaMessageContentFile(uiMessage);
        if (file != null && file.exists()) {
            playAudioMessage(uiMessage);
        } else {
            // Auto-play stays off during the download; the download's success callback plays the
            // clip.
            mIsNeedPlayAudioWhenMessageReceived = false;
            downloadMedia(uiMessage, file);
        }
    }

    /**
     * Downloads to a .tmp name next to the target and renames it on success, so a partial file
     * never sits under the name that mediaMessageContentFile checks. Non-media messages, or ones
     * already downloading, turn auto-play back on and return without downloading.
     */
    private void downloadMedia(final UiMessage message, final File targetFile) {
        MessageContent content = message.message.content;
        if (!(content instanceof MediaMessageContent)) {
            mIsNeedPlayAudioWhenMessageReceived = true;
            return;
        }

        if (message.isDownloading) {
            mIsNeedPlayAudioWhenMessageReceived = true;
            return;
        }
        message.isDownloading = true;

        MediaMessageContent mediaContent = (MediaMessageContent) content;
        DownloadManager.download(mediaContent.remoteUrl, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File f) {
                f.renameTo(targetFile);
                message.isDownloading = false;
                message.progress = 100;
                playAudioMessage(message);
            }

            @Override
            public void onProgress(int progress) {
                message.progress = progress;
            }

            @Override
            public void onFail() {
                message.isDownloading = false;
                message.progress = 0;
                // A failed download leaves the clip unplayed and turns auto-play back on, but it
                // does not move mCurrentPlayPosition.
                mIsNeedPlayAudioWhenMessageReceived = true;
            }
        });
    }


    //语音
    private void record() {
        // Creates the popup once and reuses it. The group's speak-time limit is read only when the
        // popup is created.
        if (mRecordPop == null) {
            mRecordPop = new RecordPop(this);
            mRecordPop.setSpeekTime(mFormChatGroup.getSpeakTime());
            mRecordPop.setRecordListener(new RecordPop.OnRecordListener() {
                @Override
                public void onRecordSuccess(String filePath, String format, int am) {
                    // The end tone is played with bStart false, so it does not open another
                    // recording.
                    playRaw(R.raw.xiu1, false);
                    mIsRecording = false;
                    if (new File(filePath).exists()) {
                        sendAudioFile(mConversation, Uri.parse(filePath), am);
                    }

                    // Replays a clip that startRecord paused, or one that asked to play during
                    // recording (mIsBreak). mIsRecording is already false here, so
                    // playAudioMessage does play it.
                    if (AudioPlayManager.getInstance().isPause()) {
                        playAudioMessage(mPlayUiMessage);
                    }
                    if (mIsBreak){
                        playAudioMessage(mPlayUiMessage);
                    }
                }

                @Override
                public void onRecordStateChanged(RecordPop.RecordState state) {
                }

                @Override
                public void onRecordFail(String msg) {
                    //录音失败
                    mIsRecording = false;
                    showToast(msg);
                    if (AudioPlayManager.getInstance().isPause()) {
                        playAudioMessage(mPlayUiMessage);
                    }
                    if (mIsBreak){
                        playAudioMessage(mPlayUiMessage);
                    }
                }
            });

        }

        mRecordPop.showAtLocation(mOutLayout, Gravity.CENTER, 0, 0);
        mRecordPop.startRecord();
        // From here until a record callback fires, playAudioMessage defers playback.
        mIsRecording = true;
    }

    //音频

    public void playAudioMessage(UiMessage item) {
        mPlayUiMessage = item;
        if (mIsRecording){
            mIsBreak = true;
            return;
        }
        mIsBreak = false;
        if (item == null || !(item.message.content instanceof SoundMessageContent)) {
            return;
        }

        File file = mediaMessageContentFile(item);
        if (file != null && file.exists()) {
            //有音频文件，开始播放
            playAudio(item, file);
        } else {
            //没有音频文件，下载接着播放
            mCurrentPlayPosition = mCurrentPlayPosition + 1;
            downLoadAndPlay(mCurrentPlayPosition);
        }
    }

    /**
     * Each listener callback compares the reported uri with this clip's uri, so events for a
     * different clip leave this item's flags alone. Adapter refreshes are posted with
     * runOnUiThread, so they run on the main thread whichever thread delivers the callback.
     */
    private void playAudio(final UiMessage item, final File file) {
        final Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(App.getContext(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri u) {
                if (uri.equals(u)) {
                    item.isPlaying = true;
                }
                // A received clip is marked played the first time it starts, both on the message
                // object and in the SDK store.
                if (item.message.direction == MessageDirection.Receive && item.message.status != MessageStatus.Played) {
                    item.message.status = MessageStatus.Played;
                    ChatManager.Instance().setMediaMessagePlayed(item.message.messageId);
                }
                WildfireChatRoomNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onStop(Uri u) {
                if (uri.equals(u)){
                    item.isPlaying = false;
                    WildfireChatRoomNewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onComplete(Uri u) {
                if (uri.equals(u)) {
                    item.isPlaying = false;
                    // Moves to the next index only if auto-play was on. A tapped clip had turned
                    // it off, so playback stops after that clip. Either way auto-play is switched
                    // back on for later messages.
                    if (mIsNeedPlayAudioWhenMessageReceived){
                        mCurrentPlayPosition = mCurrentPlayPosition + 1;
                        downLoadAndPlay(mCurrentPlayPosition);
                    }
                    WildfireChatRoomNewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    mIsNeedPlayAudioWhenMessageReceived = true;
                }
            }

            @Override
            public void onException() {
                //播放失败，恢复自动播放状态
                mIsNeedPlayAudioWhenMessageReceived = true;
            }

            @Override
            public void onLossFocus() {
                //失去音频焦点，恢复自动播放状态
                mIsNeedPlayAudioWhenMessageReceived = true;
            }
        });
    }

    /**
     * Uses the content's local path when it is set. Otherwise only voice content gets a cache
     * path: the server message uid plus .mp3 in the audio folder, so uid 123 gives 123.mp3. Other
     * media types and non-media content give null.
     */
    private File mediaMessageContentFile(UiMessage message) {
        MessageContent content = message.message.content;
        if (!(content instanceof MediaMessageContent)) {
            return null;
        }

        MediaMessageContent mediaContent = (MediaMessageContent) content;

        if (!TextUtils.isEmpty(mediaContent.localPath)) {
            return new File(mediaContent.localPath);
        }

        String localPath = null;
        String fileName = null;

        if (mediaContent.mediaType == MessageContentMediaType.VOICE) {
            fileName = message.message.messageUid + ".mp3";
            localPath = Config.FILE_WF_AUDIO_DIR;
        }
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(fileName)) {
            return new File(localPath, fileName);
        }
        return null;
    }

    /**
     * Sends only an existing, non-empty file, with the recorded duration am. The row is added only
     * after the server accepts the message, using the server uid and time from the callback, and
     * then the send notice is reported. A failure only shows the error code.
     */
    private void sendAudioFile(Conversation conversation, Uri uri, int am) {
        if (uri == null) {
            return;
        }

        File file = new File(uri.getPath());
        if (!file.exists() || file.length() == 0) {
            Log.e("野火", "send audio file fail");
            return;
        }

        SoundMessageContent audioMessageContent = new SoundMessageContent(file.getAbsolutePath());
        audioMessageContent.setDuration(am);
        final Message msg = new Message();
        msg.conversation = conversation;
        msg.content = audioMessageContent;
        msg.sender = ChatManager.Instance().getUserId();
        ChatManager.Instance().sendMessage(msg, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long timestamp) {
                msg.direction = MessageDirection.Send;
                msg.serverTime = timestamp;
                msg.messageUid = messageUid;
                UiMessage uiMessage = new UiMessage(msg);
                mMessageList.add(uiMessage);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getData().size() > 0) {
                    mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                }
                sendMessageNotice();
            }

            @Override
            public void onFail(int errorCode) {
                ToastUtil.showToast("发送失败 " + errorCode);
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Playback and the message listener are released here only when the activity is finishing,
        // so leaving it for another screen keeps receiving and playing; onDestroy releases them
        // otherwise.
        if (isFinishing()) {
            AudioPlayManager.getInstance().stopPlay();
            ChatManager.Instance().removeOnReceiveMessageListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        AudioPlayManager.getInstance().stopPlay();
        super.onDestroy();
    }

    /**
     * Loads members from the app server. With bReresh false this is the first load: a spinner is
     * shown, and a successful non-empty result loads the first history page. A network error still
     * loads history, so the chat shows messages without member details. With true, it only redraws
     * and scrolls. An rc of 1 means success; -1 and other codes only show a toast.
     */
    public void getCarGroupMember(final boolean bReresh) {
        if (!bReresh) {
            showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("groupID", mFormChatGroup.getGroupID());

        ApiManager.getApiService()
                .chatTeamMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnGroupMember>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(DnGroupMember dnGroupMember) {
                        LogUtil.d("onNext" + dnGroupMember.toString());

                        if (dnGroupMember.getRc() == 1){
                            List<GroupMemberBean> result = dnGroupMember.getData();
                            if (result != null && result.size() > 0) {
                                // The map is cleared only when the new list is non-empty, so an
                                // empty response keeps the previous members.
                                mMap.clear();
                                for (GroupMemberBean groupMemberBean : result) {
                                    MemberBean member = new MemberBean(groupMemberBean.getName(), groupMemberBean.getImgUrl());
                                    member.setAdmin(groupMemberBean.getAdmin());
                                    member.setIsMute(groupMemberBean.getIsMute());
                                    member.setMuteDate(groupMemberBean.getMuteDate());
                                    member.setGroupMemberID(groupMemberBean.getGroupMemberID());
                                    member.setWfGroupMemberID(groupMemberBean.getWfGroupMemberID());
                                    mMap.put(groupMemberBean.getLoginName(), member);
                                }
                                mAdapter.setMap(mMap);
                                if (bReresh) {
                                    mAdapter.notifyDataSetChanged();
                                    //滚到底部
                                    if (mAdapter.getData().size() > 0){
                                        mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                                    }
                                }else{
                                    loadMoreOldMessages();
                                }
                            }
                        }else if (dnGroupMember.getRc() == -1){
                            WildfireChatRoomNewActivity.this.showToast(" 登录被占");
                        }else {
                            WildfireChatRoomNewActivity.this.showToast(dnGroupMember.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showComplete();
                        WildfireChatRoomNewActivity.this.showToast("网络异常，请稍后重试");
                        if (!bReresh) {
                            loadMoreOldMessages();
                        }
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });
    }

    /**
     * Pages backwards from the oldest shown row: its local message id bounds the local query and
     * its server uid bounds the remote one, and both are 0 when the list is empty. It asks the
     * server only when the local store returns nothing. Because fetched messages are filtered, a
     * page can add fewer than 30 rows, or none.
     */
    private void loadMoreOldMessages() {
        long mid = 0, beforeUid = 0;
        if (null != mAdapter && !mAdapter.getData().isEmpty()) {
            UiMessage ui = mAdapter.getItem(0);
            if (ui != null) {
                beforeUid = ui.message.messageId;
                mid = ui.message.messageUid;
            }
        }
        List<Message> messages = ChatManager.Instance().getMessages(mConversation, beforeUid, true, 30, null);
        if (null != messages && !messages.isEmpty()) {
            List<UiMessage> mods = new ArrayList<>();
            for (Message message : messages) {
                if (message.content instanceof SoundMessageContent || message.content instanceof WarnMessageContent || message.content instanceof MuteMessageContent) {
                    mods.add(new UiMessage(message));
                }
            }
            mAdapter.addData(0, mods);
            // Rows were inserted above the play index, so it shifts by the same count. For
            // example, it moves from 5 to 17 when 12 rows are added, still pointing at the same
            // message.
            mCurrentPlayPosition = mCurrentPlayPosition + mods.size();
            mSwipeRefreshLayout.setRefreshing(false);
            if (mMoveToBottom) {
                if (mAdapter.getData().size() > 0) {
                    mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                }
                mMoveToBottom = false;
            }
        } else {
            ChatManager.Instance().getRemoteMessages(mConversation, mid, 30, new GetRemoteMessageCallback() {
                @Override
                public void onSuccess(List<Message> messages) {
                    if (null != messages && !messages.isEmpty()) {
                        List<UiMessage> mods = new ArrayList<>();
                        for (Message message : messages) {
                            if (message.content instanceof SoundMessageContent || message.content instanceof WarnMessageContent || message.content instanceof MuteMessageContent) {
                                mods.add(new UiMessage(message));
                            }
                        }
                        mAdapter.addData(0, mods);
                        mCurrentPlayPosition = mCurrentPlayPosition + mods.size();
                        if (mMoveToBottom) {
                            //滚到底部
                            if (mAdapter.getData().size() > 0) {
                                mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                            }
                            mMoveToBottom = false;
                        }
                    }
                    // The spinner stops whether or not any rows came back.
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFail(int errorCode) {
                    if (null != mSwipeRefreshLayout) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Fetches members through chatMemberList and builds entries with only a name and an avatar url
     * prefixed with the server address, then loads history. Its onNext does not check rc, and the
     * spinner is shown only when bLoadHistory is false.
     */
    public void getGroupMember(final boolean bReresh, boolean bLoadHistory) {
        if (!bLoadHistory) {
            showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("groupID", mFormChatGroup.getGroupID());

        ApiManager.getApiService()
                .chatMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnGroupMember>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(DnGroupMember dnGroupMember) {
                        List<GroupMemberBean> result = dnGroupMember.getData();
                        if (result != null && result.size() > 0) {
                            mMap.clear();
                            for (GroupMemberBean groupMemberBean : result) {
                                MemberBean member = new MemberBean(groupMemberBean.getName(), ApiService.SERVER_ADDRESS + groupMemberBean.getImgUrl());
                                mMap.put(groupMemberBean.getLoginName(), member);
                            }
                            mAdapter.setMap(mMap);
                            loadMoreOldMessages();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });
    }

    /**
     * Saves the voice setting on the server. mSwitch already holds the new value when this runs.
     * On success it is copied into the group and applied; on a network error it is set back to the
     * opposite of value.
     */
    public void setSingleChatVoice(long groupID, final int value) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("groupID", groupID);
        map.put("value", value);

        ApiManager.getApiService()
                .setSingleChatVoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (result.rc == 1){
                            mFormChatGroup.setPlayVoice(mSwitch);
                            setVoiceStatus();
                        }else if (result.rc == -1){
                            WildfireChatRoomNewActivity.this.showToast(" 登录被占");
                        }else {
                            WildfireChatRoomNewActivity.this.showToast(result.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mSwitch = value == 0 ? 1 : 0;
                        showComplete();
                        WildfireChatRoomNewActivity.this.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.btn_setting:
                //跳转到群管理页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("FormChatGroup", mFormChatGroup);
                bundle.putParcelable("conversation", mConversation);
                startActivityForResult(ManagerGroupActivity.class, bundle, 1000);
                break;
            case R.id.btn_record:
                if(null != mFormChatGroup){
                    // The mute flag is kept up to date by mute messages handled in
                    // onReceiveMessage.
                    if (mFormChatGroup.getIsMute() == 1){
                        showToast("您已被管理员禁言至" +mFormChatGroup.getMuteDate() +"，暂无法发送消息！");
                        return;
                    }
                }
                startRecord();
                break;
            case R.id.iv_set_sound:
                // The switch flips before the request; setSingleChatVoice applies the new value or
                // reverts it.
                if (mSwitch == 0) {
                    mSwitch = 1;
                } else {
                    mSwitch = 0;
                }
                setSingleChatVoice(mFormChatGroup.getGroupID(), mSwitch);
                break;
            case R.id.iv_set_oilchat: //设置油耗群组
                if(null != mFormChatGroup){
                    // Only switching the oil group on is handled; a tap while it is already 1 does
                    // nothing.
                    if(mFormChatGroup.getOilChatGroup() == 0){
                        checkKZHUserInfo();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void refreshVoiceView() {
        if (mSwitch == 0) {
            mIvSetSound.setImageResource(R.mipmap.icon_swich_off);
        }else {
            mIvSetSound.setImageResource(R.mipmap.icon_swich_on);
        }
    }

    /**
     * Plays a short raw sound on its own MediaPlayer, which is released when it completes or when
     * setup throws. The descriptor is closed right after setDataSource, which has already read the
     * offset and length. Preparation is asynchronous, so playback starts in onPrepared. With
     * bStart true, the completion callback opens the recorder.
     */
    private void playRaw(final int rawid, final boolean bStart) {
        MediaPlayer player = null;
        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(rawid);
            // 设置数据
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
            } finally {
                fileDescriptor.close();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // 准备完毕  开始播放
                    mediaPlayer.start();
                }
            });

            mediaPlayer.prepareAsync();

            // 播放完毕
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    if (bStart) {
                        WildfireChatRoomNewActivity.this.record();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(final MediaPlayer mediaPlayer, int what, int i1) {
                    LogUtil.w(TAG, "播放onError  what " + what + "  i1 " + i1);
                    // Returning false makes MediaPlayer call the completion listener next. That
                    // listener releases the player and, for the start tone, still opens the
                    // recorder.
                    return false;
                }

            });
        } catch (Exception e) {
            LogUtil.w(TAG, "播放异常" + e.toString());
            if (player != null) {
                player.release();
            }
        }
    }

    /**
     * Applies the saved setting. On enables auto-play. Off disables it, stops any clip and resets
     * the play index to 0; the next incoming batch sets the index again.
     */
    private void setVoiceStatus(){
        if (mSwitch == 1){
            mIsNeedPlayAudioWhenMessageReceived = true;
            ToastUtil.showToast("设置外放成功");
        }else{
            mIsNeedPlayAudioWhenMessageReceived = false;
            AudioPlayManager.getInstance().stopPlay();
            mCurrentPlayPosition = 0;
            ToastUtil.showToast("设置静音成功");
        }
        refreshVoiceView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From the group management screen, 1001 returns an updated group that replaces the
        // current one, and 1002 closes this chat as well.
        if (requestCode == 1000 && resultCode == 1001) {
            FormChatGroup formChatGroup = (FormChatGroup) data.getSerializableExtra("FormChatGroup");
            if (formChatGroup != null) {
                mFormChatGroup = formChatGroup;
            }
        } else if (requestCode == 1000 && resultCode == 1002) {
            finish();
        }
    }

    /**
     * Fetches a uidk value and stores it, then calls setChatGroupZH, which sends it with the group
     * id. The switch turns on only after that second call succeeds.
     */
    private void checkKZHUserInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().checkKZHUserInfo(map), new BaseObserver<BaseBean<KzhUidBean>>() {
            @Override
            public void onSuccess(BaseBean<KzhUidBean> result) {
                if(result != null && result.data != null){
                    AppSpUtil.setUidk(result.data.getUidk());
                    setChatGroupZH(mFormChatGroup.getGroupID());
                }
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
                showToast(errMsg);
            }
        });
    }

    private void setChatGroupZH(long groupID){
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("groupID", groupID);
        map.put("uidk", AppSpUtil.getUidk());
        addDisposable(ApiManager.getApiService().setChatGroupZH(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                showComplete();
                showSetOilChat(1);
                showToast("设置成功！");
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
                showComplete();
                showToast(errMsg);
            }
        });

    }

    /**
     * Sets the switch icon and keeps the group's oil-group flag in step with it. Any value other
     * than 1 shows the off icon.
     */
    private void showSetOilChat(int varlue){
        if(varlue == 1){
            mIvSetOilChat.setImageResource(R.mipmap.icon_swich_on);
        }else{
            mIvSetOilChat.setImageResource(R.mipmap.icon_swich_off);
        }

        if(null != mFormChatGroup){
            mFormChatGroup.setOilChatGroup(varlue);
        }
    }

    /**
     * Messages sent elsewhere in the app arrive here on the main thread and are appended as sent
     * rows, using the event's server uid and time. Type 2 also refetches members, whose refresh
     * path redraws and scrolls; other types redraw and scroll directly. Unlike onReceiveMessage,
     * no content type or group target is checked here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChatListEvent(RefreshChatListEvent event) {
        if (null != event) {
            Message message = event.getMsg();
            if (null != message) {
                message.direction = MessageDirection.Send;
                message.serverTime = event.getTimestamp();
                message.messageUid = event.getMessageUid();
                final UiMessage uiMessage = new UiMessage(message);
                mMessageList.add(uiMessage);
                if (event.getType() == 2) {
                    getCarGroupMember(true);
                } else {
                    mAdapter.notifyDataSetChanged();
                    //滚到底部
                    if (mAdapter.getData().size() > 0){
                        mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                    }
                }
            }
        }
    }

    /**
     * 上报消息发送通知
     */
    private void sendMessageNotice() {
        // Called after each voice message the server accepts; both result callbacks are empty, so
        // the outcome does not affect the chat.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type", 0);
        addDisposable(ApiManager.getApiService().sendMessageNotice(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
            }
        });
    }
}
