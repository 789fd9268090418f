/*
 * Tests the level screen, the points detail screen and the medal screens, and provides the count
 * and row helpers that the other Mine tab tests import. Sign days, points, earned medals and worn
 * medals are written directly onto the stub store's user and MineEndpoints profile. The screens
 * are then opened from the Mine tab or built directly, and the results are checked on screen and
 * in the profile's worn list.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.text;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.stubserver.MineEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

/** Mine tab: level and points detail; medals worn, at most five. */
@RunWith(RobolectricTestRunner.class)
public class MineLevelAndMedalTest {

    /**
     * Returns the adapter's item count, or -1 while no adapter is attached. A check such as
     * count(list) == 2 is therefore just false, rather than throwing, until the list has been
     * filled.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A row of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Measures and lays the list out at 1080 by 20000 so that every row of these short lists
        // is bound. findViewHolderForAdapterPosition returns null for a position that has no bound
        // view, which would make the itemView access throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void levelShowsThePointsAndTheirDetailFromSignIns() {
        Store.User user = loggedIn("13500000101");
        LocalDate today = LocalDate.now();
        // The two sign days, yesterday and today, are what the points detail later lists as its
        // two rows.
        user.signDays.addAll(Arrays.asList(today.minusDays(1).toString(), today.toString()));
        user.point = 10;
        MyLevelActivity level = open(mineTab(user), R.id.text_level);
        // The points text is waited for because the level screen fills it in after opening; the
        // level text and the progress are checked only after that.
        waitFor(() -> text(level, R.id.txt_point).equals("积分:10"));
        assertEquals("LV1", text(level, R.id.text_level));
        assertEquals(5, ((android.widget.ProgressBar) level.findViewById(R.id.pro_level)).getProgress());

        PointDetailActivity detail = open(level, R.id.txt_point_detail);
        RecyclerView list = detail.findViewById(R.id.pd_pointlist);
        waitFor(() -> count(list) == 2);
        // The points cell may carry characters other than the number, so all non-digits are
        // stripped before comparing.
        assertEquals("10", text(row(list, 0), R.id.pd_all_point).replaceAll("\\D", ""));
    }

    /** Taps the first medal of a group (row) of the wear screen. */
    private static void tapMedal(WearMedalActivity wear, int group) {
        // The wear screen shows a list of groups, and each group's row holds its own medal list.
        // The first medal in that inner list is clicked.
        RecyclerView groups = wear.findViewById(R.id.rlv_medal);
        clickItem(row(groups, group).findViewById(R.id.rlv_my_medal), 0);
    }

    @Test
    public void fiveEarnedMedalsAreWornAndASixthIsRefused() {
        Store.User user = loggedIn("13500000102");
        MineEndpoints.Profile profile = MineEndpoints.profile(Backend.get().store(), user.uid);
        profile.medals.addAll(Arrays.asList(1, 2, 3, 4, 5, 6));
        MyMedalActivity medals = open(mineTab(user), R.id.ly_xz);
        RecyclerView types = medals.findViewById(R.id.rlv_medal);
        waitFor(() -> count(types) == 3);                     // the worn group and the two medal types
        row(types, 0).findViewById(R.id.btn_wear).performClick();
        Intent pick = nextStarted();
        WearMedalActivity wear = Robolectric.buildActivity(WearMedalActivity.class, pick).setup().get();
        RecyclerView groups = wear.findViewById(R.id.rlv_medal);
        waitFor(() -> count(groups) == 2);
        for (int i = 0; i < 5; i++) tapMedal(wear, 1);           // the earned ones go to the worn group
        // The five taps move medals 1 to 5 into the worn group in that order; this sixth tap hits
        // the limit and is refused with a toast.
        tapMedal(wear, 1);
        toast("最多佩戴5枚勋章！");

        // Saving sends the worn list. On success the screen finishes, and the success toast is
        // read only after that.
        click(wear, R.id.btn_save);
        waitFor(wear::isFinishing);
        assertEquals("佩戴成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), profile.worn);
        // Once the wear screen's result is passed back, the worn group's inner list on the medal
        // screen must reach five medals.
        shadowOf(medals).receiveResult(pick, shadowOf(wear).getResultCode(), shadowOf(wear).getResultIntent());
        waitFor(() -> count(((RecyclerView) row(types, 0).findViewById(R.id.rlv_my_medal))) == 5);
    }

    @Test
    public void theServerWearsOnlyEarnedMedalsAndAtMostFive() {
        Store.User user = loggedIn("13500000103");
        MineEndpoints.Profile profile = MineEndpoints.profile(Backend.get().store(), user.uid);
        profile.medals.addAll(Arrays.asList(1, 2, 3, 4, 5, 6));
        profile.worn.addAll(Arrays.asList(1, 2, 3, 4, 5));
        // Built with no intent, the wear screen loads the earned and worn medals itself and shows
        // two groups.
        WearMedalActivity wear = Robolectric.buildActivity(WearMedalActivity.class).setup().get();
        RecyclerView groups = wear.findViewById(R.id.rlv_medal);
        waitFor(() -> count(groups) == 2);
        profile.medals.remove(5);                                // taken back by the back office meanwhile
        click(wear, R.id.btn_save);
        toast("未获得该勋章");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), profile.worn);
    }
}
