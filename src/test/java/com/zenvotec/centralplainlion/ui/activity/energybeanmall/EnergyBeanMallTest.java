/*
 * Robolectric tests for the energy-bean mall, run against a stub store whose user record the tests
 * read and change directly. Each test logs in a user with a set bean balance, opens the mall from
 * the home tile and waits for the goods list, then opens a goods detail by name. The shared
 * helpers fill the delivery form and exchange, so every exchange in this file uses the same
 * contact details. The assertions compare what the screens and toasts show with the balance and
 * exchange records held in the store.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.opened;
import static com.zenvotec.centralplainlion.Backend.tapHomeTile;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.energybeanmall.EnergyBeanMall;
import com.zenvotec.centralplainlion.bean.energybeanmall.OrderRecordsList;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.stubserver.ActivationEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The energy-bean mall from the home tile "NLDSC": goods, exchanging, my beans and my exchanges. */
@RunWith(RobolectricTestRunner.class)
public class EnergyBeanMallTest {

    /**
     * The view is cast to TextView without a check, so the id must belong to a text view on the
     * given screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The mall with its goods loaded (the header row and the goods). */
    private static EnergyBeanMallActivity mall(int goods) {
        // The mall is expected to be open already, for example after tapping its home tile.
        EnergyBeanMallActivity mall = opened(EnergyBeanMallActivity.class);
        // The adapter holds one more row than the goods, so mall(3) waits for a count of 4.
        waitFor(() -> mall.mRlvMall.getAdapter().getItemCount() == goods + 1);
        return mall;
    }

    /**
     * Finds the goods by name in the adapter's data and taps its row, one position further down
     * because the header takes row 0.
     */
    private static GoodsDetailActivity goods(EnergyBeanMallActivity mall, String name) {
        List<EnergyBeanMall> shown = ((BaseQuickAdapter) mall.mRlvMall.getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) {
            // A name that matches no goods taps nothing, and opened then looks for a detail screen
            // that was never started.
            if (shown.get(i).getGoodsName().equals(name)) clickItem(mall.mRlvMall, i + 1);
        }
        return opened(GoodsDetailActivity.class);
    }

    private static void fillAddressAndExchange(GoodsDetailActivity detail) {
        // Fills all three delivery fields before pressing exchange, so the form's own checks for
        // empty fields are not exercised here.
        type(detail, R.id.et_name, "王师傅");
        type(detail, R.id.et_mobile, "13912345678");
        type(detail, R.id.et_addr, "郑州市金水区花园路1号");
        click(detail, R.id.btn_exchange);
    }

