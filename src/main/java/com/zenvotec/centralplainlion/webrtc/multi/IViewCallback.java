package com.zenvotec.centralplainlion.webrtc.multi;

import org.webrtc.MediaStream;

/**
 * What PeerConnectionHelper tells its screen. Called on WebRTC or socket threads, not the UI
 * thread.
 */
public interface IViewCallback {

    /** The local stream exists; socketId is null (the signalling client does not expose ours). */
    void onSetLocalStream(MediaStream stream, String socketId);

    void onAddRemoteStream(MediaStream stream, String socketId);

    /** The connection to this peer was closed. */
    void onCloseWithId(String socketId);

    /** No connection could be created for this peer. */
    void onCreatePeerConnectionError(String socketId);
}
