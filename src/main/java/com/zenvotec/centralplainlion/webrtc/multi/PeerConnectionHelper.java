/*
 * Runs one room session: joinRoom hands this helper to the shared SignalClientMulti as its
 * listener, and room events drive everything after that. Each remote user gets a Peer in mPeers
 * that is both its connection observer and its SDP observer. Offers, answers and ICE candidates it
 * produces go straight out through SignalClientMulti to that user, and incoming ones are routed to
 * it by uid. All peers share one factory and one local audio track, built when first needed. Call
 * exit() to leave and close the peers, then peerRelese() to free the media.
 */
package com.zenvotec.centralplainlion.webrtc.multi;

import android.content.Context;

import com.zenvotec.centralplainlion.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Multi-party audio room: one PeerConnection per other user, negotiated through
 * SignalClientMulti. The newcomer offers to everyone already in the room; the others answer.
 * WebRTC is set up lazily, on the first room event, not in the constructor.
 */
public class PeerConnectionHelper implements SignalClientMulti.OnSignalEventListener {

    private final Context mContext;
    private final IViewCallback mCallback;
    private final boolean mVideoEnable;
    /**
     * Keyed by remote user id. It is concurrent because signalling events and WebRTC callbacks
     * arrive on different threads, and exit() removes entries while looping over the keys.
     */
    private final Map<String, Peer> mPeers = new ConcurrentHashMap<>();

    /**
     * Null until the first room event that needs media, and null again after peerRelese();
     * ensureLocalStream and peerRelese both test it.
     */
    private PeerConnectionFactory mFactory;
    private AudioSource mAudioSource;
    private AudioTrack mAudioTrack;
    private MediaStream mLocalStream;
    /**
     * The room name sent along with every SDP and every candidate.
     */
    private String mRoom;

    /** videoEnable only says whether to ask peers for video; no local video is sent. */
    public PeerConnectionHelper(Context context, IViewCallback callback, boolean videoEnable) {
        mContext = context.getApplicationContext();
        mCallback = callback;
        mVideoEnable = videoEnable;
    }

    public void joinRoom(String server, String room) {
        mRoom = room;
        SignalClientMulti client = SignalClientMulti.getInstance();
        // Registers before joining so the first events already reach this helper. The client is a
        // shared singleton, so a later helper would take over its events.
        client.setSignalEventListener(this);
        client.joinRoom(server, room);
    }

    /** Leaves the room and closes every peer connection. */
    public void exit() {
        SignalClientMulti.getInstance().leaveRoom();
        // The concurrent map's key view allows removal during the loop; each closed peer reports
        // onCloseWithId.
        for (String uid : mPeers.keySet()) {
            closePeer(uid);
        }
    }

    /** Frees the local stream and the factory; call after exit(). */
    public void peerRelese() {
        if (mFactory == null) {
            return;
        }
        // Disposing the stream also disposes its audio track. The source and then the factory
        // follow, the factory last because it made the others. Setting mFactory back to null lets
        // ensureLocalStream build everything again.
        mLocalStream.dispose();
        mAudioSource.dispose();
        mFactory.dispose();
        mFactory = null;
    }

