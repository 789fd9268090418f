package com.zenvotec.centralplainlion.webrtc;

import com.zenvotec.centralplainlion.util.LogUtil;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * One-to-one signalling client: one shared socket.io connection to the signalling server, one
 * room, one listener. Events are delivered on the socket's event thread.
 */
public class SignalClient {

    public interface OnSignalEventListener {
        void onConnected();

        void onConnecting();

        void onDisconnected();

        void onCreated();

        void onUserJoined(String roomName);

        void onUserLeaved(String roomName);

        void onRemoteUserJoined(String roomName);

        void onRemoteUserLeaved(String roomName);

        void onRoomFull(String roomName);

        void onMessage(Object message);
    }

    private static SignalClient sInstance;

    private OnSignalEventListener mListener;
    private volatile Socket mSocket;
    private String mRoomName;

    public static synchronized SignalClient getInstance() {
        if (sInstance == null) {
            sInstance = new SignalClient();
        }
        return sInstance;
    }

    /** Read on each event, so a listener set after joining still gets the callbacks. */
    public void setSignalEventListener(OnSignalEventListener listener) {
        mListener = listener;
    }

    /**
     * Connects (to the setting "signal.address" when set) and asks to create or join the room;
     * the outcome arrives through the listener.
     */
    public void joinRoom(String server, String room) {
        server = System.getProperty("signal.address", server);
        LogUtil.i("joinRoom: " + server + ", " + room);
        Socket oldSocket = mSocket;
        if (oldSocket != null) {
            oldSocket.off();
            oldSocket.close();
        }
        try {
            mSocket = IO.socket(server);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        mRoomName = room;
        initSignalEvents();
        mSocket.connect();
        mSocket.emit("create or join", mRoomName);
    }

    /** Does nothing when not in a room. */
    public void leaveRoom() {
        LogUtil.i("leaveRoom: " + mRoomName);
        Socket socket = mSocket;
        if (socket == null) {
            return;
        }
        socket.emit("leave", mRoomName);
        socket.close();
        mSocket = null;
    }

    /** Sends the message to the joined room; dropped when not in a room. */
    public void sendMessage(JSONObject message) {
        LogUtil.i("broadcast: " + message);
        Socket socket = mSocket;
        if (socket == null) {
            return;
        }
        socket.emit("message", mRoomName, message);
    }

    private void initSignalEvents() {
        final Socket socket = mSocket;
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> LogUtil.e("onConnectError: " + args[0]))
                .on(Socket.EVENT_ERROR, args -> LogUtil.e("onError: " + args[0]))
                .on(Socket.EVENT_CONNECT, args -> {
                    if (mListener != null) mListener.onConnected();
                })
                .on(Socket.EVENT_CONNECTING, args -> {
                    if (mListener != null) mListener.onConnecting();
                })
                .on(Socket.EVENT_DISCONNECT, args -> {
                    if (mListener != null) mListener.onDisconnected();
                })
                .on("created", args -> {
                    if (mListener != null) mListener.onCreated();
                })
                .on("joined", args -> {
                    if (mListener != null) mListener.onUserJoined((String) args[0]);
                })
                .on("leaveed", args -> {
                    if (mListener != null) mListener.onUserLeaved((String) args[0]);
                })
                .on("otherjoin", args -> {
                    if (mListener != null) mListener.onRemoteUserJoined((String) args[0]);
                })
                .on("bye", args -> {
                    if (mListener != null) mListener.onRemoteUserLeaved((String) args[0]);
                })
                .on("full", args -> {
                    // The room refused us: drop the socket before telling the listener.
                    socket.close();
                    if (mSocket == socket) {
                        mSocket = null;
                    }
                    if (mListener != null) mListener.onRoomFull((String) args[0]);
                })
                .on("message", args -> {
                    if (mListener != null) mListener.onMessage(args[0]);
                });
    }
}
