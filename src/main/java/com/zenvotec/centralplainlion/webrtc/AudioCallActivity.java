/*
 * Runs a one-to-one WebRTC audio call. initData builds a PeerConnectionFactory, a disabled video
 * track and an enabled microphone audio track, and switches device audio into communication mode.
 * Joining a room first asks for RECORD_AUDIO and then passes the room to the SignalClient
 * singleton. The SignalClient callbacks update the string field mState and create or close the
 * single mPeerConnection. When a user joins, doStartCall sends an offer; incoming offer, answer
 * and candidate JSON messages are applied to that same connection, and local candidates are sent
 * back through SignalClient. createPeerConnection reads mPeerConnectionFactory and both tracks, so
 * initData must run before any callback builds a connection.
 */
package com.zenvotec.centralplainlion.webrtc;

import android.Manifest;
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

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class AudioCallActivity extends BaseActivity {
    /**
     * Ids given to createVideoTrack and createAudioTrack in initData for the two local tracks that
     * createPeerConnection adds to each connection.
     */
    public static final String VIDEO_TRACK_ID = "1";
    public static final String AUDIO_TRACK_ID = "2";
    EditText mEtRoomNum;
    Button mBtnJoinRoom;

    /**
     * Written by the signalling callbacks: "joined" in onCreated, "joined_conn" in onUserJoined,
     * "joined_unbind" in onRemoteUserLeaved, and "leaved" in onUserLeaved or onRoomFull. Only
     * onUserJoined reads it, to rebuild the connection after "joined_unbind".
     */
    private String mState = "init";//房间状态
    private PeerConnectionFactory mPeerConnectionFactory;
    /**
     * The only connection this screen holds. It stays null until a callback or an incoming message
     * creates it on demand. hangup and onRemoteUserLeaved close it and set it back to null, so the
     * next event builds a fresh one.
     */
    private PeerConnection mPeerConnection;
    private VideoTrack mVideoTrack;
    private AudioTrack mAudioTrack;
    /**
     * Its EGL context feeds the video encoder and decoder factories; onDestroy releases it after
     * the factory is disposed.
     */
    private EglBase mRootEglBase;
    private AudioManager mAudioManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //创建EglBase().此对象在视频渲染期间提供EGL上下文，该上下文将在设备上进行硬件加速
        mRootEglBase = EglBase.create();
        // The factory has to exist first because both tracks below and every PeerConnection are
        // created from it.
        mPeerConnectionFactory = createAudioPeerConnectionFactory(this, mRootEglBase);

        // 创建视频轨道
        VideoSource videoSource = mPeerConnectionFactory.createVideoSource(false);
        mVideoTrack = mPeerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        // The video track is still added to every connection by createPeerConnection, but while
        // disabled it carries no frames.
        mVideoTrack.setEnabled(false);//禁用视频
        // 将视频轨道输出到SurfaceViewRenderer
        SurfaceViewRenderer svRender = new SurfaceViewRenderer(this);
        mVideoTrack.addSink(svRender);

        // 创建音频轨道（来自麦克风）
        AudioSource audioSource = mPeerConnectionFactory.createAudioSource(new MediaConstraints());
        mAudioTrack = mPeerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        // This microphone track is the media the call actually sends.
        mAudioTrack.setEnabled(true);

        //初始化AudioManager
        initAudioManage();
    }

    @Override
    protected void initUI() {

    }

    /**
     * ButterKnife binds this click handler to all four buttons, and it dispatches on the view id.
     * The room text is trimmed before the empty check, so "  12 " joins room "12" and "   " only
     * shows a toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //进入房间
            case R.id.btn_join_room:
                final String room = mEtRoomNum.getText().toString().trim();
                if (TextUtils.isEmpty(room)) {
                    showToast("请输入房间号!");
                    return;
                }
                joinRoom(room);
                break;
            //离开房间
            case R.id.btn_leave_room:
                // This only tells the signalling server to leave. mPeerConnection stays open until
                // onRemoteUserLeaved or onDestroy closes it.
                SignalClient.getInstance().leaveRoom();
                break;
            case R.id.btn_mic:
                // openSpeaker turns the speakerphone off, and btn_mic_release calls
                // releaseSpeeker, which turns it back on.
                openSpeaker();
                break;
            case R.id.btn_mic_release:
                releaseSpeeker();
                break;
            default:
                break;
        }
    }

    /**
     * SignalClient.joinRoom is reached only from hasPermission, so no signalling connection is
     * made without RECORD_AUDIO; the isAll flag is not checked.
     */
    private void joinRoom(String room) {
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        SignalClient.getInstance().joinRoom("https://signal.example:3443", room);//加入房间
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        //如果用户之前拒绝过权限且选中过“不在询问”
                        if (never) {
                            // When the user has permanently refused, the system settings page
                            // opens so the permission can be granted by hand. The join is not
                            // retried, so the user must press the button again.
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 跳转到系统应用权限设置页
                            XXPermissions.gotoPermissionSettings(AudioCallActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        // The listener is set on the SignalClient singleton, so its callbacks reach this
        // activity's fields for as long as they stay registered.
        super.setListener();

        //信令连接回调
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
                // This side created the room, so a connection is built right away and is ready
                // when a peer arrives. The null check keeps a repeated event from making a second
                // one.
                mState = "joined";
                if (mPeerConnection == null) {
                    mPeerConnection = createPeerConnection();
                }
            }

            @Override
            public void onUserJoined(String userID) {
                // After a remote leave the old connection was closed and nulled, so a new one is
                // made here. doStartCall would also create one if it were null; either way an
                // offer is sent on every call of this method.
                if (mState.equals("joined_unbind")) {
                    if (mPeerConnection == null) {
                        mPeerConnection = createPeerConnection();
                    }
                }
                mState = "joined_conn";
                doStartCall();
            }

            @Override
            public void onUserLeaved(String userID) {
                // Only the state changes; the connection, if any, remains open.
                mState = "leaved";
            }

            @Override
            public void onRemoteUserJoined(String userID) {

            }

            @Override
            public void onRemoteUserLeaved(String userID) {
                // The closed connection is dropped so the next onUserJoined or incoming message
                // builds a new one with fresh SDP and ICE state. "joined_unbind" is the state that
                // onUserJoined checks.
                mState = "joined_unbind";
                if (mPeerConnection != null) {
                    mPeerConnection.close();
                    mPeerConnection = null;
                }
            }

            @Override
            public void onRoomFull(String roomID) {
                // The factory is kept for another join and disposed in onDestroy.
                mState = "leaved";
                //禁用WebRTC日志记录
                PeerConnectionFactory.stopInternalTracingCapture();
                // This stops the internal tracer that createAudioPeerConnectionFactory enabled.
                // onDestroy calls both shutdown methods again.
                PeerConnectionFactory.shutdownInternalTracer();
            }

            @Override
            public void onMessage(Object message) {
                // Plain string messages are ignored. JSON messages are routed by their "type"
                // field. A missing type reads as "" through optString and matches no branch, so
                // the message is dropped.
                if (message instanceof String) {

                } else {
                    if (message instanceof JSONObject) {
                        JSONObject jsonMsg = (JSONObject) message;
                        String type = jsonMsg.optString("type");
                        if ("offer".equals(type)) {
                            LogUtil.i("onMessage接受到offer");
                            offerReceived(jsonMsg);
                        } else if ("answer".equals(type)) {
                            LogUtil.i("onMessage接受到answer");
                            answerReceived(jsonMsg);
                        } else if ("candidate".equals(type)) {
                            LogUtil.i("onMessage接受到candidate");
                            iceCandidateReceived(jsonMsg);
                        }
                    }
                }
            }
        });
    }

    /**
     * 接受到对方回应candidate
     */
    private void iceCandidateReceived(JSONObject jsonMsg) {
        // A candidate can arrive before any offer or answer, so the connection is created on
        // demand.
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }

        // The keys mirror the ones onIceCandidate sends: "id" is sdpMid, "label" is sdpMLineIndex
        // and "candidate" is the SDP line. A missing label becomes 0 through optInt.
        mPeerConnection.addIceCandidate(new IceCandidate(jsonMsg.optString("id"),
                jsonMsg.optInt("label"),
                jsonMsg.optString("candidate")));
    }

    /**
     * 接受到对方回应answer
     */
    private void answerReceived(JSONObject jsonMsg) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }
        // This finishes the exchange that doStartCall began: the peer's answer SDP becomes the
        // remote description. A failure is only logged by the observer.
        mPeerConnection.setRemoteDescription(
                new CallActivity.SimpleSdpObserver(),
                new SessionDescription(SessionDescription.Type.ANSWER,
                        jsonMsg.optString("sdp")));
    }

    /**
     * 接受到对方发来offer
     */
    private void offerReceived(JSONObject jsonMsg) {
        // The callee side can receive an offer while it holds no connection, for example right
        // after onRemoteUserLeaved nulled it, so one is created here.
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection();
        }
        //由接受到的offer信息创建RemoteDescription
        mPeerConnection.setRemoteDescription(
                new CallActivity.SimpleSdpObserver(),
                new SessionDescription(SessionDescription.Type.OFFER,
                        jsonMsg.optString("sdp")));
        //创建Answer信息
        final PeerConnection peerConnection = mPeerConnection;
        peerConnection.createAnswer(new CallActivity.SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                //创建LocalDescription
                peerConnection.setLocalDescription(new CallActivity.SimpleSdpObserver(), sessionDescription);

                // The reply uses the same {type, sdp} shape as the offer from doStartCall, with
                // type "answer".
                JSONObject jsonMsg = new JSONObject();
                try {
                    jsonMsg.put("type", "answer");
                    jsonMsg.put("sdp", sessionDescription.description);
                    SignalClient.getInstance().sendMessage(jsonMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new MediaConstraints());
    }

    /**
     * Caller side of the negotiation. It builds an offer that asks to receive audio but not video,
     * sets it as the local description, and sends {type: "offer", sdp} through SignalClient. The
     * reply then arrives in answerReceived.
     */
    public void doStartCall() {
        if (mPeerConnection == null)
            mPeerConnection = createPeerConnection();

        MediaConstraints mediaConstraints = new MediaConstraints();
        //是否接受远端音频
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        //是否接受远端视频
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        //数据使用DTLS-SRTP加密传输
        mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        //满足PeerConnection的上述配置后，本地生成SDP
        final PeerConnection peerConnection = mPeerConnection;
        // This uses this class's nested SimpleSdpObserver; the offer and answer handlers above use
        // CallActivity.SimpleSdpObserver.
        peerConnection.createOffer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                LogUtil.d("Create local offer success: \n" + sessionDescription.type);

                //LocalDescription类标识了会话两端各自的相关属性，包括媒体格式和采样率等
                //执行成功时会触发PeerConnection.Observer中onIceCandidate回调
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sessionDescription);

                //发送offer给对方
                JSONObject jsonMsg = new JSONObject();
                try {
                    jsonMsg.put("type", "offer");
                    jsonMsg.put("sdp", sessionDescription.description);
                    // The offer is sent only after createOffer succeeds. If it fails,
                    // onCreateFailure only logs it and nothing is sent.
                    SignalClient.getInstance().sendMessage(jsonMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, mediaConstraints);
    }

    /**
     * 创建PeerConnectionFactory
     */
    public PeerConnectionFactory createAudioPeerConnectionFactory(Context context, EglBase rootEglBase) {
        // 视频编码 硬编码
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(),
                false,
                true);
        // 视频解码 硬解
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());

        //初始化WEBRTC配置
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions
                .builder(context)
                .setEnableInternalTracer(true) //启用内部WebRTC日志
                .createInitializationOptions();
        // PeerConnectionFactory.initialize must run before the builder creates a factory. It is
        // called every time this method runs, with the internal tracer turned on.
        PeerConnectionFactory.initialize(initializationOptions);

        // options stays null, so no custom Options are given to the builder.
        PeerConnectionFactory.Options options = null;
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory);
        builder.setOptions(options);
        return builder.createPeerConnectionFactory();
    }

    /**
     * 创建PeerConnection
     */
    public PeerConnection createPeerConnection() {
        // Every caller stores the result in mPeerConnection. The connection has the single TURN
        // entry as its ICE server, TCP candidates turned off, continual gathering, and
        // mPeerConnectionObserver for events. It returns null when the factory cannot create a
        // connection.
        LogUtil.d("Create PeerConnection ...");
        List<PeerConnection.IceServer> iceServers = new LinkedList<>();
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder("turn:203.0.113.10:3478")
                .setUsername("YOUR_TURN_USERNAME")
                .setPassword("YOUR_TURN_PASSWORD")
                .createIceServer();
        // iceServers holds only this one entry.
        iceServers.add(iceServer);


        //SDP配置信息
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        //TCP候选通道
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        //ICE候选策略
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;

        //创建PeerConnection实例
        PeerConnection peerConnection = mPeerConnectionFactory.createPeerConnection(rtcConfig,
                mPeerConnectionObserver);
        if (peerConnection == null) {
            LogUtil.d("Failed to createPeerConnection !");
            return null;
        }
        // Both tracks share the stream label "ARDAMS", so the far end groups them into one stream.
        // The disabled video track is added too, alongside OfferToReceiveVideo "false".
        List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
        peerConnection.addTrack(mVideoTrack, mediaStreamLabels);//添加到PeerConnection中去
        peerConnection.addTrack(mAudioTrack, mediaStreamLabels);//添加到PeerConnection中去

        return peerConnection;
    }

    /**
     * PeerConnection事件回调
     */
    private PeerConnection.Observer mPeerConnectionObserver = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            LogUtil.d("onSignalingChange: " + signalingState);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            LogUtil.d("onIceConnectionChange: " + iceConnectionState);
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            // This is logged under the same text as onIceConnectionChange; the two can be told
            // apart only by the value, true or false against a state name.
            LogUtil.d("onIceConnectionChange: " + b);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            LogUtil.d("onIceGatheringChange: " + iceGatheringState);
        }

        // Each local candidate goes out as {type: "candidate", label, id, candidate}, which
        // iceCandidateReceived reads back with the same keys. Under GATHER_CONTINUALLY this can
        // keep firing after the first gathering round.
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            LogUtil.d("onIceCandidate: " + iceCandidate);
            JSONObject jsonMsg = new JSONObject();
            try {
                jsonMsg.put("type", "candidate");
                jsonMsg.put("label", iceCandidate.sdpMLineIndex);
                jsonMsg.put("id", iceCandidate.sdpMid);
                jsonMsg.put("candidate", iceCandidate.sdp);
                SignalClient.getInstance().sendMessage(jsonMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            for (int i = 0; i < iceCandidates.length; i++) {
                LogUtil.d("onIceCandidatesRemoved: " + iceCandidates[i]);
            }
            // The removed candidates are passed to the connection that is current when this
            // callback runs.
            mPeerConnection.removeIceCandidates(iceCandidates);
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {

        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            LogUtil.d("onRemoveStream");
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            LogUtil.d("onDataChannel");

        }

        @Override
        public void onRenegotiationNeeded() {
            LogUtil.d("onRenegotiationNeeded");
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

        }
    };

    /**
     * 离开房间
     */
    public void doLeave() {
        // The local connection is closed first and the signalling leave follows. hangup returns at
        // once when there is no connection, so this also works before any call has started.
        hangup();
        SignalClient.getInstance().leaveRoom();
    }

    private void hangup() {
        // A second call finds null and returns, so hangup can run any number of times.
        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.close();
        mPeerConnection = null;
    }

    @Override
    protected void onDestroy() {
        // doLeave() closes the connection first, so the factory is disposed with no open
        // PeerConnection.
        super.onDestroy();
        // super.onDestroy runs first, then the room is left. The EGL base is released only after
        // the factory that used its context has been disposed.
        doLeave();
        //禁用PeerConnectionFactory事件日志记录
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();
        if (mPeerConnectionFactory != null) {
            mPeerConnectionFactory.dispose();
        }
        mRootEglBase.release();
        // mAudioManager is null when getSystemService threw in initAudioManage. Otherwise these
        // three calls undo that method: normal mode, speaker off, microphone unmuted.
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setMicrophoneMute(false);
        }
    }

    /**
     * 初始化Audio
     */
    private void initAudioManage() {
        // Any exception is printed and the activity goes on with whatever settings were applied
        // before the failure.
        try {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            //通话模式
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            //默认打开扬声器
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMicrophoneMute(false);
            // Voice-call volume is set to its maximum. The flags value 0 asks for no volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     */
    private void openSpeaker() {
        // Turns the speakerphone off, even though the method is named openSpeaker; btn_mic
        // triggers it.
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 打开扬声器
     */
    private void releaseSpeeker() {
        // Turns the speakerphone back on, restoring the default set in initAudioManage.
        if (mAudioManager != null) {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * SdpObserver that only logs. Callers override onCreateSuccess to set and send the
     * description, and no failure is retried.
     */
    static public class SimpleSdpObserver implements SdpObserver {

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            LogUtil.i("SdpObserver: onCreateSuccess !");
        }

        @Override
        public void onSetSuccess() {
            LogUtil.i("SdpObserver: onSetSuccess");
        }

        @Override
        //创建失败回调
        public void onCreateFailure(String msg) {
            LogUtil.e("SdpObserver onCreateFailure: " + msg);
        }

        @Override
        //执行失败回调
        public void onSetFailure(String msg) {
            LogUtil.e("SdpObserver onSetFailure: " + msg);
        }
    }
}
