/*
 * Seeds the stub store with helps, answers, sign-ins, posts, comments, replies, likes and
 * collections for a logged-in user. It then opens the Mine tab and its record screens and checks
 * the rows and counters they render. The help, answer and post helpers write straight into the
 * lists of the store that Backend.get() returns, so each seeded item is added before the screen
 * that loads it is opened. Paged screens are read through page, which switches the ViewPager,
 * drains the main looper and waits for the list to fill. choose drives the header menu that turns
 * the comment and like pages round.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.count;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.row;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab: help records and mutual-help stats, thank-you letters, collections, my posts, comments and likes list what the store holds. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

    /**
     * Every helper goes through this store, so the items added here are what the app's requests
     * are answered from.
     */
    private static Store store() {
        return Backend.get().store();
    }

    /**
     * Gives the help a fresh id from nextId, so later answers, sign-ins and letters can point at
     * it by postId. Its status and onsite users keep their defaults unless a test sets them.
     */
    private static Store.Help help(Store.User owner, String title) {
        Store.Help h = new Store.Help();
        h.postId = store().nextId();
        h.userId = owner.uid;
        h.title = title;
        store().<Store.Help>list("helps").add(h);
        return h;
    }

    /**
     * isUseful is passed through unchanged: the first test uses 2 for the user's answer on the
     * other's help and 1 for the other's answer on the user's help.
     */
    private static void answer(Store.Help h, Store.User by, int isUseful) {
        Store.HelpAnswer a = new Store.HelpAnswer();
        a.postId = h.postId;
        a.userId = by.uid;
        a.isUseful = isUseful;
        store().<Store.HelpAnswer>list("helpAnswers").add(a);
    }

    /**
     * The title is empty and the post time fixed. linkPostId ties a post to a help: the first test
     * passes type 8 with a help's postId for thank-you letters, and the others pass type 1 with 0
     * for plain posts.
     */
    private static Store.Post post(Store.User by, int type, int linkPostId, String content) {
        Store.Post p = new Store.Post();
        p.postId = store().nextId();
        p.userId = by.uid;
        p.postType = type;
        p.linkPostId = linkPostId;
        p.title = "";
        p.content = content;
        p.postTime = "2026-12-10 10:00:00";
        store().<Store.Post>list("posts").add(p);
        return p;
    }

    /** The list in page index of a pager, once it has n rows. */
    private static RecyclerView page(ViewPager pages, int index, int listId, int n) {
        // Switching the page first makes the adapter attach that page's fragment, and idling the
        // main looper runs the pending fragment work so getView has a view to search.
        pages.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView().findViewById(listId);
        // The wait needs the exact count n, so callers pass the rows the screen shows, counting a
        // header row where the list has one.
        waitFor(() -> count(list) == n);
        return list;
    }

    @Test
    public void helpRecordsStatsAndThankYouLettersShowWhatTheUserDid() {
        Store.User me = loggedIn("13500000701");
        Store.User other = store().addUser("13500000711");
        Store.Help theirs = help(other, "高速爆胎求助");
        // The user answers, signs for and is onsite at the other's help, which is then set to
        // status 3. With the user's own help answered by the other, each counter on the
        // mutual-help screen comes out at 1.
        answer(theirs, me, 2);
        Store.HelpSign sign = new Store.HelpSign();
        sign.postId = theirs.postId;
        sign.userId = me.uid;
        store().<Store.HelpSign>list("helpSigns").add(sign);
        theirs.onsiteUids.add(me.uid);
        theirs.postStatus = 3;
        Store.Help mine = help(me, "缺油求助");
        answer(mine, other, 1);
        // Two letters are stored: one from the other about the help the user answered, and one
        // from the user about the user's own help. The tab's letter label still reads (1).
        post(other, 8, theirs.postId, "感谢卡友冒雨帮忙");
        post(me, 8, mine.postId, "谢谢指路");

        MainActivity tab = mineTab(me);
        // The counters load asynchronously, so the test waits on one label before reading the
        // other directly.
        waitFor(() -> text(tab, R.id.text_zdbz).equals("重大帮助(1)"));
        assertEquals("感谢信(1)", text(tab, R.id.text_gxx));

        MyHelpActivity records = open(tab, R.id.ly_zdbz);
        RecyclerView online = records.findViewById(R.id.list_help);
        waitFor(() -> count(online) == 1);
        assertEquals("高速爆胎求助", text(row(online, 0), R.id.tz_title));
        // The status 3 set above is what renders as 已解决 on this row.
        assertEquals("已解决", text(row(online, 0), R.id.tz_state));
        click(records, R.id.myseek);                                         // 我的求助
        ViewPager tabs = records.findViewById(R.id.vp);
        // Clicking 我的求助 is expected to move the pager to its second page, which lists only the
        // user's own help.
        assertEquals(1, tabs.getCurrentItem());
        assertEquals("缺油求助", text(row(page(tabs, 1, R.id.list_help, 1), 0), R.id.tz_title));

        MyHelpEachotherActivity stats = open(tab, R.id.lay_wdhd);
        waitFor(() -> text(stats, R.id.txt_myhelp).equals("1"));
        int[] ids = {R.id.txt_helpme, R.id.txt_onlie, R.id.txt_eff_help, R.id.txt_present, R.id.txt_import,
                R.id.txt_seek_help, R.id.txt_helped};
        for (int id : ids) assertEquals("1", text(stats, id));

        ThankNoteActivity letters = open(tab, R.id.ly_gxx);
        ViewPager pages = letters.findViewById(R.id.vp);
        // The first letter page lists the letter the user wrote, and the second lists the letter
        // received for help given.
        assertEquals("谢谢指路", text(row(page(pages, 0, R.id.list, 1), 0), R.id.title));
        assertEquals("感谢卡友冒雨帮忙", text(row(page(pages, 1, R.id.list, 1), 0), R.id.title));
    }

    @Test
    public void collectionsAndMyPostsListThePostsAndRequests() {
        Store.User me = loggedIn("13500000702");
        Store.User other = store().addUser("13500000712");
        Store.Post liked = post(other, 1, 0, "郑州到洛阳路况良好");
        post(me, 1, 0, "服务区推荐");
        me.collectedPosts.add(liked.postId);
        me.collectedHelps.add(help(other, "车辆抛锚求助").postId);

        MainActivity tab = mineTab(me);
        MyCollectActivity collect = open(tab, R.id.lay_wdsc);
        ViewPager pages = collect.findViewById(R.id.vp);
        // Collected posts come on page 0 and collected helps on page 1, both in the list with id
        // rlv_hot_post.
        assertEquals("郑州到洛阳路况良好", text(row(page(pages, 0, R.id.rlv_hot_post, 1), 0), R.id.tz_title));
        assertEquals("车辆抛锚求助", text(row(page(pages, 1, R.id.rlv_hot_post, 1), 0), R.id.tz_title));

        CommunityRecordActivity community = open(tab, R.id.lay_wdsq);
        ViewPager tabs = community.findViewById(R.id.vp);
        // Only the user's own post appears on the first community page; the other's post, though
        // collected, is not listed there.
        assertEquals("服务区推荐", text(row(page(tabs, 0, R.id.list_tz, 1), 0), R.id.tz_title));
    }

    @Test
    public void communityRecordListsMyCommentsRepliesAndLikedPosts() {
        Store.User me = loggedIn("13570000901");
        Store.User other = store().addUser("13570000911");
        Store.Post commented = post(other, 1, 0, "国道堵车绕行");
        Store.Post replied = post(other, 1, 0, "夜间行车注意");
        Store.Post liked = post(other, 1, 0, "新修的服务区");
        Store.Comment c = new Store.Comment();
        c.postId = commented.postId;
        c.userId = me.uid;
        c.content = "谢谢提醒";
        c.postTime = "2026-12-10 11:00:00";
        Store.Comment theirs = new Store.Comment();
        theirs.postId = replied.postId;
        theirs.userId = other.uid;
        theirs.content = "开远光要小心";
        theirs.postTime = "2026-12-10 11:30:00";
        Store.Reply r = new Store.Reply();
        r.userId = me.uid;
        r.content = "同意";
        r.time = "2026-12-10 12:00:00";
        theirs.replies.add(r);
        // The user's reply is held inside the other's comment rather than in the comments list, so
        // only the two comments are added here.
        store().<Store.Comment>list("comments").addAll(java.util.Arrays.asList(c, theirs));
        liked.likes.add(me.uid);

        CommunityRecordActivity community = open(mineTab(me), R.id.lay_wdsq);
        ViewPager tabs = community.findViewById(R.id.vp);
        // The list has three rows: row 0 carries the menu header that choose clicks, then the
        // later reply comes before the earlier comment, so entries run newest first.
        RecyclerView comments = page(tabs, 1, R.id.list_pl, 3);
        assertEquals("同意", text(row(comments, 1), R.id.pldz_f_s));
        assertEquals("夜间行车注意", text(row(comments, 1), R.id.pldz_s_s));
        assertEquals("谢谢提醒", text(row(comments, 2), R.id.pldz_f_s));
        // For the user's own comment, the second line names the post's author before the post
        // text.
        assertEquals(other.nickname + "：", text(row(comments, 2), R.id.pldz_s_f));
        assertEquals("国道堵车绕行", text(row(comments, 2), R.id.pldz_s_s));
        // Row 1 of the liked page is the liked post; clicking it starts a screen whose intent
        // carries that post's id under BUNDLE_POST_ID.
        View likedRow = row(page(tabs, 2, R.id.list_pl, 2), 1);
        assertEquals("新修的服务区", text(likedRow, R.id.pldz_s_s));
        likedRow.performClick();
        assertEquals(liked.postId, nextStarted().getIntExtra("BUNDLE_POST_ID", 0));
    }

    /** Picks a choice of the tab's 我评论的/我点赞的 menu, as the user does from its title. */
    private static void choose(RecyclerView list, int position) {
        // The type menu sits on the first row's pldz_type, so the list must already show its
        // header row.
        row(list, 0).findViewById(R.id.pldz_type).performClick();
        View menu = Backend.popup();
        // The popup's content may be the ListView itself or a container holding it as its first
        // child.
        ListView items = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        // A row view built from the adapter is passed so the item click runs as a tap would, and
        // the idle lets the reload started by the choice proceed.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void communityRecordTurnsRoundToOthersCommentsAndLikesOnMyPosts() {
        Store.User me = loggedIn("13570000921");
        Store.User other = store().addUser("13570000922");
        Store.Post mine = post(me, 1, 0, "高速限行通知");
        Store.Comment c = new Store.Comment();
        c.postId = mine.postId;
        c.userId = other.uid;
        c.content = "收到";
        c.postTime = "2026-12-11 09:00:00";
        store().<Store.Comment>list("comments").add(c);
        mine.likes.add(other.uid);

        CommunityRecordActivity community = open(mineTab(me), R.id.lay_wdsq);
        ViewPager tabs = community.findViewById(R.id.vp);
        RecyclerView comments = page(tabs, 1, R.id.list_pl, 1);
        // Menu position 1 switches from the user's own comments to others' comments on the user's
        // posts, so the list grows from the header alone to the header plus one comment.
        choose(comments, 1);
        waitFor(() -> count(comments) == 2);
        assertEquals(other.nickname + "：", text(row(comments, 1), R.id.pldz_f_f));
        assertEquals("收到", text(row(comments, 1), R.id.pldz_f_s));
        assertEquals("高速限行通知", text(row(comments, 1), R.id.pldz_s_s));
        RecyclerView likes = page(tabs, 2, R.id.list_pl, 1);
        // The same choice on the like page lists others' likes of the user's posts, labelled with
        // the liker's nickname followed by 点赞了：.
        choose(likes, 1);
        waitFor(() -> count(likes) == 2);
        assertEquals(other.nickname + "点赞了：", text(row(likes, 1), R.id.pldz_f_f));
        assertEquals("高速限行通知", text(row(likes, 1), R.id.pldz_s_s));
    }
}
