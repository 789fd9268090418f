/*
 * Runs a group voice chat room: it loads the member list from the server, shows either a chat
 * fragment or a map fragment in one container, queues incoming voice messages for this group and
 * plays them in order, and records and sends voice replies. Incoming messages reach
 * onReceiveMessage, which appends them to mList. downLoadAndPlay then walks that list by
 * currentPlayPosition, downloading each missing file before playAudio plays it, and each completed
 * clip advances the index. The flag isNeedPlayAudioWhenMessageReceived is true only while nothing
 * is playing or downloading, so the next received batch restarts playback. Recording pauses this
 * chain through isRecording and isBreak. Member lists and speaker changes reach the visible
 * fragment through RefreshUserListListener.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.SendMessageCallback;

import com.zenvotec.centralplainlion.App;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.chat.bean.DnGroupMember;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.audio.AudioPlayManager;
import com.zenvotec.centralplainlion.chat.wildfire.audio.IAudioPlayListener;
import com.zenvotec.centralplainlion.chat.wildfire.bean.UiMessage;
import com.zenvotec.centralplainlion.chat.wildfire.utils.DownloadManager;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.util.GsonUtils;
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

public class WildfireChatRoomActivity extends BaseActivity implements OnReceiveMessageListener {
    private static final int REQUEST_CHATROOM = 1001 ;
    /**
     * Hidden while the map fragment is shown and shown again with the chat fragment.
     */
    TextView mImgHistory;
    FrameLayout mFlContent;
    ImageView mImgMap;
    private FragmentManager mFragmentManager;
    private RecordPop mRecordPop;
    private static final String TAG = "WF";
    LinearLayout mOutLayout;
    /**
     * True while the chat fragment is shown, so the next map-button click swaps in the map
     * fragment.
     */
    private boolean isMap;
    /**
     * Gate for onReceiveMessage: while false, incoming voice messages are dropped, not queued. It
     * is cleared when history opens and when muted, and set again by onResume or setVoiceStatus
     * only when mSwitch is 1.
     */
    private boolean bReceive;
    /**
     * Replaced as a whole object by each member response and may become null if the response
     * carries no data.
     */
    public List<GroupMemberBean> allMemberList;
    public FormChatGroup mFormChatGroup;
    /**
     * A value of 1 means received voice is played aloud. setSingleChatVoice reads this field as
     * the new setting, so it must hold the requested value before that call.
     */
    public int mSwitch;
    /**
     * Group type from the intent; 4 selects the team member endpoint and shows the map button.
     */
    private int mType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wildfirechatroom;
    }

    /**
     * Target conversation for recorded voice messages sent from this screen.
     */
    private Conversation mConversation;
    /**
     * Queue of this group's received voice messages. Entries are never removed except by
     * setVoiceStatus when muting, so currentPlayPosition only grows between mutes.
     */
    private ArrayList<UiMessage> mList;
    /**
     * Index in mList of the message playing now or of the next one to play.
     */
    private int currentPlayPosition = 0;
    /**
     * True when no playback or download is in flight; only then does a new batch of messages start
     * playback.
     */
    private boolean isNeedPlayAudioWhenMessageReceived = true;
    private boolean isRecording = false;
    @Override
    protected void initData(Bundle savedInstanceState) {
        isMap = true;
        bReceive = true;
        allMemberList = new ArrayList<>();
        mFormChatGroup = (FormChatGroup) getIntent().getSerializableExtra("FormGroup");
        mConversation = getIntent().getParcelableExtra("conversation");
        mType = mFormChatGroup.getGroupType();
        // Both paths pass isClick false, so a response either refreshes the fragment or finishes
        // the activity when the group has no members.
        if (mType == 4) {
            getCarGroupMember(false,false);
            mImgMap.setVisibility(View.VISIBLE);
        } else {
            getGroupMember(false,false);
            mImgMap.setVisibility(View.INVISIBLE);
        }
        mList = new ArrayList<>();
        // Overrides the value set above. For example, playVoice 0 leaves bReceive false, so voice
        // arriving before the user unmutes is ignored.
        mSwitch = mFormChatGroup.getPlayVoice();
        if(mSwitch == 1){
            bReceive=true;
        }else{
            bReceive = false;
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(!bReceive && mSwitch==1){
            bReceive = true;
            isNeedPlayAudioWhenMessageReceived = true;
        }
    }
    @Override
    protected void initUI() {
        mFragmentManager = getSupportFragmentManager();
        // The fragment gets the member list object as it is now. Later fetches replace that
        // object, so the fragment sees new members only through refreshUserList.
        WildfireChatFragment chatFragment = WildfireChatFragment.newInstance(mFormChatGroup,allMemberList);
        mFragmentManager.beginTransaction().add(R.id.fl_content, chatFragment, "ChatFragment").commit();
        // Routes member, voice-switch and speaker notifications to whichever fragment is currently
        // in the container.
        mRefreshUserListListener = chatFragment;
        //动态申请录音权
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(WildfireChatRoomActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
    /**
     * Click handler for the history, record and map buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_history:
                if (allMemberList == null) return;
                // Playback stops and reception is turned off before the member list is fetched
                // again. The history screen opens only from that fetch's response, with the fresh
                // list.
                AudioPlayManager.getInstance().stopPlay();
                bReceive = false;
                if(mType ==4){
                    checkData(true);
                }else{
                    checkData(false);
                }
                break;
            case R.id.btn_record:
                startRecord();
                break;
            case R.id.img_map:
                if (mFragmentManager == null) return;
                if (isMap) {
                    isMap = false;
                    mImgMap.setImageResource(R.drawable.button_chatroom_bg);
                    // Each swap builds a new fragment from the current member list and points the
                    // listener at it, so notifications always reach the visible fragment.
                    WildfireChatMapFragment mapFragment = WildfireChatMapFragment.newInstance(mFormChatGroup,allMemberList);
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, mapFragment, "MapFragment").commit();
                    mRefreshUserListListener = mapFragment;
                    mImgHistory.setVisibility(View.INVISIBLE);
                } else {
                    isMap = true;
                    mImgMap.setImageResource(R.drawable.button_map_bg);
                    WildfireChatFragment fragment = WildfireChatFragment.newInstance(mFormChatGroup,allMemberList);
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, "ChatFragment").commit();
                    mRefreshUserListListener = fragment;
                    mImgHistory.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private boolean isBreak = false;
    /**
     * Permission is checked again on every press. Current playback is paused rather than stopped,
     * so the record callbacks can detect the pause and resume. Recording itself starts only when
     * the cue sound started by playRaw finishes.
     */
    private void startRecord() {
        //动态申请录音权
        XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if(AudioPlayManager.getInstance().isPlaying()){
                            AudioPlayManager.getInstance().pause();
                        }
                        playRaw(R.raw.di3,true);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(WildfireChatRoomActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
    /**
     * Both branches pass isClick true, so the response opens history, and isTimer true, so no
     * loading indicator is shown.
     */
    private void checkData(boolean isCarGroup) {
        if(isCarGroup){
            getCarGroupMember(true,true);
        }else{
            getGroupMember(true,true);
        }
    }
    /**
     * Clears the speaker display, then opens the history screen for the group's conversation with
     * the member list passed as JSON.
     */
    private void goToHistory() {
        if(mRefreshUserListListener != null){
            mRefreshUserListListener.notifyShowViceView("");
        }
        Conversation conversation = new Conversation(Conversation.ConversationType.Group, mFormChatGroup.getWfGroupId(),0);
        String json = GsonUtils.toJsonString(allMemberList);
        Intent intent = new Intent();
        intent.setClass(this,ChatHistoryActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("allMember",json);
        startActivity(intent);
    }
    @Override
    protected void setListener() {
        super.setListener();
        // Registers for every incoming message. onStop removes the listener when finishing, and
        // onDestroy removes it otherwise.
        ChatManager.Instance().addOnReceiveMessageListener(WildfireChatRoomActivity.this);
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        if(!bReceive) return;
        if (messages != null) {
            for (Message message : messages) {
                if (message.content instanceof SoundMessageContent) {
                    if(mFormChatGroup != null && mFormChatGroup.getWfGroupId().equals(message.conversation.target)){
                        mList.add(new UiMessage(message));
                    }
                }
            }
        }
        if (isNeedPlayAudioWhenMessageReceived) {
            downLoadAndPlay(currentPlayPosition);
        }
    }
    /**
     * The parameter shadows the field of the same name. Past the end of the queue the method only
     * marks itself idle. Otherwise it clears the idle flag before playing or downloading, so later
     * batches do not start a second chain. It relies on mediaMessageContentFile returning a file
     * for queued sound messages.
     */
    private void downLoadAndPlay(int currentPlayPosition) {
        if (currentPlayPosition > mList.size() - 1) {
            isNeedPlayAudioWhenMessageReceived = true;
            return;
        }

        UiMessage uiMessage = mList.get(currentPlayPosition);
        final File mediaFile = mediaMessageContentFile(uiMessage);
        if (mediaFile.exists()) {
            isNeedPlayAudioWhenMessageReceived = false;
            playAudioMessage(uiMessage);
        } else {
            isNeedPlayAudioWhenMessageReceived = false;
            downloadMedia(uiMessage, mediaFile);
        }
    }
    /**
     * Both early branches mark the chain idle without advancing the index, so the next received
     * batch retries the same message.
     */
    private void downloadMedia(final UiMessage uiMessage, final File mediaFile) {
        MessageContent content = uiMessage.message.content;
        if (!(content instanceof MediaMessageContent)) {
            isNeedPlayAudioWhenMessageReceived = true;
        } else {
            if (uiMessage.isDownloading) {
                isNeedPlayAudioWhenMessageReceived = true;
            } else {
                uiMessage.isDownloading = true;
                // The download goes to a ".tmp" name in the same directory and is renamed on
                // success, so a partial file never passes the exists check in downLoadAndPlay.
                DownloadManager.download(((MediaMessageContent) content).remoteUrl, mediaFile.getParent(), mediaFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        file.renameTo(mediaFile);
                        uiMessage.isDownloading = false;
                        uiMessage.progress = 100;
                        // Plays the file only if the message is still queued; muting clears mList
                        // while a download may still be running.
                        if (mList.contains(uiMessage)) {
                            playAudioMessage(uiMessage);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        uiMessage.progress = progress;
                    }

                    @Override
                    public void onFail() {
                        uiMessage.isDownloading = false;
                        uiMessage.progress = 0;
                        // The index is not advanced, so the failed message is downloaded again
                        // when the next batch arrives.
                        isNeedPlayAudioWhenMessageReceived = true;
                    }
                });
            }
        }
    }
    /**
     * The recorder popup is built once and reused, with its speaking limit taken from the group.
     * isRecording is set only after recording starts, and from then on playAudioMessage defers
     * instead of playing.
     */
    private void record() {
        if (mRecordPop == null) {
            mRecordPop = new RecordPop(this);
            mRecordPop.setSpeekTime(mFormChatGroup.getSpeakTime());
            mRecordPop.setRecordListener(new RecordPop.OnRecordListener() {
                // 录制结果回调
                @Override
                public void onRecordSuccess(String localFile, String remoteAddress, int duration) {
                    playRaw(R.raw.xiu1,false);
                    isRecording = false;
                    File voiceFile = new File(localFile);
                    if (voiceFile.exists()) {
                        sendAudioFile(mConversation,Uri.parse(localFile),duration);
                    }
                    // Resumes the message that was playing when recording began (paused by
                    // startRecord), or the one that arrived during recording (isBreak). If no
                    // message was ever played, playUiMessage is null and the call does nothing.
                    if(AudioPlayManager.getInstance().isPause()) {
                        playAudioMessage(playUiMessage);
                    }
                    if(isBreak) {
                        playAudioMessage(playUiMessage);
                    }
                }

                @Override
                public void onRecordFail(String msg) {
                    isRecording = false;
                    showToast(msg);
                    if(AudioPlayManager.getInstance().isPause()) {
                        playAudioMessage(playUiMessage);
                    }
                    if(isBreak) {
                        playAudioMessage(playUiMessage);
                    }
                }

                // 录制状态切换回调
                @Override
                public void onRecordStateChanged(RecordPop.RecordState state) {

                }
            });
        }
        mRecordPop.showAtLocation(mOutLayout, Gravity.CENTER, 0, 0);
        mRecordPop.startRecord();
        isRecording = true;
    }

    private UiMessage playUiMessage;
    /**
     * Always remembers the message so the record callbacks can resume it. While recording, it only
     * sets isBreak and leaves the idle flag false, so incoming batches wait until recording ends.
     * A message without a local file is skipped by moving to the next index.
     */
    public void playAudioMessage(UiMessage uiMessage) {
        playUiMessage =uiMessage;
        if (isRecording){
            isBreak = true;
            return;
        } else {
            isBreak = false;
            if (uiMessage != null && uiMessage.message.content instanceof SoundMessageContent) {
                final File mediaFile = mediaMessageContentFile(uiMessage);
                if (mediaFile == null || !mediaFile.exists()) {
                    currentPlayPosition++;
                    downLoadAndPlay(currentPlayPosition);
                } else {
                    playAudio(uiMessage, mediaFile);
                }
            }
        }
    }
    /**
     * Every callback compares the reported Uri with this file's Uri, so events from any other clip
     * do not change this message's state.
     */
    private void playAudio(final UiMessage uiMessage, File mediaFile) {

        final Uri uri = Uri.fromFile(mediaFile);
        AudioPlayManager.getInstance().startPlay(App.getContext(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playingUri) {
                if (uri.equals(playingUri)) {
                    uiMessage.isPlaying = true;
                    String sender = uiMessage.message.sender;
                    if(mRefreshUserListListener != null){
                        mRefreshUserListListener.notifyShowViceView(sender);
                    }
                }
                // A received message is marked played once, both in memory and through
                // ChatManager.
                if (uiMessage.message.direction == MessageDirection.Receive && uiMessage.message.status != MessageStatus.Played) {
                    uiMessage.message.status = MessageStatus.Played;
                    ChatManager.Instance().setMediaMessagePlayed(uiMessage.message.messageId);
                }
            }

            @Override
            public void onStop(Uri playingUri) {
                if (uri.equals(playingUri)) {
                    uiMessage.isPlaying = false;
                }
            }

            @Override
            public void onComplete(Uri playingUri) {
                //播放下一个条语音
                if (uri.equals(playingUri)) {
                    uiMessage.isPlaying = false;
                    // Advancing the index and calling downLoadAndPlay chains the queue; at the end
                    // of the list that call marks the chain idle.
                    currentPlayPosition = currentPlayPosition + 1;
                    downLoadAndPlay(currentPlayPosition);
                    if(mRefreshUserListListener != null){
                        mRefreshUserListListener.notifyShowViceView("");
                    }
                }
            }

            @Override
            public void onException() {
                // Marks the chain idle without advancing the index, so the next received batch
                // plays this same message again.
                isNeedPlayAudioWhenMessageReceived = true;
            }

            @Override
            public void onLossFocus() {
                isNeedPlayAudioWhenMessageReceived = true;
            }
        });
    }
    /**
     * Returns null for non-media content and for media that is not voice. A voice file is the
     * message uid plus ".mp3" in the audio directory; for example, uid 123 maps to 123.mp3.
     * Because the name follows the uid, a message is downloaded at most once.
     */
    public File mediaMessageContentFile(final UiMessage uiMessage) {
        MessageContent content = uiMessage.message.content;
        if (!(content instanceof MediaMessageContent)) {
            return null;
        }
        File mediaFile;
        String mediaPath;
        String fileName;
        MediaMessageContent mediaMessageContent = (MediaMessageContent) content;
        if (mediaMessageContent.mediaType == MessageContentMediaType.VOICE) {
            fileName = uiMessage.message.messageUid + ".mp3";
            mediaPath = Config.FILE_WF_AUDIO_DIR;
        } else {
            mediaPath = null;
            fileName = null;
        }

        if (!TextUtils.isEmpty(mediaPath) && !TextUtils.isEmpty(fileName)) {
            mediaFile = new File(mediaPath,fileName);
        } else {
            mediaFile = null;
        }

        return mediaFile;
    }
    /**
     * Missing or empty recordings are logged and not sent. The sender is the current chat user,
     * and only a failure is shown to the user, as a toast with the error code.
     */
    private void sendAudioFile(Conversation conversation, Uri file ,int duration) {
        if (file == null) {
            return;
        }

        File audio = new File(file.getPath());
        if (!audio.exists() || audio.length() == 0) {
            Log.e("野火", "send audio file fail");
            return;
        }

        SoundMessageContent soundMessageContent = new SoundMessageContent(audio.getAbsolutePath());
        soundMessageContent.setDuration(duration);
        Message msg = new Message();
        msg.conversation = conversation;
        msg.content = soundMessageContent;
        msg.sender = ChatManager.Instance().getUserId();
        ChatManager.Instance().sendMessage(msg, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long tiemstamp) {
            }

            @Override
            public void onFail(int errorCode) {
                ToastUtil.showToast("发送失败 "+ errorCode);
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops and the receive listener is removed here only when the activity is
        // finishing, so a backgrounded activity keeps receiving and queueing; onDestroy removes the
        // listener otherwise.
        if (isFinishing()) {
            AudioPlayManager.getInstance().stopPlay();
            ChatManager.Instance().removeOnReceiveMessageListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        super.onDestroy();
    }

    /**
     * With isClick true the response opens history; otherwise an empty member list finishes the
     * activity and a non-empty one refreshes the fragment. isTimer only suppresses the loading
     * indicator. An rc of 1 means success, -1 shows a login-occupied toast, and any other value
     * shows the server's message.
     */
    public void getCarGroupMember(final boolean isClick,boolean isTimer) {
        if(!isTimer)showLoading();
        Map<String, Object> parm = new HashMap<>();
        parm.put("uid", UserUtils.getUid());
        parm.put("groupID", mFormChatGroup.getGroupID());
        ApiManager.getApiService().chatTeamMemberList(parm)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new Observer<DnGroupMember>() {
                                       @Override
                                       public void onSubscribe(Disposable d) {

                                       }

                                       @Override
                                       public void onNext(DnGroupMember result) {
                                               LogUtil.d("onNext" + result.toString());
                                               if (result.getRc() == 1) {
                                                   List<GroupMemberBean> data = result.getData();
                                                   allMemberList = data;
                                                   if (isClick) {
                                                       goToHistory();
                                                   } else {
                                                       if (data == null || data.isEmpty()) {
                                                           finish();
                                                       } else {
                                                           if (mRefreshUserListListener != null)
                                                               mRefreshUserListListener.refreshUserList(allMemberList);
                                                       }
                                                   }
                                               } else if (result.getRc() == -1) {
                                                   showToast(" 登录被占");
                                               } else {
                                                   showToast(result.getErrMsg());
                                               }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           showComplete();
                                           showToast("网络异常");
                                       }

                                       @Override
                                       public void onComplete() {
                                           showComplete();
                                       }
                                   });

    }

    /**
     * Same flow as getCarGroupMember through the ordinary member endpoint, except that the
     * response data is used without checking rc.
     */
    public void getGroupMember(final boolean isClick,boolean isTimer) {
        if(!isTimer)showLoading();
        Map<String, Object> parm = new HashMap<>();
        parm.put("uid", UserUtils.getUid());
        parm.put("groupID", mFormChatGroup.getGroupID());
        ApiManager.getApiService().chatMemberList(parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DnGroupMember>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DnGroupMember result) {
                        List<GroupMemberBean> data = result.getData();
                        allMemberList = data;
                        if (isClick) {
                            goToHistory();
                        } else {
                            if (data == null || data.isEmpty()) {
                                finish();
                            } else {
                                if (mRefreshUserListListener != null)
                                    mRefreshUserListListener.refreshUserList(allMemberList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });

    }

    /**
     * Implemented by the chat and map fragments. An empty sender id passed to notifyShowViceView
     * clears the speaker shown there.
     */
    public interface RefreshUserListListener {
        void refreshUserList(List<GroupMemberBean> allMemberList);
        void refreshVoiceView(int mSwitch);
        void notifyShowViceView(String sendId); //通知在副view中显示用户名
    }

    private RefreshUserListListener mRefreshUserListListener;

    /**
     * On success the group's stored setting is set from mSwitch, not from value, and then
     * setVoiceStatus applies it. On a network error mSwitch becomes the opposite of the request;
     * for example, value 1 resets it to 0.
     */
    public void setSingleChatVoice(final long groupID, final int value) {
        showLoading();
        Map<String, Object> parm = new HashMap<>();
        parm.put("uid", UserUtils.getUid());
        parm.put("groupID", groupID);
        parm.put("value", value);
        ApiManager.getApiService().setSingleChatVoice(parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean result) {
                        if (result.rc == 1) {
                            mFormChatGroup.setPlayVoice(mSwitch);
                            if (mRefreshUserListListener != null)
                                mRefreshUserListListener.refreshVoiceView(mSwitch);
                            setVoiceStatus();
                        }else if(result.rc == -1) {
                            showToast(" 登录被占");
                        }else {
                            showToast(result.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwitch = value == 0 ? 1 : 0;
                        showComplete();
                        showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });
    }
    /**
     * Plays a raw cue through its own MediaPlayer, starts it once async preparation ends and
     * releases it on completion. With isNeedRecord true, completion also clears the speaker
     * display and opens the recorder.
     */
    private void playRaw(int resId ,final boolean isNeedRecord){
        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // 播放完后释放资源
                    mediaPlayer.release();
                    if (isNeedRecord){
                        if(mRefreshUserListListener != null){
                            mRefreshUserListListener.notifyShowViceView("");
                        }
                        record();
                    }
                }
            });
            // Returning false from the error listener makes MediaPlayer call the completion
            // listener, so a failed cue still releases the player and, when requested, still
            // starts recording.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    LogUtil.w(TAG, "播放onError  what " + i + "  i1 " + i1);
                    return false;
                }
            });
        } catch (Exception e) {
            // If the resource cannot be opened, no completion callback ever fires, so recording
            // does not start.
            LogUtil.w(TAG, "播放异常" + e.toString());

        }
    }
    /**
     * Muting stops playback, empties the queue, resets the index and marks the chain idle, so
     * playback after unmuting starts from new messages only.
     */
    private void setVoiceStatus() {
        if(mSwitch == 1) {
            bReceive=true;
            ToastUtil.showToast("设置外放成功");
        }else{
            AudioPlayManager.getInstance().stopPlay();
            mList.clear();
            currentPlayPosition = 0;
            isNeedPlayAudioWhenMessageReceived = true;
            bReceive = false;
            ToastUtil.showToast("设置静音成功");
        }
    }


}