    @Test
    public void exchangingGoodsSpendsTheBeansAndListsTheExchange() {
        Store.User user = loggedIn("13900001202");
        // The balance is set in the store before the app starts, so the mall header loads this
        // value.
        user.energyBean = 100;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapHomeTile(main, "NLDSC");
        EnergyBeanMallActivity mall = mall(3);
        assertEquals("100", mall.mTextBeanNum.getText().toString());

        GoodsDetailActivity detail = goods(mall, "行车记录仪");
        // The detail shows a price of 80 beans, which the balance check below relies on: 100 − 80
        // = 20.
        assertEquals("80", text(detail, R.id.text_bean));
        fillAddressAndExchange(detail);
        // A finished detail screen is the signal that the exchange call returned successfully.
        waitFor(detail::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The store's balance is checked directly, which proves the server deducted the price and
        // not only the screen.
        assertEquals(20, user.energyBean);

        click(mall, R.id.rela_my_bean);
        MyEnergyBeanInfoActivity beans = opened(MyEnergyBeanInfoActivity.class);
        // The bean screen loads its count on its own, so the test waits for the new balance of 20
        // instead of reading it at once.
        waitFor(() -> text(beans, R.id.tv_bean_count).equals("20"));
        // The total stays at 100 after spending, so spending lowers the balance but not this
        // total.
        assertEquals("100", text(beans, R.id.tv_bean_totle));
        assertTrue(text(beans, R.id.tv_rules).startsWith("每日签到、分享帖子和求助可获得能量豆\n"));
    }

    @Test
    public void myExchangesShowTheOrderAndItsParcelTracking() {
        Store.User user = loggedIn("13900001203");
        user.energyBean = 100;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapHomeTile(main, "NLDSC");
        EnergyBeanMallActivity mall = mall(3);
        fillAddressAndExchange(goods(mall, "车载充电器"));
        // The charger costs 20, so a balance of 80 shows that the exchange reached the store
        // before the records screen opens.
        waitFor(() -> user.energyBean == 80);
        click(mall, R.id.rela_exchange_info);
        MyExchangeInfoActivity records = opened(MyExchangeInfoActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // The user made exactly one exchange in this test, so its record list is expected to hold
        // one row.
        waitFor(() -> dataCount(list) == 1);
        clickItem(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_track).performClick();
        OrderDetailActivity order = opened(OrderDetailActivity.class);
        assertEquals("商品名称：车载充电器", text(order, R.id.tv_part_name));
        assertEquals("联系人：王师傅", text(order, R.id.tv_name));
        // The order has no express number yet, so the query button only shows a toast and opens no
        // tracking screen.
        click(order, R.id.btn_query);
        assertEquals("暂无快递单号！", ShadowToast.getTextOfLatestToast());

        // the seller ships the parcel (its back office is outside the app)
        ActivationEndpoints.Exchange x = Backend.get().store().<ActivationEndpoints.Exchange>list("exchanges").stream()
                .filter(e -> e.uid == user.uid).findFirst().get();
        // The stored exchange is changed in place, and the app sees the change only after it
        // reloads the list.
        x.delivery = "zto";
        x.deliveryName = "中通快递";
        x.expressNumber = "ZT2026121701";
        x.tracks.add(Map.of("time", "2026-12-17 09:00:00", "status", "collected", "context", "郑州分拨中心已揽收"));
        x.tracks.add(Map.of("time", "2026-12-18 14:30:00", "status", "delivering", "context", "派送员正在派送"));

        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waits for the refreshed item to carry the express number, so the tracking button below
        // opens the updated order.
        waitFor(() -> ((OrderRecordsList) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getExpressNumber() != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_track).performClick();
        OrderDetailActivity shippedOrder = opened(OrderDetailActivity.class);
        assertEquals("快递单号：ZT2026121701", text(shippedOrder, R.id.tv_track_num));
        click(shippedOrder, R.id.btn_query);
        LogisticsInformationActivity tracking = opened(LogisticsInformationActivity.class);
        RecyclerView events = tracking.findViewById(R.id.rlv_logisticlist);
        // Both stored track events appear as list rows.
        waitFor(() -> events.getAdapter().getItemCount() == 2);
        clickItem(events, 0);
        // Row 0 is the later, delivering event, so the list puts the newest event first, shows its
        // status as a label and trims its time to month and day.
        assertEquals("派送中", ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("12-18", ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void tooFewBeansAreRefusedOnTheScreenAndByTheServer() {
        Store.User user = loggedIn("13900001204");
        // 30 beans is enough for the 20-bean charger but not for the 80-bean recorder.
        user.energyBean = 30;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapHomeTile(main, "NLDSC");
        EnergyBeanMallActivity mall = mall(3);

        // the screen knows the balance shown: 80 beans are too many
        fillAddressAndExchange(goods(mall, "行车记录仪"));
        // The refusal comes from the screen alone: no wait is needed because the check runs
        // against the balance the mall loaded.
        assertEquals("您的能量豆不足！", ShadowToast.getTextOfLatestToast());

        // the beans were spent elsewhere since the mall loaded: the server refuses with the balance
        GoodsDetailActivity charger = goods(mall, "车载充电器");
        // The balance drops after the detail screen has opened, so the screen still allows the
        // exchange and the server must reject it.
        user.energyBean = 5;
        fillAddressAndExchange(charger);
        // The server's message gives both the price and the balance, here 20 needed against 5
        // held.
        waitFor(() -> "能量豆不足，需要20个，您有5个".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange leaves the balance and the exchange list unchanged.
        assertEquals(5, user.energyBean);
        assertTrue(Backend.get().store().<ActivationEndpoints.Exchange>list("exchanges").stream().noneMatch(e -> e.uid == user.uid));

        // "only exchangeable" keeps what the beans pay for
        user.energyBean = 25;
        // The filter is applied after the balance changes to 25, so it uses that new amount.
        click(mall, R.id.button_check);
        // A count of 2 means the header plus one goods.
        waitFor(() -> mall.mRlvMall.getAdapter().getItemCount() == 2);
        // getItem indexes the data without the header, so item 0 is the single goods kept, the
        // 20-bean charger.
        assertEquals("车载充电器", ((EnergyBeanMall) ((BaseQuickAdapter) mall.mRlvMall.getAdapter()).getItem(0)).getGoodsName());
    }
}
