/*
 * Plays a chat conversation's incoming voice messages one after another and lets the user record
 * and send voice replies. ChatManager delivers new messages to onReceiveMessage, which appends the
 * sound messages to mList. currentPlayPosition then walks that list: each entry is played from its
 * cached file or downloaded first, and each completed playback moves on to the next. The flag
 * isNeedPlayAudioWhenMessageReceived decides whether a new arrival restarts this walk. It is
 * cleared while a download is pending and set again at the list end, on download failure, on audio
 * focus loss and at the early exits of downloadMedia. Tapping the speak button pauses playback and
 * opens the recording popup, and any playback request made while recording is parked in
 * playUiMessage and replayed when recording ends.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.core.MessageContentMediaType;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnReceiveMessageListener;

import com.zenvotec.centralplainlion.App;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.chat.wildfire.audio.AudioPlayManager;
import com.zenvotec.centralplainlion.chat.wildfire.audio.IAudioPlayListener;
import com.zenvotec.centralplainlion.chat.wildfire.bean.UiMessage;
import com.zenvotec.centralplainlion.chat.wildfire.utils.DownloadManager;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ChatManager calls onReceiveMessage while this activity is registered, from setListener until
 * onDestroy.
 */
public class ConversationActivity extends BaseActivity implements OnReceiveMessageListener {
    /**
     * Read from the launching intent; recorded voice replies are sent to this conversation.
     */
    private Conversation mConversation;
    /**
     * Filled by ConversationActivity_ViewBinding from out_layout; the recording popup is centered
     * over it.
     */
    RelativeLayout mOutLayout;
    /**
     * Created on the first speak tap and reused, so its listener is attached only once.
     */
    private RecordPop mRecordPop;
    /**
     * Index into mList of the message to play next; it only ever grows by one, after a completed
     * playback or a missing file.
     */
    private int currentPlayPosition = 0;
    //是否需要在新接收来消息之后播放音频
    private boolean isNeedPlayAudioWhenMessageReceived = true;
    //是否正在录音
    private boolean isRecording = false;
    //播放是否被录音打断
    private boolean isBreak = false;
    //正在播放的音频 item
    private UiMessage playUiMessage;
    /**
     * Holds only sound messages, in arrival order, and entries are never removed, so indices stay
     * stable for currentPlayPosition.
     */
    private ArrayList<UiMessage> mList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mConversation = getIntent().getParcelableExtra("conversation");
        mList = new ArrayList<>();
    }

    @Override
    protected void setListener() {
        super.setListener();
        ChatManager.Instance().addOnReceiveMessageListener(this);
    }

    @OnClick(R.id.tv_speak)
    public void onViewClicked() {
        // Pausing rather than stopping lets the record callbacks resume the same playback with
        // continuePlay.
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().pause();
        }

        record();
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        //接到新消息通知
        LogUtil.d("WF", "接受到新消息");
        if (messages != null) {
            for (Message message : messages) {
                //这里只处理音频
                if (message.content instanceof SoundMessageContent) {
                    LogUtil.d("WF", "列表添加一条消息");
                    mList.add(new UiMessage(message));
                }
            }
        }

        // Example: after two messages have played, currentPlayPosition is 2, so a third arrival
        // lands at index 2 and is played at once.
        if (isNeedPlayAudioWhenMessageReceived) {
            //接到新的消息 下载并播放当前位置的消息
            LogUtil.d("WF", "需要自动播放");
            downLoadAndPlay(currentPlayPosition);
        }

    }

    //播放列表中某一条音频，未下载则先下载
    private void downLoadAndPlay(int position) {
        // Past the end: reopen the gate so the next arrival, which lands at this same position,
        // starts playback again.
        if (position > mList.size() - 1) {
            //到达最后一条不再下载和播放
            isNeedPlayAudioWhenMessageReceived = true;
            LogUtil.e("WF", "downLoadAndPlay 最后一条");
            return;
        }

        UiMessage uiMessage = mList.get(position);
        //先判断文件是否存在
        File file = mediaMessageContentFile(uiMessage);
        if (file.exists()) {
            //存在，直接播放
            LogUtil.d("WF", "文件存在 直接播放");
            playAudioMessage(uiMessage);
        } else {
            //不存在
            isNeedPlayAudioWhenMessageReceived = false;//不下载完不播放下一条
            LogUtil.e("WF", "文件不存在 开始下载");
            downloadMedia(uiMessage, file);
        }

    }

    //下载音频文件
    private void downloadMedia(final UiMessage message, final File targetFile) {
        MessageContent content = message.message.content;
        //验证类型 非媒体类型不下载
        if (!(content instanceof MediaMessageContent)) {
            isNeedPlayAudioWhenMessageReceived = true;
            LogUtil.e("WF", "非媒体文件 返回");
            return;
        }

        //验证是否正在下载
        if (message.isDownloading) {
            LogUtil.e("WF", "当前消息正在下载 返回");
            isNeedPlayAudioWhenMessageReceived = true;
            return;
        }

        message.isDownloading = true;
        String remoteUrl = ((MediaMessageContent) content).remoteUrl;
        // Downloads to a .tmp name in the target's folder and renames only on success, so exists()
        // checks see finished files only.
        DownloadManager.download(remoteUrl, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File ret) {
                //下载成功就把 tmp 转为真实文件
                LogUtil.e("WF", "下载成功");
                ret.renameTo(targetFile);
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
                LogUtil.e("WF", "下载失败");
                message.isDownloading = false;
                message.progress = 0;
                // The position is not advanced on failure, so the next arrival retries this same
                // message.
                isNeedPlayAudioWhenMessageReceived = true;
            }
        });
    }

    //录音
    private void record() {
        if (mRecordPop == null) {
            mRecordPop = new RecordPop(this);
            mRecordPop.setRecordListener(new RecordPop.OnRecordListener() {
                @Override
                public void onRecordSuccess(String path, String fileName, int time) {
                    LogUtil.e("WF", "录音成功！");
                    isRecording = false;
                    File file = new File(path);
                    if (file.exists()) {
                        sendAudioFile(mConversation, Uri.parse(path), time);
                        LogUtil.e("WF", "录音成功！ 发送消息");
                    }

                    //录音成功 判断之前是否播放了 如果已暂停 就恢复播放

                    if (AudioPlayManager.getInstance().isPause()) {
                        LogUtil.e("WF", "继续播放");
                        AudioPlayManager.getInstance().continuePlay();
                    }

                    // isBreak means a playback was requested during recording; playUiMessage holds
                    // that message and it is played now.
                    if (isBreak) {
                        LogUtil.e("WF", "被打断，播放被打断的消息");
                        //是当前消息被打断 继续播放
                        playAudioMessage(playUiMessage);
                    }

                }

                @Override
                public void onRecordFail(String msg) {
                    LogUtil.e("WF", "ConverSation-录音失败！");
                    isRecording = false;
                    showToast(msg);
                    if (AudioPlayManager.getInstance().isPause()) {
                        LogUtil.e("WF", "继续播放");
                        AudioPlayManager.getInstance().continuePlay();
                    }

                    if (isBreak) {
                        LogUtil.e("WF", "被打断，播放被打断的消息");
                        playAudioMessage(playUiMessage);
                    }
                }

                @Override
                public void onRecordStateChanged(RecordPop.RecordState state) {

                }
            });
        }

        mRecordPop.showAtLocation(mOutLayout, Gravity.CENTER, 0, 0);
        mRecordPop.startRecord();

        // Set after the popup starts, so only playback requests from this point on are parked.
        isRecording = true;
    }

    //播放音频
    public void playAudioMessage(UiMessage message) {
        LogUtil.e("WF", "WF--playAudioMessage");
        // Stored before the recording check so the record callbacks can replay a parked request.
        this.playUiMessage = message;

        //正在录音，打断播放，等录音完毕之后再播放
        if (isRecording) {
            LogUtil.e("WF", "正在录音，打断播放 ");
            isBreak = true;
            return;
        } else {
            isBreak = false;
        }

        //播放之前 先判断是否为音频内容
        if (message == null || !(message.message.content instanceof SoundMessageContent)) {
            LogUtil.e("WF", "不是音频内容 ");
            return;
        }

        File file = mediaMessageContentFile(message);
        if (file != null && file.exists()) {
            LogUtil.e("WF", "文件存在 直接播放音频 ");
            playAudio(message, file);
        } else {
            //文件不存在 播放下一个
            LogUtil.e("WF", "文件不存在 下载并播放下一条 ");
            // A missing file skips ahead: the position advances and the next entry is downloaded
            // or played.
            currentPlayPosition = currentPlayPosition + 1;
            downLoadAndPlay(currentPlayPosition);
        }
    }

    //播放媒体文件
    private void playAudio(final UiMessage message, final File file) {
        final Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(App.getContext(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playUri) {
                LogUtil.e("WF", "播放开始 onStart");
                // The player may report events for another URI; only this message's own URI
                // changes its isPlaying flag.
                if (uri.equals(playUri)) {
                    LogUtil.e("WF", "播放开始 onStart URI ");
                    message.isPlaying = true;
                }
                if (message.message.direction == MessageDirection.Receive) {
                    // The status check makes sure a received message is marked Played, through
                    // ChatManager, only once, even when it is replayed.
                    if (message.message.status != MessageStatus.Played) {
                        message.message.status = MessageStatus.Played;
                        LogUtil.e("WF", "设置为已播");
                        ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
                    }
                }
            }

            @Override
            public void onStop(Uri playUri) {
                LogUtil.e("WF", "播放暂停 onStop");
                if (uri.equals(playUri)) {
                    LogUtil.e("WF", "播放暂停 onStop URI ");
                    message.isPlaying = false;
                }
            }

            @Override
            public void onComplete(Uri playUri) {
                LogUtil.e("WF", "播放结束 onComplete");
                if (uri.equals(playUri)) {
                    LogUtil.e("WF", "播放结束 onComplete URI ");
                    message.isPlaying = false;
                    LogUtil.e("WF", "播放结束 position+1 播放下一条 ");
                    // Completion drives the sequence: finishing index 0 moves on to index 1.
                    currentPlayPosition = currentPlayPosition + 1;
                    downLoadAndPlay(currentPlayPosition);
                }
            }

            @Override
            public void onException() {
            }

            // Reopens the gate after audio focus is lost; the next received message retries the
            // current position.
            @Override
            public void onLossFocus() {
                isNeedPlayAudioWhenMessageReceived = true;
            }
        });
    }

    //根据类型返回消息属于哪个目录下
    public File mediaMessageContentFile(UiMessage msg) {
        MessageContent content = msg.message.content;
        // Returns null for non-media content and for every media type other than VOICE.
        if (!(content instanceof MediaMessageContent)) {
            return null;
        }

        MessageContentMediaType mediaType = ((MediaMessageContent) content).mediaType;
        String path = null;
        String name = null;
        switch (mediaType) {
            case VOICE:
                // Voice files are named by messageUid, e.g. a messageUid of 42 maps to 42.mp3 in
                // Config.FILE_WF_AUDIO_DIR.
                name = msg.message.messageUid + ".mp3";
                path = Config.FILE_WF_AUDIO_DIR;
                break;
            default:
                break;

        }

        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
            return new File(path, name);
        }

        return null;
    }

    //发送音频消息
    private void sendAudioFile(Conversation conversation, Uri uri, int time) {
        if (uri != null) {
            File file = new File(uri.getPath());
            // A missing or zero-length recording is logged and not sent.
            if (!file.exists() || file.length() == 0) {
                Log.e("野火", "send audio file fail");

            } else {
                MessageContent messageContent = new SoundMessageContent(file.getAbsolutePath());
                ((SoundMessageContent) messageContent).setDuration(time);
                Message message = new Message();
                message.conversation = conversation;
                message.content = messageContent;
                message.sender = ChatManager.Instance().getUserId();
                // The sender is the current ChatManager user; null passes no send callback.
                ChatManager.Instance().sendMessage(message, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setListener so a destroyed activity stops receiving
        // messages.
        ChatManager.Instance().removeOnReceiveMessageListener(this);
    }
}
