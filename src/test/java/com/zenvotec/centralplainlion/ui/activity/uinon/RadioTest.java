package com.zenvotec.centralplainlion.ui.activity.uinon;

import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** The road radio: broadcasting text and voice, reading, and the admin's member rules. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @SuppressWarnings("unchecked")
    private static List<UnionRadioBean> rows(UnionRadioActivity radio) {
        return ((BaseQuickAdapter<UnionRadioBean, ?>) ((RecyclerView) radio.findViewById(R.id.rcy_union_radio_list)).getAdapter()).getData();
    }

    @Test
    public void aTextAndAVoiceBroadcastAppearAndAreMarkedRead() throws Exception {
        Store.User other = loggedIn("13600000002");
        Store.User user = loggedIn("13600000001");
        UnionRadioActivity radio = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();

        click(radio, R.id.tv_send);
        View pop = popup();
        pop.findViewById(R.id.tv_send).performClick();
        assertEquals("请选择广播渠道", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((CheckBox) pop.findViewById(R.id.phone_ck)).setChecked(true);
        ((TextView) pop.findViewById(R.id.et_input)).setText("107国道新乡段拥堵");
        pop.findViewById(R.id.tv_send).performClick();
        waitFor(() -> rows(radio).size() == 1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        UnionRadioBean text = rows(radio).get(0);
        assertEquals("107国道新乡段拥堵", text.getContent());
        assertEquals(1, text.getRadioType());
        assertEquals(user.phone, text.getPhone());

        // a voice broadcast: the prompt tone plays, the microphone (a device) gives 2 s of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);                                // 16 kHz, 16 bit: 32 bytes a millisecond
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(radio, R.id.tv_send);
        ((CheckBox) popup().findViewById(R.id.phone_ck)).setChecked(true);
        popup().findViewById(R.id.et_voice).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));      // the tone ends, recording starts
        Thread.sleep(1500);
        popup().findViewById(R.id.rl_container).performClick();           // stop
        waitFor(() -> rows(radio).size() == 2);
        UnionRadioBean voice = rows(radio).get(1);
        assertEquals(2, voice.getRadioType());
        assertEquals(1, voice.getDuration());
        Map<String, Object> stored = Backend.get().store().<Map<String, Object>>list("radios").get(1);
        assertEquals(voice.getContent(), stored.get("content"));

        // the other user hears it: playing marks it read; then all read
        loggedIn(other);
        UnionRadioActivity theirs = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();
        waitFor(() -> rows(theirs).size() == 2);
        assertEquals(0, rows(theirs).get(1).getStatus());
        RecyclerView list = theirs.findViewById(R.id.rcy_union_radio_list);
        Backend.row(list, 1).findViewById(R.id.rl_sharedContent).performClick();
        waitFor(() -> ((java.util.Set<?>) stored.get("readBy")).contains(other.uid));
        click(theirs, R.id.button_right);
        waitFor(() -> ((java.util.Set<?>) Backend.get().store().<Map<String, Object>>list("radios").get(0).get("readBy")).contains(other.uid));
        assertEquals(1, rows(theirs).get(0).getStatus());
    }
}
