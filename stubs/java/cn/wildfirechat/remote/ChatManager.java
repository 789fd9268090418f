// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.remote;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

/**
 * One client of the IM server. The server part is static (one JVM stands in for the devices): it
 * knows every connected client, gives server ids, and keeps each sent voice's bytes, served on
 * 127.0.0.1 as the message's remoteUrl. Each client keeps its own copy of the messages per
 * conversation (this store also answers the "remote" queries). A sent message gets the next local
 * id, then on the main thread the callback gets onPrepare and onSuccess (with the next server id)
 * and the receive listeners of every other connected client get their copy (direction Receive).
 */
public class ChatManager {
    private static ChatManager instance;
    private static final List<ChatManager> clients = new ArrayList<>();
    private static final Map<String, byte[]> media = new HashMap<>();
    private static HttpServer mediaServer;
    private static long lastMessageUid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Conversation, List<Message>> store = new HashMap<>();
    private final List<OnReceiveMessageListener> listeners = new ArrayList<>();
    private long lastMessageId;
    private String userId;

    /** A new run of the IM service: no clients, no messages (a new Application gets a new client). */
    public static synchronized void init(Application application, String serverHost) {
        clients.clear();
        media.clear();
        instance = new ChatManager();
    }

    public static synchronized ChatManager Instance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * The user id becomes the sender of the messages sent from here on. A client connected as
     * another user stays connected (another device): this device takes the client connected as
     * userId, or a new one.
     */
    public void connect(String userId, String token) {
        synchronized (ChatManager.class) {
            if (this.userId != null && !this.userId.equals(userId)) {
                instance = new ChatManager();
                for (ChatManager client : clients) {
                    if (userId.equals(client.userId)) {
                        instance = client;
                    }
                }
                instance.connect(userId, token);
                return;
            }
            this.userId = userId;
            if (!clients.contains(this)) {
                clients.add(this);
            }
        }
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

    public void sendMessage(final Message message, final SendMessageCallback callback) {
        final long messageUid;
        final List<ChatManager> others = new ArrayList<>();
        synchronized (ChatManager.class) {
            messageUid = ++lastMessageUid;
            if (message.content instanceof MediaMessageContent) {
                MediaMessageContent media = (MediaMessageContent) message.content;
                if (media.remoteUrl == null && media.localPath != null) {
                    media.remoteUrl = upload(messageUid, media.localPath);
                }
            }
            for (ChatManager client : clients) {
                if (client != this) {
                    others.add(client);
                }
            }
        }
        synchronized (this) {
            message.direction = MessageDirection.Send;
            add(message);
        }
        mainHandler.post(() -> {
            message.messageUid = messageUid;
            if (callback != null) {
                callback.onPrepare(message.messageId, message.serverTime);
                callback.onSuccess(messageUid, message.serverTime);
            }
        });
        for (ChatManager client : others) {
            final Message copy = new Message();
            copy.conversation = message.conversation;
            copy.sender = message.sender;
            copy.content = message.content;
            copy.direction = MessageDirection.Receive;
            copy.messageUid = messageUid;
            List<OnReceiveMessageListener> current;
            synchronized (client) {
                client.add(copy);
                current = new ArrayList<>(client.listeners);
            }
            client.mainHandler.post(() -> {
                for (OnReceiveMessageListener listener : current) {
                    listener.onReceiveMessage(Collections.singletonList(copy), false);
                }
            });
        }
    }

    private void add(Message message) {
        message.messageId = ++lastMessageId;
        message.status = MessageStatus.Sent;
        message.serverTime = System.currentTimeMillis();
        List<Message> messages = store.get(message.conversation);
        if (messages == null) {
            messages = new ArrayList<>();
            store.put(message.conversation, messages);
        }
        messages.add(message);
    }

    /** Keeps the file's bytes on the media server; null when the file can't be read. */
    private static String upload(long messageUid, String localPath) {
        try {
            if (mediaServer == null) {
                mediaServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                mediaServer.createContext("/", exchange -> {
                    byte[] bytes;
                    synchronized (ChatManager.class) {
                        bytes = media.get(exchange.getRequestURI().getPath().substring(1));
                    }
                    exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                    if (bytes != null) {
                        exchange.getResponseBody().write(bytes);
                    }
                    exchange.close();
                });
                mediaServer.start();
            }
            media.put(String.valueOf(messageUid), Files.readAllBytes(new File(localPath).toPath()));
            return "http://127.0.0.1:" + mediaServer.getAddress().getPort() + "/" + messageUid;
        } catch (IOException e) {
            return null;
        }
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
