/*
 * Runs an audio-only WebRTC intercom with one remote peer in a named room, with SignalClient
 * carrying the signalling messages. initData builds the PeerConnectionFactory, then the local
 * audio source, track and stream, then switches audio to the loudspeaker; startLocalAudioCapture
 * and createPeerConnection both read fields set by the earlier steps. Joining asks for microphone
 * permission before asking SignalClient to join. The signalling listener creates the single shared
 * mPeerConnection lazily, keeps the room status in mState, and swaps offer, answer and candidate
 * JSON messages with the peer. Leaving, and destroying the activity, closes the connection and
 * tells the server.
 */
package com.zenvotec.centralplainlion.webrtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * <pre>
 *     desc   : 对讲
 * </pre>
 */
public class CallActivity extends BaseActivity {

    /**
     * 房间号输入框
     */
    EditText mEtRoomNum;
    /**
     * 加入房间按钮
     */
    Button mBtnJoinRoom;

    /**
     * Id given to the local audio track in startLocalAudioCapture.
     */
    public static final String AUDIO_TRACK_ID = "1";
    private AudioManager audioManager;

    private PeerConnectionFactory mPeerConnectionFactory;

    /**
     * The one connection used by every signalling handler. It is null until first needed and again
     * after hangup or a remote leave, and each handler rebuilds it on demand with
     * createPeerConnection.
     */
    private PeerConnection mPeerConnection;
    private MediaStream mLocalMediaStream;
    private AudioTrack mAudioTrack;
    private AudioSource mAudioSource;
    /**
     * Stream ids passed to addTrack. startLocalAudioCapture sets it to an empty list.
     */
    private List<String> mStreamList;
    /**
     * Room status set by the signalling callbacks: "joined" after onCreated, "joined_conn" once a
     * peer joins and an offer goes out, "joined_unbind" after the remote user leaves, and "leaved"
     * after leaving or a full room. Only onUserJoined reads it.
     */
    private String mState = "init";

    /**
     * Native callbacks are mostly logged. Only local candidates are forwarded, and only incoming
     * audio tracks are adjusted.
     */
    private PeerConnection.Observer mPeerConnectionObserver = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            LogUtil.i("onSignalingChange: " + signalingState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            LogUtil.i("onIceConnectionChange: " + iceConnectionState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            LogUtil.i("onIceConnectionChange: " + b);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            LogUtil.i("onIceGatheringChange: " + iceGatheringState);
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            LogUtil.i("onIceCandidate: " + iceCandidate);
            // The keys "label" (m-line index), "id" (mid) and "candidate" must match what
            // iceCandidateReceived reads on the peer, or candidates are lost in the exchange.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "candidate");
                jsonObject.put("label", iceCandidate.sdpMLineIndex);
                jsonObject.put("id", iceCandidate.sdpMid);
                jsonObject.put("candidate", iceCandidate.sdp);
                SignalClient.getInstance().sendMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            for (IceCandidate iceCandidate : iceCandidates) {
                LogUtil.i("onIceCandidatesRemoved: " + iceCandidate);
            }
            mPeerConnection.removeIceCandidates(iceCandidates);
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            LogUtil.i("onAddStream: " + mediaStream.audioTracks.size());
            List<AudioTrack> audioTrackList = mediaStream.audioTracks;
            // Only the first audio track of a remote stream is adjusted. A null or empty list
            // leaves the stream untouched.
            if (audioTrackList != null && audioTrackList.size() > 0) {
                AudioTrack audioTrack = audioTrackList.get(0);
                if (audioTrack != null) {
                    // In the WebRTC API, AudioTrack volume is a gain in the range 0 to 10, so 10
                    // plays received audio at full gain.
                    audioTrack.setVolume(10);
                }
            }
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            LogUtil.i("onRemoveStream");
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            LogUtil.i("onDataChannel");
        }

        @Override
        public void onRenegotiationNeeded() {
            LogUtil.i("onRenegotiationNeeded");
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            LogUtil.i("onAddTrack" + mediaStreams.length);
            MediaStreamTrack mediaStreamTrack = rtpReceiver.track();
            // Only audio tracks are enabled. Any other track kind is ignored.
            if (mediaStreamTrack instanceof AudioTrack) {
                LogUtil.i("onAddAudioTrack");
                AudioTrack audioTrack = (AudioTrack) mediaStreamTrack;
                audioTrack.setEnabled(true);
            }
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The factory must exist before startLocalAudioCapture runs, because the capture step
        // creates its source and track from it.
        mPeerConnectionFactory = createPeerConnectionFactory(this);
        startLocalAudioCapture();
        openSpeaker();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_room:
                // The text is trimmed, so input made only of whitespace counts as empty and shows
                // the toast instead of joining.
                final String room = mEtRoomNum.getText().toString().trim();
                if (TextUtils.isEmpty(room)) {
                    showToast("请输入房间号!");
                    return;
                }
                joinRoom(room);
                break;
            case R.id.btn_leave_room:
                // This closes the peer connection and then sends the leave message.
                doLeave();
                break;
        }
    }

