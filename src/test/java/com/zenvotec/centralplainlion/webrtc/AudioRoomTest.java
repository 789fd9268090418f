/*
 * Tests the multi-party audio room's signalling against a local SignalServer that is started once
 * on a free port, with its address handed over through the signal.address system property. One
 * test drives the activity's join and leave buttons and watches the server's member list for the
 * room. The other connects a raw Socket.IO client as an existing member, joins through
 * SignalClientMulti, and checks that the joiner learns that member's id and that its offer and
 * candidate reach it. Listener supplies empty handlers, so each test overrides only the event it
 * watches.
 */
package com.zenvotec.centralplainlion.webrtc;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.webrtc.multi.SignalClientMulti;
import com.zenvotec.stubserver.SignalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

/** The WebRTC audio room up to its signalling (WebRTC's native part can't run on a JVM). */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomTest {
    /**
     * Static and created lazily, so both tests share one server and one property value.
     */
    private static SignalServer signal;

    private static synchronized SignalServer signal() {
        if (signal == null) {
            // Port 0 lets the server take any free port; the property is set before any test
            // builds the activity or client, since both tests call signal() first.
            signal = SignalServer.start(0);
            System.setProperty("signal.address", signal.getAddress());
        }
        return signal;
    }

    @Test
    public void joiningARoomByNumberReachesTheSignallingServerAndLeavingLeavesIt() {
        SignalServer server = signal();
        AudioMultiActivity room = Robolectric.buildActivity(AudioMultiActivity.class).setup().get();
        click(room, R.id.btn_join_room);
        // An empty room number is refused with a toast before anything reaches the server.
        assertEquals("请输入房间号!", ShadowToast.getTextOfLatestToast());

        // The spaces around 8801 are expected to be trimmed, since the server is then checked for
        // room 8801 exactly.
        Backend.type(room, R.id.et_room_num, " 8801 ");
        click(room, R.id.btn_join_room);
        waitFor(() -> server.members("8801").size() == 1);

        click(room, R.id.btn_leave_room);
        waitFor(() -> server.members("8801").isEmpty());
    }

    @Test
    public void aJoinerLearnsWhoIsThereAndItsOfferAndCandidateBothArrive() throws Exception {
        SignalServer server = signal();
        Socket other = IO.socket(server.getAddress());
        // Copy-on-write lists, because the socket's callbacks add from its own threads while
        // waitFor reads on the test thread.
        List<String> got = new CopyOnWriteArrayList<>();
        // Records argument 0 and 3 of each sdp event and argument 0 and 2 of each candidate; the
        // asserts below show these carry the type and the sdp, and the label and the candidate.
        other.on("sendedsdp", args -> got.add(args[0] + " " + args[3]))
                .on("candidate", args -> got.add(args[0] + " " + args[2]));
        other.connect();
        other.emit("create or join", "8802");
        waitFor(() -> server.members("8802").size() == 1);

        List<String> there = new CopyOnWriteArrayList<>();
        SignalClientMulti client = SignalClientMulti.getInstance();
        client.setSignalEventListener(new Listener() {
            @Override
            public void onUserJoined(String roomName, ArrayList<String> userIds) {
                there.addAll(userIds);
            }
        });
        // The test expects this join to reach the local server, which the waits below depend on,
        // even though this URL is not the server's address.
        client.joinRoom("https://signal.example:3443", "8802");
        waitFor(() -> there.size() == 1);
        // The single id the joiner hears must be the one the server holds for the raw socket.
        assertEquals(server.members("8802").get(0), there.get(0));

        client.sendSdp("8802", there.get(0), "offer", "v=0");
        client.candidate(0, "audio", "candidate:1 1 udp", "8802", there.get(0));
        waitFor(() -> got.size() == 2);
        assertEquals("offer v=0", got.get(0));
        assertEquals("0 candidate:1 1 udp", got.get(1));
        // Both clients leave, and the room must end up empty on the server.
        client.leaveRoom();
        other.close();
        waitFor(() -> server.members("8802").isEmpty());
    }

    /**
     * Gives every listener callback an empty body, so anonymous subclasses override only the one
     * they need.
     */
    private static class Listener implements SignalClientMulti.OnSignalEventListener {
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
        public void onMessage(Object message) {
        }

        @Override
        public void onCreated() {
        }

        @Override
        public void onUserJoined(String roomName, ArrayList<String> userId) {
        }

        @Override
        public void onOtherUserJoined(String roomName, String uid) {
        }

        @Override
        public void onUserLeaved(String roomName, String userId) {
        }

        @Override
        public void onRoomFull(String room) {
        }

        @Override
        public void onOfferReceived(String uid, String data) {
        }

        @Override
        public void onAnswerReceived(String uid, String data) {
        }

        @Override
        public void onCandidateReceived(int label, String id, String candidate, String socketId) {
        }

        @Override
        public void onOtherUserLeaved(String room, String userId) {
        }
    }
}
