/*
 * Opens the union fleet list, waits for its five entries and checks they are sorted by first
 * letter and that the info text is shown. It then lays out the side bar by hand, touches it at the
 * height of one letter and checks that the list jumped to the first fleet under that letter.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.union.UnionTeamListBean;
import com.zenvotec.centralplainlion.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The union's fleet directory: sorted by first letter, the side bar jumps to a letter. */
@RunWith(RobolectricTestRunner.class)
public class UnionTeamListTest {

    private static void layout(View view, int height) {
        // Measures and lays out the view exactly at 1080 pixels wide and the given height, so
        // touch positions and visible rows depend on known sizes.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    @Test
    public void theFleetsAreSortedByFirstLetterAndTheSideBarJumpsToOne() {
        loggedIn("13516160021");
        UinonTeamListActivity screen = Robolectric.buildActivity(UinonTeamListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 5);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 5; i++) letters.append(((UnionTeamListBean) list.getAdapter().getItem(i)).getFirstLetter());
        assertEquals("AKLXZ", letters.toString());
        assertEquals("联盟车队：加入车队，互助同行", ((TextView) screen.findViewById(R.id.tv_info)).getText().toString());

        SideBar bar = screen.findViewById(R.id.side_bar);
        // With 27 slots of 40 pixels, y = 11 × 40 + 20 = 460 hits the middle of slot 11, which the
        // touch expects to be L.
        layout(bar, 27 * 40);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 11 * 40 + 20, 0));   // "L"
        // The list is laid out after the touch so the jump takes effect; in AKLXZ the letter L
        // sits at index 2, the expected first visible row.
        layout(list, 100);
        assertEquals(2, list.getFirstVisiblePosition());
    }
}
