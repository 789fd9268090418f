// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.remote;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

/**
 * Keeps messages per conversation in memory (this store also answers the "remote" queries). A
 * sent message gets the next local id, then on the main thread the callback gets onPrepare and
 * onSuccess (with the next server id) and every receive listener gets the message.
 */
public class ChatManager {
    private static ChatManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Conversation, List<Message>> store = new HashMap<>();
    private final List<OnReceiveMessageListener> listeners = new ArrayList<>();
    private long lastMessageId;
    private long lastMessageUid;
    private String userId;

    /** Starts with an empty store and no listeners (a new Application gets a new client). */
    public static synchronized void init(Application application, String serverHost) {
        instance = new ChatManager();
    }

    public static synchronized ChatManager Instance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /** The user id becomes the sender of the messages sent from here on. */
    public synchronized void connect(String userId, String token) {
        this.userId = userId;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized void sendMessage(final Message message, final SendMessageCallback callback) {
        message.messageId = ++lastMessageId;
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sent;
        message.serverTime = System.currentTimeMillis();
        List<Message> messages = store.get(message.conversation);
        if (messages == null) {
            messages = new ArrayList<>();
            store.put(message.conversation, messages);
        }
        messages.add(message);
        final long messageUid = ++lastMessageUid;
        mainHandler.post(() -> {
            message.messageUid = messageUid;
            if (callback != null) {
                callback.onPrepare(message.messageId, message.serverTime);
                callback.onSuccess(messageUid, message.serverTime);
            }
            List<Message> received = new ArrayList<>();
            received.add(message);
            List<OnReceiveMessageListener> current;
            synchronized (ChatManager.this) {
                current = new ArrayList<>(listeners);
            }
            for (OnReceiveMessageListener listener : current) {
                listener.onReceiveMessage(received, false);
            }
        });
    }

    /**
     * Up to count messages, oldest first: before fromIndex (a local id; 0 means from the newest)
     * when before is true, else after it. withUser is not used (the app passes null).
     */
    public synchronized List<Message> getMessages(Conversation conversation, long fromIndex, boolean before,
                                                  int count, String withUser) {
        if (before) {
            return page(conversation, fromIndex, count, false);
        }
        List<Message> result = new ArrayList<>();
        List<Message> messages = store.get(conversation);
        if (messages != null) {
            for (Message message : messages) {
                if (message.messageId > fromIndex && result.size() < count) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    /** Up to count sent messages before beforeUid (a server id; 0 means from the newest). */
    public void getRemoteMessages(Conversation conversation, long beforeUid, int count,
                                  final GetRemoteMessageCallback callback) {
        final List<Message> result;
        synchronized (this) {
            result = page(conversation, beforeUid, count, true);
        }
        mainHandler.post(() -> callback.onSuccess(result));
    }

    public synchronized void setMediaMessagePlayed(long messageId) {
        for (List<Message> messages : store.values()) {
            for (Message message : messages) {
                if (message.messageId == messageId) {
                    message.status = MessageStatus.Played;
                }
            }
        }
    }

    private List<Message> page(Conversation conversation, long beforeId, int count, boolean byUid) {
        List<Message> result = new ArrayList<>();
        List<Message> messages = store.get(conversation);
        if (messages != null) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                Message message = messages.get(i);
                long id = byUid ? message.messageUid : message.messageId;
                if (id != 0 && (beforeId == 0 || id < beforeId)) {
                    result.add(0, message);
                }
            }
        }
        return result;
    }
}
