/*
 * Keeps one Socket.IO connection to a signalling server for a multi-party WebRTC call and turns it
 * into plain Java callbacks. joinRoom builds a TLS-enabled OkHttp client from the platform's
 * default trust store, installs it as the Socket.IO default, connects, registers the event
 * handlers and asks to create or join a room. The send methods emit named events with positional
 * arguments. Incoming events are unpacked by index and forwarded to the single registered
 * listener. The shared socket field is null before joinRoom, after leaveRoom and after a "full"
 * reply, and every send quietly does nothing in that state.
 */
package com.zenvotec.centralplainlion.webrtc.multi;

import com.zenvotec.centralplainlion.util.LogUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignalClientMulti {

    /**
     * Each callback matches a server event handled in initSignalEvents; events that arrive while
     * no listener is set are only logged or dropped.
     */
    public interface OnSignalEventListener {
        void onConnected();

        void onConnecting();

        void onDisconnected();

        void onMessage(Object message);

        void onCreated();

        void onUserJoined(String roomName, ArrayList<String> userId);

        void onOtherUserJoined(String roomName, String uid);

        void onUserLeaved(String roomName, String userId);

        void onRoomFull(String room);

        void onOfferReceived(String uid,String data);// offer

        void onAnswerReceived(String uid,String data);// answer

        void onCandidateReceived(int label, String id, String candidate, String socketId);// ICE Candidate

        void onOtherUserLeaved(String room, String userId);
    }

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SignalClientMulti mInstance;

    private String mRoomName;

    /**
     * Only one listener is held; setting a new one redirects all later events, and null drops
     * them.
     */
    private OnSignalEventListener mOnSignalEventListener;

    /**
     * The emit methods and leaveRoom check this for null before use.
     */
    private Socket mSocket;

    public static SignalClientMulti getInstance() {
        // Locking on the class makes concurrent first calls create a single instance; the field is
        // returned after the lock is released.
        synchronized (SignalClientMulti.class) {
            if (mInstance == null) {
                mInstance = new SignalClientMulti();
            }
        }

        return mInstance;
    }

    public void setSignalEventListener(OnSignalEventListener onSignalEventListener) {
        mOnSignalEventListener = onSignalEventListener;
    }

    public HostnameVerifier getMyHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trusted
     * certificate authorities. The first X509TrustManager found is returned; if none exists or
     * setup fails, an IllegalStateException is thrown.
     */
    public X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Builds a context with no key managers, so no client certificate is offered. It trusts only
     * what the given manager accepts and uses a fresh SecureRandom. Any failure is printed and
     * null is returned.
     */
    public SSLContext createSSLContext(X509TrustManager myX509TrustManager) throws GeneralSecurityException, IOException {
        SSLContext ret = null;
        try {
            TrustManager[] tm = {myX509TrustManager};
            ret = SSLContext.getInstance("SSL");
            ret.init(null, tm, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Connects to the signalling server (the setting "signal.address" when set) and asks to
     * create or join the room. The outcome arrives only through the event listener.
     */
    public void joinRoom(String server, String room) {
        server = System.getProperty("signal.address", server);
        X509TrustManager trustManager = getTrustManager();
        SSLContext sslContext = null;
        try {
            sslContext = createSSLContext(trustManager);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        // The same client serves both the WebSocket and HTTP polling transports. OkHttp's
        // sslSocketFactory overload takes the trust manager alongside the factory.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .build();
        // These defaults are global to the Socket.IO IO class, so every socket it creates
        // afterwards uses this client.
        IO.setDefaultOkHttpWebSocketFactory(client);
        IO.setDefaultOkHttpCallFactory(client);

        LogUtil.i("joinRoom: " + server + ", " + room);
        try {
            // A malformed URL throws URISyntaxException here, and the method returns before the
            // room is stored or any handlers are attached.
            mSocket = IO.socket(server);
            mSocket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        // Stored so that leaveRoom and sendMessage can name the room without being passed it.
        mRoomName = room;

        // Handlers are attached before the request is emitted, so the server's reply ("created",
        // "joined" or "full") has somewhere to go.
        initSignalEvents();

        mSocket.emit("create or join", mRoomName);
    }

    /**
     * Calling this a second time only logs, because the first call already cleared the socket.
     */
    public void leaveRoom() {
        LogUtil.i("leaveRoom: " + mRoomName);

        if (mSocket == null) {
            return;
        }

        mSocket.emit("leave", mRoomName);
        mSocket.close();
        mSocket = null;
    }

    /**
     * Outgoing order is room, uid, type, sdp; the matching incoming "sendedsdp" event carries
     * type, uid, room, data.
     */
    public void sendSdp(String room, String uid, String type, String sdp) {
        if (mSocket == null) {
            return;
        }

        mSocket.emit("sendsdp", room, uid, type, sdp);
    }


    /**
     * Sends the five values positionally in the order given; the receiving handler reads them back
     * by the same indices.
     */
    public void candidate(int label, String id, String cand, String socketId, String uid) {
        if (mSocket == null) {
            return;
        }

        mSocket.emit("candidate", label, id, cand, socketId, uid);
    }

    /**
     * Logging happens before the null check, so a message is logged even when nothing is sent.
     */
    public void sendMessage(JSONObject message) {
        LogUtil.i("broadcast: " + message);

        if (mSocket == null) {
            return;
        }

        mSocket.emit("message", mRoomName, message);
    }

    /**
     * Every handler reads its arguments by index and casts them; a value of another type throws
     * ClassCastException inside that handler.
     */
    private void initSignalEvents() {
        if (mSocket == null) {
            return;
        }

        mSocket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                LogUtil.e("onConnectError: " + objects);
            }
        }).on("error", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                LogUtil.e("onError: " + objects);
            }
        }).on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mSocket.id();
                LogUtil.i("onConnected");
                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onConnected();
                }
            }
        }).on("connecting", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                LogUtil.i("onConnecting");
                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onConnecting();
                }
            }
        }).on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                LogUtil.i("onDisconnected");
                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onDisconnected();
                }
            }
        }).on("created", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // The room is only logged; onCreated receives no arguments.
                final String room = (String) objects[0];

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onCreated();
                }

                LogUtil.i("onRoomCreated, room:" + room + "uid:");
            }
        }).on("joined", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                final String room = (String) objects[0];
                // The second argument is the list of user ids already in the room.
                final ArrayList<String> uid = new ArrayList<>();
                // The second value must be a JSONArray. optString turns each element into text, so
                // ["a","b"] becomes the list [a, b], and an empty array gives an empty list.
                JSONArray ids = (JSONArray) objects[1];
                for (int i = 0; i < ids.length(); i++) {
                    uid.add(ids.optString(i));
                }

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onUserJoined(room, uid);
                }

                LogUtil.i("onUserJoined, room:" + room);
            }
        }).on("leaveed", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                final String room = (String) objects[0];
                final String uid = (String) objects[1];

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onUserLeaved(room, uid);
                }

                LogUtil.i("onUserLeaved, room:" + room);
            }
        }).on("otherjoin", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                final String room = (String) objects[0];
                final String uid = (String) objects[1];

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onOtherUserJoined(room, uid);
                }
            }
        }).on("sendedsdp", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                final String type = (String) objects[0];
                final String uid = (String) objects[1];
                final String room = (String) objects[2];
                final String data = (String) objects[3];

                if (mOnSignalEventListener != null) {
                    // Types other than "offer" or "answer" are silently ignored, and the room
                    // value is read but not passed on.
                    if (type.equals("offer")) {
                        mOnSignalEventListener.onOfferReceived(uid, data);
                    } else if (type.equals("answer")) {
                        mOnSignalEventListener.onAnswerReceived(uid, data);
                    }
                }
            }
        }).on("candidate", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // The value must arrive as an Integer; it is unboxed to int here.
                final int label = (Integer) objects[0];
                final String id = (String) objects[1];
                final String candidate = (String) objects[2];
                final String socketId = (String) objects[3];
                final String uid = (String) objects[4];

                if (mOnSignalEventListener != null) {
                    // The listener's last parameter is filled from index 4 (uid); socketId at
                    // index 3 is read but not forwarded.
                    mOnSignalEventListener.onCandidateReceived(label, id, candidate, uid);
                }
            }
        }).on("bye", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                final String room = (String) objects[0];
                final String uid = (String) objects[1];

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onOtherUserLeaved(room, uid);
                }
            }
        }).on("full", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // The socket is torn down and cleared before the callback runs, so sends made from
                // onRoomFull do nothing.
                mSocket.disconnect();
                mSocket.close();
                mSocket = null;
                final String room = (String) objects[0];

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onRoomFull(room);
                }
            }
        }).on("message", new Emitter.Listener() {

            @Override
            public void call(Object... objects) {
                LogUtil.i("message " + Arrays.toString(objects));
                // Only the first argument is forwarded; any further values appear only in the log
                // line above.
                Object message = objects[0];

                if (mOnSignalEventListener != null) {
                    mOnSignalEventListener.onMessage(message);
                }
            }
        });
    }
}