    private void joinRoom(final String room) {
        // Only RECORD_AUDIO is requested, and the room is joined only in the granted callback. No
        // peer connection is made here: the signalling callbacks create it later.
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                SignalClient.getInstance().joinRoom("https://203.0.113.10:36668", room);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // When never is true, the permission was refused permanently and cannot be asked
                // for again, so the system settings page is opened instead.
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(CallActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    /**
     * Called once from initData so that call audio plays through the loudspeaker.
     */
    private void openSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The mode is set to in-communication first. If the speaker is off, the speaker is
            // turned on and voice call volume is set to its maximum. Flag
            // 0 shows no volume UI. Failures are logged and ignored.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the speakerphone is on. It turns the speakerphone off and also sets voice
     * call volume to its maximum.
     */
    public void closeSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The listener is installed on the shared SignalClient instance, so it replaces any
        // listener set earlier.
        SignalClient.getInstance().setSignalEventListener(new SignalClient.OnSignalEventListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onCreated() {
                // This side opened the room. The connection is built early so that the local track
                // is attached before any offer or candidate arrives.
                mState = "joined";
                // create peerconnection
                if (mPeerConnection == null) {
                    mPeerConnection = createPeerConnection();
                }
            }

            @Override
            public void onUserJoined(String roomName) {
                // After the remote user has left, the old connection is gone, so a fresh one is
                // built for the newcomer.
                if (mState.equals("joined_unbind")) {
                    if (mPeerConnection == null) {
                        mPeerConnection = createPeerConnection();
                    }
                }
                // The side already in the room when a peer joins is the one that sends the offer.
                mState = "joined_conn";
                // send offer
                CallActivity.this.createOffer();
            }

            @Override
            public void onUserLeaved(String roomName) {
                mState = "leaved";
            }

            @Override
            public void onRemoteUserJoined(String roomName) {

            }

            @Override
            public void onRemoteUserLeaved(String roomName) {
                // The connection is closed and dropped so that the next peer gets a new one with
                // fresh ICE state.
                mState = "joined_unbind";
                if (mPeerConnection != null) {
                    mPeerConnection.close();
                    mPeerConnection = null;
                }
            }

            @Override
            public void onRoomFull(String roomName) {
                mState = "leaved";
                // A full room ends the session here, so the native tracer started in
                // createPeerConnectionFactory is stopped.
                PeerConnectionFactory.stopInternalTracingCapture();
                PeerConnectionFactory.shutdownInternalTracer();
            }

            @Override
            public void onMessage(Object obj) {
                // Plain string messages are ignored. JSON messages are dispatched on "type", and
                // unknown types are dropped.
                if (obj instanceof String){

                }else if (obj instanceof JSONObject) {
                    JSONObject json = (JSONObject) obj;
                    String type = json.optString("type");
                    if ("offer".equals(type)) {
                        LogUtil.i("onMessage接受到offer");
                        offerReceived(json);
                    } else if ("answer".equals(type)) {
                        LogUtil.i("onMessage接受到answer");
                        answerReceived(json);
                    } else if ("candidate".equals(type)) {
                        LogUtil.i("onMessage接受到candidate");
                        iceCandidateReceived(json);
                    }
                }

            }
        });
    }