    private void ensureLocalStream() {
        if (mFactory != null) {
            return;
        }
        // PeerConnectionFactory needs this process-wide initialize before any factory is built.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(mContext)
                .createInitializationOptions());
        mFactory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        mAudioSource = mFactory.createAudioSource(new MediaConstraints());
        // The track and stream ids are plain labels; this one track is shared by every peer
        // connection.
        mAudioTrack = mFactory.createAudioTrack("ARDAMSa0", mAudioSource);
        mLocalStream = mFactory.createLocalMediaStream("ARDAMS");
        mLocalStream.addTrack(mAudioTrack);
        // Reported once per build, with a null id.
        mCallback.onSetLocalStream(mLocalStream, null);
    }

    /** The peer for uid, created on first use; null when WebRTC refused to create it. */
    private Peer peer(String uid) {
        Peer peer = mPeers.get(uid);
        if (peer != null) {
            return peer;
        }
        // Builds the factory and the track first, since the connection below needs both.
        ensureLocalStream();
        // Every peer connection uses this same single TURN entry.
        List<PeerConnection.IceServer> iceServers = Collections.singletonList(
                PeerConnection.IceServer.builder("turn:203.0.113.10:3478")
                        .setUsername("YOUR_TURN_USERNAME")
                        .setPassword("YOUR_TURN_PASSWORD")
                        .createIceServer());
        peer = new Peer(uid);
        peer.pc = mFactory.createPeerConnection(new PeerConnection.RTCConfiguration(iceServers), peer);
        // A failed peer is not stored, so the next event for the same uid tries again.
        if (peer.pc == null) {
            LogUtil.e("createPeerConnection failed for " + uid);
            mCallback.onCreatePeerConnectionError(uid);
            return null;
        }
        // Adding the track under the local stream id lets the remote side group it into a stream,
        // which its onAddTrack then passes on.
        peer.pc.addTrack(mAudioTrack, Collections.singletonList(mLocalStream.getId()));
        // Stored only once pc is set, so other threads never see a Peer without a connection.
        mPeers.put(uid, peer);
        return peer;
    }

    private void closePeer(String uid) {
        // Removing first makes a repeated close for the same uid a no-op, so onCloseWithId fires
        // only once.
        Peer peer = mPeers.remove(uid);
        if (peer != null) {
            peer.pc.dispose();
            mCallback.onCloseWithId(uid);
        }
    }

    private MediaConstraints sdpConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        // mVideoEnable gives "true" or "false"; the same constraints serve both offers and
        // answers.
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                String.valueOf(mVideoEnable)));
        return constraints;
    }

    // ---- signalling events ----

    @Override
    public void onConnected() {
        LogUtil.i("multi: connected");
    }

    @Override
    public void onConnecting() {
        LogUtil.i("multi: connecting");
    }

    @Override
    public void onDisconnected() {
        LogUtil.i("multi: disconnected");
    }

    @Override
    public void onMessage(Object message) {
        LogUtil.i("multi: message " + message);
    }

    @Override
    public void onCreated() {
        // First in the room: only the local stream is needed until someone joins.
        ensureLocalStream();
    }

    @Override
    public void onUserJoined(String roomName, ArrayList<String> userIds) {
        // We joined a room that already has these users: offer to each of them.
        ensureLocalStream();
        for (String uid : userIds) {
            Peer peer = peer(uid);
            if (peer != null) {
                // The offer comes back in this peer's onCreateSuccess, which applies and sends it.
                // A null peer is skipped because the error callback has already run.
                peer.pc.createOffer(peer, sdpConstraints());
            }
        }
    }

    /**
     * Creating the peer early matters because onAnswerReceived and onCandidateReceived only look
     * peers up, and drop anything for an unknown uid.
     */
    @Override
    public void onOtherUserJoined(String roomName, String uid) {
        // The newcomer will send an offer; be ready for it.
        peer(uid);
    }

    @Override
    public void onUserLeaved(String roomName, String userId) {
        LogUtil.i("multi: left " + roomName);
    }

    @Override
    public void onOtherUserLeaved(String room, String userId) {
        // closePeer ignores a uid it does not hold.
        closePeer(userId);
    }

    @Override
    public void onRoomFull(String room) {
        LogUtil.e("multi: room full " + room);
    }

    @Override
    public void onOfferReceived(String uid, String data) {
        Peer peer = peer(uid);
        if (peer != null) {
            // The remote offer has to be applied before an answer can be made; the answer goes out
            // through onCreateSuccess.
            peer.pc.setRemoteDescription(peer, new SessionDescription(SessionDescription.Type.OFFER, data));
            peer.pc.createAnswer(peer, sdpConstraints());
        }
    }

    @Override
    public void onAnswerReceived(String uid, String data) {
        // Looks the peer up without creating one: answers belong only to peers this side offered
        // to, and an unknown uid is dropped.
        Peer peer = mPeers.get(uid);
        if (peer != null) {
            peer.pc.setRemoteDescription(peer, new SessionDescription(SessionDescription.Type.ANSWER, data));
        }
    }

    @Override
    public void onCandidateReceived(int label, String id, String candidate, String socketId) {
        Peer peer = mPeers.get(socketId);
        if (peer != null) {
            // IceCandidate takes mid, line index and sdp in that order, so id is the media id and
            // label is the m-line index.
            peer.pc.addIceCandidate(new IceCandidate(id, label, candidate));
        }
    }

    /** One remote user: its connection, its WebRTC events and its SDP results. */
    private class Peer implements PeerConnection.Observer, SdpObserver {
        final String uid;
        PeerConnection pc;

        Peer(String uid) {
            this.uid = uid;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Our offer or answer: apply it and send it to this user.
            pc.setLocalDescription(this, sdp);
            // canonicalForm() gives "offer" or "answer" so the receiver can tell them apart; the
            // SDP goes only to this user.
            SignalClientMulti.getInstance().sendSdp(mRoom, uid, sdp.type.canonicalForm(), sdp.description);
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            LogUtil.e("multi: create sdp failed for " + uid + ": " + error);
        }

        @Override
        public void onSetFailure(String error) {
            LogUtil.e("multi: set sdp failed for " + uid + ": " + error);
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Each local candidate is sent to this user alone, as line index, media id and
            // candidate text.
            SignalClientMulti.getInstance().candidate(candidate.sdpMLineIndex, candidate.sdpMid,
                    candidate.sdp, mRoom, uid);
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
            // A track that arrives with no stream is not reported.
            if (streams.length > 0) {
                mCallback.onAddRemoteStream(streams[0], uid);
            }
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState state) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            LogUtil.i("multi: ice " + uid + " " + state);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            pc.removeIceCandidates(candidates);
        }

        @Override
        public void onAddStream(MediaStream stream) {
            // Not fired with Unified Plan (the default); remote media arrives in onAddTrack.
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel channel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }
}
