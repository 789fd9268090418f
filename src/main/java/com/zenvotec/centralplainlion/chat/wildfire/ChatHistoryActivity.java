/*
 * Shows the voice messages of one conversation, paged backwards from the newest, and plays them on
 * tap. initData turns the group-member JSON from the intent into a map keyed by login name, which
 * the adapter uses to name and picture senders. initUI then loads the first page, and the refresh
 * gesture loads older ones. A tap resolves the message to an audio file, downloads the file first
 * when it is not on disk, and plays it through the shared AudioPlayManager. The player's callbacks
 * set the message's isPlaying flag and redraw the list, while toPlayAudioMessage lets a second tap
 * on the same message stop it.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetRemoteMessageCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.App;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.audio.AudioPlayManager;
import com.zenvotec.centralplainlion.chat.wildfire.audio.IAudioPlayListener;
import com.zenvotec.centralplainlion.chat.wildfire.bean.MemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.bean.UiMessage;
import com.zenvotec.centralplainlion.chat.wildfire.utils.DownloadManager;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天历史记录
 */

public class ChatHistoryActivity extends BaseActivity {

    /**
     * Bound from the layout by ChatHistoryActivity_ViewBinding, so they are null until binding has
     * run.
     */
    RecyclerView mRlvChatHistory;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ChatHistoryAdapter mAdapter;
    /**
     * The same list instance the adapter holds; the adapter's addData inserts into it.
     */
    private List<UiMessage> dataList;
    /**
     * True until the first non-empty page arrives, so only that page scrolls the list to its
     * newest item.
     */
    private boolean moveToBottom = true;
    /**
     * Id and uid of the oldest message fetched so far, voice or not. Paging continues from here.
     */
    private long oldestMessageId = 0;
    private long oldestMessageUid = 0;
    private Conversation mConversation;
    /**
     * The message whose playback was started last. It is cleared on stop or completion and
     * compared on each tap to toggle playback.
     */
    private Message toPlayAudioMessage;
    /**
     * Group members keyed by login name, the same value that Message.sender carries.
     */
    private HashMap<String, MemberBean> mMap;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mConversation = intent.getParcelableExtra("conversation");
        String allMember = intent.getStringExtra("allMember");
        mMap = new HashMap<>();
        List<GroupMemberBean> groupMemberBeans = GsonUtils.fromJson(allMember, new TypeToken<List<GroupMemberBean>>() {
        }.getType());
        // A later member with the same login name replaces the earlier entry.
        for (GroupMemberBean b : groupMemberBeans) {
            MemberBean groupMemberBean = new MemberBean(b.getName(), b.getImgUrl());
            groupMemberBean.setGroupMemberID(b.getGroupMemberID());
            mMap.put(b.getLoginName(), groupMemberBean);
        }
        dataList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#42bd55"));
        mAdapter = new ChatHistoryAdapter(this,dataList );
        mRlvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        mRlvChatHistory.setAdapter(mAdapter);
        // The map must be set before any data arrives, since the adapter reads it for every row it
        // binds.
        mAdapter.setMap(mMap);
        loadMoreOldMessages();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no messages fetched there is no oldest message to page back from, so the
                // spinner just stops.
                if (mAdapter.getData().isEmpty() && oldestMessageId == 0 && oldestMessageUid == 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                loadMoreOldMessages();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UiMessage uiMessage = (UiMessage) baseQuickAdapter.getData().get(i);
                clickMessage(uiMessage);
            }
        });
    }

    /**
     * Pages backwards from the oldest message fetched, 30 at a time. Before any fetch, id and
     * uid stay 0 for the first page. The local store is tried first, and the server only when the
     * local store returns nothing. Only voice messages are kept, so a page can add fewer than 30
     * items, or none.
     */
    private void loadMoreOldMessages() {
        long messageId = oldestMessageId;
        long messageUid = oldestMessageUid;
        // The local store is queried first, for up to 30 messages counted from messageId.
        List<Message> messages = ChatManager.Instance().getMessages(mConversation, messageId, true, 30, null);
        if (messages != null && !messages.isEmpty()) {
            // Index 0 is taken as the oldest message of the page and becomes the starting point
            // for the next call.
            oldestMessageId = messages.get(0).messageId;
            oldestMessageUid = messages.get(0).messageUid;
            List<UiMessage> uiMessages = new ArrayList<>();
            for (Message message : messages) {
                if (message.content instanceof SoundMessageContent) {
                    UiMessage uiMessage = new UiMessage(message);
                    uiMessages.add(uiMessage);
                }
            }
            // Inserting at position 0 puts the older page above what is already shown.
            mAdapter.addData(0, uiMessages);
            mSwipeRefreshLayout.setRefreshing(false);
            if (moveToBottom) {
                // Scrolls to the last, newest item once; later pages are prepended without moving
                // the view.
                mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                moveToBottom = false;
            }
        } else {
            final long finalMessageUid = messageUid;
            // The server is paged by uid rather than by local id. Its callback repeats the local
            // branch's handling of the page.
            ChatManager.Instance().getRemoteMessages(mConversation, finalMessageUid, 30, new GetRemoteMessageCallback() {
                @Override
                public void onSuccess(List<Message> messages) {
                    if (messages != null && !messages.isEmpty()) {
                        oldestMessageId = messages.get(0).messageId;
                        oldestMessageUid = messages.get(0).messageUid;
                        List<UiMessage> uiMessages = new ArrayList<>();
                        for (Message message : messages) {
                            if (message.content instanceof SoundMessageContent) {
                                UiMessage uiMessage = new UiMessage(message);
                                uiMessages.add(uiMessage);
                            }
                        }
                        mAdapter.addData(0, uiMessages);
                        if (moveToBottom) {
                            mRlvChatHistory.scrollToPosition(mAdapter.getData().size() - 1);
                            moveToBottom = false;
                        }
                    }
                    // The spinner stops whether or not the server returned anything, and onFail
                    // does the same, so a refresh never stays spinning.
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFail(int errorCode) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    private void clickMessage(UiMessage message) {
        // null means the content is not media, or is media of a type other than voice with no
        // local path; such taps are ignored.
        File mediaMessageContent = mediaMessageContentFile(message);
        if (mediaMessageContent == null) {
            return;
        }
        if (mediaMessageContent.exists()) {
            playAudioMessage(message);
        } else { // 需要先下载
            // A download already in progress starts playback itself when it finishes, so a
            // repeated tap does nothing.
            if (message.isDownloading) {
                return;
            }
            downloadMedia(message, mediaMessageContent);
        }
    }

    private File mediaMessageContentFile(UiMessage message) {
        MessageContent content = message.message.content;
        if (!(content instanceof MediaMessageContent)) {
            return null;
        }
        MediaMessageContent mediaMessageContent = (MediaMessageContent) content;
        // A local path recorded on the content is used as is, even if no file exists there yet.
        if (!TextUtils.isEmpty(mediaMessageContent.localPath)) {
            return new File(mediaMessageContent.localPath);
        }
        String mediaPath = null;
        String fileName = null;
        if (mediaMessageContent.mediaType == MessageContentMediaType.VOICE) {
            mediaPath = Config.FILE_WF_AUDIO_DIR;
            // Voice files are named by message uid, so uid 12345 becomes 12345.mp3 in the audio
            // directory, and the same message always maps to the same file.
            fileName = message.message.messageUid + ".mp3";
        }
        if (TextUtils.isEmpty(mediaPath) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return new File(mediaPath, fileName);
    }

    public void playAudioMessage(UiMessage message) {
        if (message == null || !(message.message.content instanceof SoundMessageContent)) {
            return;
        }
        // Tapping the message that is playing works as a stop button.
        if (toPlayAudioMessage != null && toPlayAudioMessage.equals(message.message)) {
            // 正在播放当前消息，停止播放
            AudioPlayManager.getInstance().stopPlay();
            toPlayAudioMessage = null;
            return;
        }
        toPlayAudioMessage = message.message;
        // Received voice messages are marked played both in memory, which the adapter's unread dot
        // reads, and in the ChatManager store. This happens before the file check, so the mark
        // applies even when the file is missing.
        if (message.message.direction == MessageDirection.Receive && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Played;
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        File mediaMessageContent = mediaMessageContentFile(message);
        if (mediaMessageContent == null) {
            return;
        }
        if (mediaMessageContent.exists()) {
            playAudio(message, mediaMessageContent);
        } else {
            Log.e("ChatHistoryActivity", "audio not exist");
        }
    }

    private void playAudio(UiMessage message, File audio) {
        // Each callback reports the URI it concerns; the handlers compare it with this URI and
        // ignore events for other audio.
        final Uri uri = Uri.fromFile(audio);
        AudioPlayManager.getInstance().startPlay(App.getContext(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri audio) {
                if (uri.equals(audio)) {
                    message.isPlaying = true;
                    // The flag change only shows after the list is rebound, so the rebind is
                    // posted to the UI thread. notifyDataSetChanged redraws every row so the
                    // adapter can start or stop the animation.
                    ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onStop(Uri audio) {
                if (uri.equals(audio)) {
                    message.isPlaying = false;
                    // Clearing the tracked message lets the next tap on it start playback again
                    // instead of stopping it.
                    toPlayAudioMessage = null;
                    ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onComplete(Uri audio) {
                if (uri.equals(audio)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onException() {

            }

            @Override
            public void onLossFocus() {

            }
        });

    }

    public void downloadMedia(final UiMessage message, final File targetFile) {
        MessageContent content = message.message.content;
        if (!(content instanceof MediaMessageContent)) {
            return;
        }
        if (message.isDownloading) {
            return;
        }
        // Set before the request so a second tap cannot start another download of the same file.
        message.isDownloading = true;
        String url = ((MediaMessageContent) content).remoteUrl;

        // The download is written under a .tmp name next to the target, such as 12345.mp3.tmp. The
        // exists() check in clickMessage therefore only sees the file after the rename.
        DownloadManager.download(url, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                file.renameTo(targetFile);
                message.isDownloading = false;
                message.progress = 100;
                // Playback starts as soon as the download completes, without another tap.
                playAudioMessage(message);
            }

            @Override
            public void onProgress(int progress) {
                // Progress is stored on the message only; nothing here rebinds the list.
                message.progress = progress;
            }

            @Override
            public void onFail() {
                // Clearing the flag and the progress lets a later tap retry the download.
                message.isDownloading = false;
                message.progress = 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback so the audio does not continue after the screen is gone.
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    protected String getHeaderTitle() {
        return "聊天记录";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_history;
    }
}