    /**
     * A candidate may arrive before any offer, so the connection is created if it is missing. When
     * a key is absent, optInt gives 0 and optString gives an empty string.
     */
    private void iceCandidateReceived(JSONObject json) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }
        mPeerConnection.addIceCandidate(new IceCandidate(
                json.optString("id"), json.optInt("label"), json.optString("candidate")));
    }

    /**
     * Applies the peer's answer as the remote description of the connection that made the offer.
     */
    private void answerReceived(JSONObject json) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }
        mPeerConnection.setRemoteDescription(new SimpleSdpObserver(),
                new SessionDescription(SessionDescription.Type.ANSWER, json.optString("sdp")));
    }

    /**
     * Answering side: the remote offer is set first, then an answer is created from it, set
     * locally and sent back.
     */
    private void offerReceived(JSONObject json) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }
        mPeerConnection.setRemoteDescription(new SimpleSdpObserver(),
                new SessionDescription(SessionDescription.Type.OFFER, json.optString("sdp")));
        // Captured in a final local so the async callback acts on this connection even if the
        // field is later reset or replaced.
        final PeerConnection peerConnection = mPeerConnection;
        peerConnection.createAnswer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                // The answer is set as the local description before it is sent with type "answer",
                // which the peer's onMessage routes to answerReceived.
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sessionDescription);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "answer");
                    jsonObject.put("sdp", sessionDescription.description);
                    SignalClient.getInstance().sendMessage(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new MediaConstraints());
    }

    /**
     * 创建offer
     */
    public void createOffer() {
        // Called from onUserJoined on the side that was already in the room.
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }
        // Offer only to receive audio and not video, with DTLS-SRTP key agreement.
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        mediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        mediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        final PeerConnection peerConnection = mPeerConnection;
        peerConnection.createOffer(new SimpleSdpObserver(){
                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) {
                        LogUtil.i("Create local offer success: \n" + sessionDescription.description);
                        // The offer is set as the local description and then sent with type
                        // "offer", which the peer handles in offerReceived.
                        peerConnection.setLocalDescription(new SimpleSdpObserver(),sessionDescription);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("type", "offer");
                            json.put("sdp", sessionDescription.description);
                            SignalClient.getInstance().sendMessage(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                , mediaConstraints);

    }

    public PeerConnectionFactory createPeerConnectionFactory(Context context) {
        // initialize must run before the builder creates a factory. The internal tracer enabled
        // here is stopped in onRoomFull and onDestroy.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(true)
                        .createInitializationOptions());

        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
        builder.setOptions((PeerConnectionFactory.Options) null);
        return builder.createPeerConnectionFactory();
    }

    /**
     * Builds a connection with one TURN server and attaches the local audio, so
     * createPeerConnectionFactory and startLocalAudioCapture must have run first. It returns null
     * when the factory fails.
     */
    public PeerConnection createPeerConnection() {
        LogUtil.i("Create PeerConnection ...");
        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
        PeerConnection.IceServer turn = PeerConnection.IceServer.builder("turn:203.0.113.20:3478")
                .setUsername("YOUR_TURN_USERNAME").setPassword("YOUR_TURN_PASSWORD").createIceServer();
        iceServers.add(turn);
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        // Only UDP candidates are gathered. Gathering continues after the first set, and each new
        // candidate fires onIceCandidate and is sent to the peer.
        rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        PeerConnection connection = mPeerConnectionFactory.createPeerConnection(rtcConfiguration, mPeerConnectionObserver);
        if (connection == null) {
            LogUtil.e("Failed to createPeerConnection !");
            return null;
        }
        // The same local track is attached twice: through addTrack with the empty stream id list,
        // and through addStream of the stream that holds it.
        connection.addTrack(mAudioTrack, mStreamList);
        connection.addStream(mLocalMediaStream);
        return connection;
    }

    /**
     * The constraints turn on echo cancellation, automatic gain control, a high-pass filter and
     * noise suppression for the microphone source.
     */
    private void startLocalAudioCapture() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        mAudioSource = mPeerConnectionFactory.createAudioSource(mediaConstraints);
        mAudioTrack = mPeerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, mAudioSource);
        mAudioTrack.setEnabled(true);
        mAudioTrack.setVolume(10);
        // The local stream is labelled "ARDAMS" and holds only the audio track.
        mLocalMediaStream = mPeerConnectionFactory.createLocalMediaStream("ARDAMS");
        mLocalMediaStream.addTrack(mAudioTrack);
        mStreamList = new ArrayList<>();
    }

    // Hang up the call and leave the room
    public void doLeave() {
        // hangup does nothing when there is no connection, so doLeave can run from the button and
        // again from onDestroy. Both times it still sends the leave message.
        hangup();
        SignalClient.getInstance().leaveRoom();
    }

    private void hangup() {
        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.close();
        mPeerConnection = null;
    }

    /**
     * Leaves the room, stops the tracer, then disposes the stream and source before the factory
     * that created them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        doLeave();
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();
        if (mPeerConnectionFactory != null) {
            // The stream and source exist whenever the factory does, because initData creates them
            // right after it.
            mLocalMediaStream.dispose();
            mAudioSource.dispose();
            mPeerConnectionFactory.dispose();
        }
    }

    /**
     * Logs each SDP result. Callers subclass it where a created description must be set and sent,
     * and use it unchanged where only the set result matters.
     */
    public static class SimpleSdpObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            LogUtil.i("SdpObserver: onCreateSuccess !");
        }

        @Override
        public void onSetSuccess() {
            LogUtil.i("SdpObserver: onSetSuccess");
        }

        @Override
        public void onCreateFailure(String error) {
            LogUtil.e("SdpObserver onCreateFailure: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            LogUtil.e("SdpObserver onSetFailure: " + error);
        }
    }
}
