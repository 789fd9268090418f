/*
 * Robolectric tests walk the shipper's freight screens against the Store reached through
 * Backend.get(). setUp clears the freight lists, adds a driver user, logs a shipper in and
 * publishes one steel posting. order(state) links that posting, shipper and driver in an order of
 * a chosen state. Each test clicks through activities, then asserts on toast text and on fields of
 * the same Store objects the screens change. tearDown idles the main looper, resets two static
 * fields by reflection and clears the lists again.
 */
package com.zenvotec.centralplainlion.ui.activity.freight;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.dataCount;
import static com.zenvotec.centralplainlion.Backend.shows;
import static com.zenvotec.centralplainlion.Backend.opened;
import static com.zenvotec.centralplainlion.Backend.row;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoEditActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AssessListActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.CancelOrderActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.CheckPositionMapActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ConfirmWaybillActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DeliverInfoEditActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.GoodsCategoryInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.LoadingAddressActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DeliverDetailInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DriverInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.EvaluationDriverActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.FreightPayActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.PayActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.SelectDriverActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperOrderDetailActivity;
import com.zenvotec.stubserver.FreightEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Freight, shipper side: postings, drivers, orders and their steps. */
@RunWith(RobolectricTestRunner.class)
public class ShipperFreightTest {
    /**
     * Class-wide counter, never reset, so every phone() call in the run yields a different number.
     */
    private static int phones;
    private Store.User shipper;
    private Store.User driver;
    private JsonObject steel;

    /**
     * Prefix plus the counter zero-padded to seven digits: the first call gives 13420000001,
     * eleven digits, which is why a search later takes substring(7) as the last four.
     */
    private static String phone() {
        return "1342" + String.format("%07d", ++phones);
    }

    /**
     * Leaves no freight data, no click debouncing (ButterKnife's debouncer waits for a post to a view
     * that a popup may have detached) and no location client of this test's application to the next.
     */
    @org.junit.After
    public void tearDown() throws ReflectiveOperationException {
        // Runs pending main-looper work first, so nothing posted by the last test fires after the
        // resets below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Sets the debouncer's static enabled flag back to true, so the next test's first click is
        // not swallowed.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Clears the LocationManager singleton so the next test creates a fresh instance.
        java.lang.reflect.Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        for (String list : new String[]{"goods", "freightOrders", "freightRecords", "assessments", "complaints", "frequentSources"}) {
            Backend.get().store().list(list).clear();
        }
    }

    @Before
    public void setUp() {
        // Clears the same six lists tearDown clears, so a test starts from empty lists even if an
        // earlier tearDown did not finish; other lists, such as payOrders, keep their entries.
        for (String list : new String[]{"goods", "freightOrders", "freightRecords", "assessments", "complaints", "frequentSources"}) {
            Backend.get().store().list(list).clear();
        }
        // The driver is only added to the store, not logged in; the shipper below becomes the
        // session user.
        driver = Backend.get().store().addUser(phone());
        driver.nickname = "李师傅";
        driver.roleId = 100004;
        // loggedIn gives back the user the session now belongs to, whose fields are then set
        // directly.
        shipper = loggedIn(phone());
        shipper.nickname = "张货主";
        shipper.roleId = 100007;
        Backend.pastMain(shipper);
        // Gson's parser takes this relaxed JSON with unquoted keys and single-quoted strings; one
        // load place in area 410105 and one unload place in area 410303, which the publishing test
        // compares against.
        JsonObject g = JsonParser.parseString("{loadType: 1, carUseType: 1, carLength: '9.6', carType: '高栏', goodsName: '螺纹钢',"
                + " goodsWeightStart: 30, goodsWeightEnd: 30, goodsVolumeStart: 0, goodsVolumeEnd: 0, packType: '散装',"
                + " loadDate: '2026-12-20', loadTimeRange: '全天', deposit: 200, expectMoney: 3000, refundDeposit: 1,"
                + " load: [{province: '河南省', provinceId: 410000, city: '郑州市', cityId: 410100, area: '金水区', areaId: 410105,"
                + " lat: 34.8, lon: 113.66, detailAddress: '郑州东站'}],"
                + " unload: [{province: '河南省', provinceId: 410000, city: '洛阳市', cityId: 410300, area: '西工区', areaId: 410303,"
                + " lat: 34.66, lon: 112.43, detailAddress: '王城公园'}]}").getAsJsonObject();
        // Later assertions read orderStatus, carLength and carType off steel after UI actions, so
        // the tests treat it as the live stored posting, not a copy.
        steel = FreightEndpoints.publish(Backend.get().store(), shipper, g);
    }

    /**
     * Builds an order for steel between shipper and driver. Only state 1 leaves both signatures at
     * 0; any other state sets both to 2. For example order(1) gives shipperSign 0 and driverSign
     * 0, which the agreement test then expects to become 2 and 1. The order is added to
     * freightOrders and returned, so a test can read the very object a screen changes.
     */
    private FreightEndpoints.Order order(int state) {
        FreightEndpoints.Order o = new FreightEndpoints.Order();
        o.orderId = Backend.get().store().nextId();
        o.orderNo = "WL" + o.orderId;
        o.goodsId = steel.get("goodsId").getAsInt();
        o.shipperId = shipper.uid;
        o.driverId = driver.uid;
        o.frontMoney = 200;
        o.totalFreight = 3000;
        o.orderTime = "2026-12-17 08:00:00";
        o.state = state;
        o.shipperSign = state == 1 ? 0 : 2;
        o.driverSign = state == 1 ? 0 : 2;
        Backend.get().store().<FreightEndpoints.Order>list("freightOrders").add(o);
        return o;
    }

    /**
     * Throws if the id is missing from the tree or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view directly rather than through an activity, then drains the main looper so
     * posted handlers have run before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the most recent toast is returned, so a check must follow the action that raised it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shipper's order screen from the shipper's home, once the order detail has loaded. */
    private static ShipperOrderDetailActivity orderDetail(String state) {
        // Opens a fresh home, switches to its second tab, and hands the home, the expected state
        // text and the target screen class to DriverFreightTest.orderDetail.
        ShipperHomeActivity home = Robolectric.buildActivity(ShipperHomeActivity.class).setup().get();
        click(home, R.id.btn_shipper_menu_tab2);
        return DriverFreightTest.orderDetail(home, state, ShipperOrderDetailActivity.class);
    }

    @Test
    public void theShipperConfirmsReceiptAndRatesTheDriver() {
        // State 3 is the state whose row reads 已装货; confirming delivery must move the order to 4.
        FreightEndpoints.Order order = order(3);
        ShipperOrderDetailActivity detail = orderDetail("已装货");
        click(detail, R.id.btn_sure_delivery);
        EvaluationDriverActivity rate = opened(EvaluationDriverActivity.class);
        assertEquals(4, order.state);
        RecyclerView groups = rate.findViewById(R.id.rcl_evaluation);
        // The rating screen loads its label groups asynchronously; two groups are expected.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        click(rate, R.id.rd_normal);                                         // 中评
        // Each group row holds its own nested list of labels; the second label of the first group
        // is tapped.
        RecyclerView labels = row(groups, 0).findViewById(R.id.rcl_evaluation_chrild);
        tap(row(labels, 1).findViewById(R.id.tv_secondName));
        click(rate, R.id.bt_evaluate);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", toast());
        FreightEndpoints.Assess made = Backend.get().store().<FreightEndpoints.Assess>list("assessments").get(0);
        assertEquals(driver.uid, made.toUid);
        // The middle rating choice is stored as level 2, and the rating is addressed to the
        // driver.
        assertEquals(2, made.level);
        assertEquals(32, made.labels.get(0)[1]);
    }

    @Test
    public void anOrderAwaitingRatingShowsTheShipperTheRatingChoices() {
        // State 4 is shown as awaiting a rating.
        order(4);
        ShipperOrderDetailActivity detail = orderDetail("待评价");
        // The rating entry is shown while the layout that shows a finished rating stays gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_evaluate).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_evaluate_show).getVisibility());
    }

    @Test
    public void payingTheFreightMakesAnUnpaidPayOrder() {
        // State 2 is the in-transit state, where the pay button is offered.
        FreightEndpoints.Order order = order(2);
        ShipperOrderDetailActivity detail = orderDetail("运输中");
        click(detail, R.id.btn_pay_freight);
        FreightPayActivity pay = opened(FreightPayActivity.class);
        // An empty amount is refused with a toast before any confirmation popup appears.
        type(pay, R.id.et_money, "");
        click(pay, R.id.tv_confirm);
        assertEquals("请输入运费金额", toast());
        type(pay, R.id.et_money, "2800");
        click(pay, R.id.tv_confirm);
        // Confirming the popup opens the cashier screen.
        tap(popup().findViewById(R.id.tv_confirm));
        PayActivity cashier = opened(PayActivity.class);
        click(cashier, R.id.tv_confirm);
        // The amount is stored in hundredths: 2800 typed becomes totalFee 280000, with type 1 and
        // awardId set to the order's id. anyMatch tolerates pay orders left by other tests, since
        // payOrders is not cleared.
        waitFor(() -> Backend.get().store().<Store.PayOrder>list("payOrders").stream()
                .anyMatch(p -> p.awardId == order.orderId && p.type == 1 && p.totalFee == 280000));
        // Creating the pay order does not mark the order's freight as paid.
        assertEquals(0, order.paymentFreightState);
    }

    @Test
    public void theShipperCancelsAnOrderWithAReason() {
        // Cancelling is tried on an order still awaiting confirmation.
        FreightEndpoints.Order order = order(1);
        ShipperOrderDetailActivity detail = orderDetail("待确认");
        click(detail, R.id.btn_cancel_order);
        CancelOrderActivity cancel = opened(CancelOrderActivity.class);
        // Checks come in order: a reason must be picked first, then the fourth reason also needs a
        // typed description.
        click(cancel, R.id.btn_upload);
        assertEquals("请选择取消订单原因", toast());
        click(cancel, R.id.ly_reason4);
        click(cancel, R.id.btn_upload);
        assertEquals("请输入问题描述", toast());
        type(cancel, R.id.input_other, "货物延期");
        click(cancel, R.id.btn_upload);
        waitFor(cancel::isFinishing);
        assertEquals("提交成功", toast());
        // A cancelled order ends in state 5 and keeps the typed text as its reason.
        assertEquals(5, order.state);
        assertEquals("货物延期", order.cancelReason);
    }

    @Test
    public void theShipperSeesTheDriversProfileAndPositions() {
        FreightEndpoints.Order order = order(3);
        // One recorded position with longitude, latitude, time and address; the address text is
        // what the map's list must show.
        Map<String, Object> at = new java.util.LinkedHashMap<>();
        at.put("lon", 113.2);
        at.put("lat", 34.7);
        at.put("time", "2026-12-17 09:00:00");
        at.put("address", "113.20000,34.70000");
        order.positions.add(at);
        ShipperOrderDetailActivity detail = orderDetail("已装货");
        click(detail, R.id.layout_person_info);
        DriverInfoActivity profile = opened(DriverInfoActivity.class);
        waitFor(() -> shows(profile.getWindow().getDecorView(), "李师傅"));
        // Closes the profile before the position map is opened from the same detail screen.
        profile.finish();

        click(detail, R.id.layout_check_position);
        CheckPositionMapActivity map = opened(CheckPositionMapActivity.class);
        RecyclerView positions = map.findViewById(R.id.rlv_position);
        waitFor(() -> dataCount(positions) == 1);
        // The stored address appears in the row unchanged.
        assertEquals("113.20000,34.70000", text(row(positions, 0), R.id.tv_position));
    }

    /** The shipper's postings in progress (the home's first tab), once they have loaded. */
    private static RecyclerView postings(int rows) {
        // Builds a new home on each call, so the list is reloaded from the store; it waits until
        // the adapter exists and holds exactly the given number of rows.
        ShipperHomeActivity home = Robolectric.buildActivity(ShipperHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rlv_deliver);
        waitFor(() -> list.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == rows);
        return list;
    }

    private static void confirmDialog() {
        // Takes whichever dialog was shown last and confirms it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.button_dialog_confirm));
    }

    @Test
    public void theShipperPinsAndDeletesAPostingFromItsDetail() {
        // A second posting built from a deep copy of steel gets its own goodsId.
        JsonObject second = FreightEndpoints.publish(Backend.get().store(), shipper, steel.deepCopy());
        RecyclerView list = postings(2);
        // The newer posting is listed first, so steel is row 1.
        assertEquals(second.get("goodsId").getAsInt(), ((com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0)).getGoodsId());
        clickItem(list, 1);
        DeliverDetailInfoActivity detail = opened(DeliverDetailInfoActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_goods_info).contains("螺纹钢"));
        // Pinning steel from its detail screen puts it first in a reloaded list.
        click(detail, R.id.btn_top);
        confirmDialog();
        waitFor(() -> "置顶成功".equals(toast()));
        RecyclerView pinned = postings(2);
        assertEquals(steel.get("goodsId").getAsInt(), ((com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) pinned.getAdapter()).getItem(0)).getGoodsId());

        // The detail screen is still open, so the delete button is used on the same posting.
        click(detail, R.id.btn_delete);
        confirmDialog();
        waitFor(() -> "删除成功".equals(toast()));
        // A deleted posting gets orderStatus 2 and drops out of the in-progress list, leaving one
        // row.
        assertEquals(2, steel.get("orderStatus").getAsInt());
        postings(1);
    }

    @Test
    public void theShipperPicksADriverForAPostingWithADepositOf50To1000() {
        RecyclerView list = postings(1);
        tap(row(list, 0).findViewById(R.id.btn_driver));
        SelectDriverActivity select = opened(SelectDriverActivity.class);
        // Searches by the last four digits of the driver's eleven-digit phone number.
        type(select, R.id.edt_input, driver.phone.substring(7));
        click(select, R.id.btn_search);
        RecyclerView drivers = select.findViewById(R.id.rlv_driver_list);
        waitFor(() -> dataCount(drivers) == 1);
        assertEquals("李师傅", text(row(drivers, 0), R.id.tv_name));
        tap(row(drivers, 0).findViewById(R.id.btn_slelct));
        View pop = popup();
        ((TextView) pop.findViewById(R.id.edt_input)).setText("10");
        tap(pop.findViewById(R.id.tv_commit));
        // A deposit of 10 is under the 50 to 1000 range and is refused.
        assertEquals("定金金额50~1000之间", toast());
        ((TextView) pop.findViewById(R.id.edt_input)).setText("100");
        tap(pop.findViewById(R.id.tv_commit));
        // 100 is in range but is refused while the rules box is unticked.
        assertEquals("需要您同意《示例平台货运运输交易规则》", toast());
        // Ticks the rules box in the popup.
        tap(pop.findViewById(R.id.iv_check));
        tap(pop.findViewById(R.id.tv_commit));
        waitFor(select::isFinishing);
        assertEquals("指定司机成功", toast());
        // setUp emptied freightOrders, so the order created by this pick is the first entry.
        FreightEndpoints.Order order = Backend.get().store().<FreightEndpoints.Order>list("freightOrders").get(0);
        assertEquals(driver.uid, order.driverId);
        // The typed deposit becomes the order's frontMoney, and the posting's orderStatus becomes
        // 1.
        assertEquals(100f, order.frontMoney, 0);
        assertEquals(1, steel.get("orderStatus").getAsInt());
    }

    @Test
    public void aPostingFromTheHistoryIsSavedAsAFrequentSourceAndDeletedFromThere() {
        ShipperHomeActivity home = Robolectric.buildActivity(ShipperHomeActivity.class).setup().get();
        android.support.v4.view.ViewPager pages = home.findViewById(R.id.viewpager);
        // Page 1 of the home's pager holds the history list.
        pages.setCurrentItem(1);
        RecyclerView history = home.findViewById(R.id.rlv_order_list);
        waitFor(() -> dataCount(history) == 1);
        tap(row(history, 0).findViewById(R.id.tv_save));
        // Saving a history row adds one frequent source to the store.
        waitFor(() -> Backend.get().store().list("frequentSources").size() == 1);

        pages.setCurrentItem(2);
        // The frequent-sources list is looked up inside the pager's third child.
        RecyclerView sources = (RecyclerView) ((android.view.ViewGroup) pages.getChildAt(2)).findViewById(R.id.rlv_source);
        waitFor(() -> dataCount(sources) == 1);
        assertTrue(text(row(sources, 0), R.id.tv_info).contains("螺纹钢"));
        tap(row(sources, 0).findViewById(R.id.tv_delete));
        // Deleting the row removes the entry both from the list and from the store.
        waitFor(() -> dataCount(sources) == 0);
        assertTrue(Backend.get().store().list("frequentSources").isEmpty());
    }

    /**
     * Opens the region popup for a field and picks province, city and area in turn by their shown
     * text; each pick fills the next list.
     */
    private static void city(Activity screen, int field, String province, String city, String area) {
        click(screen, field);
        View cities = popup();
        clickItem(cities.findViewById(R.id.rlv_pro), province);
        clickItem(cities.findViewById(R.id.rlv_city), city);
        clickItem(cities.findViewById(R.id.rlv_area), area);
    }

    @Test
    public void theShipperPublishesGoodsThatThenShowInTheirPostingsAndToDrivers() {
        // Status 2 hides steel from the postings list, so the list starts empty and the new
        // posting is the only one shown at the end.
        steel.addProperty("orderStatus", 2);
        RecyclerView list = postings(0);
        // The publish button sits in the list's parent, not in the list.
        tap(((View) list.getParent()).findViewById(R.id.tv_deliver));
        DeliverInfoEditActivity edit = opened(DeliverInfoEditActivity.class);
        // Sending checks fields in order: load city, unload city, goods, then car type and length.
        click(edit, R.id.tv_send);
        assertEquals("请选择装货城市", toast());
        city(edit, R.id.et_load_city_1, "河南省", "郑州市", "金水区");
        // The chosen region is shown as province, city and area separated by spaces.
        assertEquals("河南省 郑州市 金水区", text(edit.getWindow().getDecorView(), R.id.et_load_city_1));
        click(edit, R.id.tv_send);
        assertEquals("请选择卸货城市", toast());
        city(edit, R.id.et_unload_city_1, "河南省", "洛阳市", "西工区");
        // The pattern accepts two-decimal distances from 100.00 to 199.99 with the fixed text
        // around them.
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.tv_distance).matches("总里程约1\\d\\d\\.\\d\\d公里"));  // straight line
        // Kept to compare with the distance the store receives.
        String distance = text(edit.getWindow().getDecorView(), R.id.tv_distance);
        click(edit, R.id.tv_send);
        assertEquals("请完善货物信息", toast());

        click(edit, R.id.et_goods_info);
        GoodsCategoryInfoActivity goods = opened(GoodsCategoryInfoActivity.class);
        RecyclerView hot = goods.findViewById(R.id.rlv_hot);
        // Six hot categories are listed; the first is picked.
        waitFor(() -> dataCount(hot) == 6);
        clickItem(hot, 0);
        click(goods, R.id.tv_confirm);
        assertEquals("请选择包装方式！", toast());
        clickItem(goods.findViewById(R.id.rlv_pack), 0);
        click(goods, R.id.tv_confirm);
        assertEquals("货重体积必填一项！", toast());
        // A weight range of 25 to 28; the store later gets 25 as goodsWeightStart.
        type(goods, R.id.et_weight_1, "25");
        type(goods, R.id.et_weight_2, "28");
        click(goods, R.id.tv_confirm);
        assertTrue(goods.isFinishing());
        click(edit, R.id.tv_send);
        assertEquals("请选择车型车长", toast());

        click(edit, R.id.et_car_info);
        View cars = popup();
        // Picks use row positions: first use type, fourth length, second car type.
        clickItem(cars.findViewById(R.id.rlv_use_type), 0);
        clickItem(cars.findViewById(R.id.rlv_car_length), 3);
        clickItem(cars.findViewById(R.id.rlv_car_type), 1);
        tap(cars.findViewById(R.id.tv_confirm));
        // With every field filled, sending opens the waybill confirmation.
        click(edit, R.id.tv_send);

        ConfirmWaybillActivity waybill = opened(ConfirmWaybillActivity.class);
        click(waybill, R.id.btn_confirm);
        assertEquals("请选择装货时间", toast());
        click(waybill, R.id.layout_load_time);
        // Confirms the load-time dialog without changing its preset choice.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        click(waybill, R.id.btn_confirm);
        assertEquals("请选择服务要求和备注", toast());
        click(waybill, R.id.layout_service_remarks);
        View remarks = popup();
        ((TextView) remarks.findViewById(R.id.et_remarks)).setText("需要篷布");
        tap(remarks.findViewById(R.id.btn_confirm));
        type(waybill, R.id.et_deposit, "300");
        android.widget.CheckBox agreed = waybill.findViewById(R.id.cb_agreement);
        // Unticked explicitly, so the agreement check is hit whatever the box's default.
        agreed.setChecked(false);
        click(waybill, R.id.btn_confirm);
        assertEquals("请勾选货运运输协议", toast());
        agreed.setChecked(true);
        click(waybill, R.id.btn_confirm);
        waitFor(waybill::isFinishing);
        assertEquals("发货成功", toast());

        java.util.List<JsonObject> all = Backend.get().store().list("goods");
        // The new posting is the last entry in goods.
        JsonObject made = all.get(all.size() - 1);
        assertEquals(shipper.uid, made.get("shipperId").getAsInt());
        assertEquals(25f, made.get("goodsWeightStart").getAsFloat(), 0);
        assertEquals("需要篷布", made.get("remark").getAsString());
        assertEquals(410105, made.getAsJsonArray("load").get(0).getAsJsonObject().get("areaId").getAsInt());
        assertEquals(410303, made.getAsJsonArray("unload").get(0).getAsJsonObject().get("areaId").getAsInt());
        // The stored distance, formatted with two decimals, must give back the text shown: for
        // example 123.456 is formatted as 123.46.
        assertEquals(distance, "总里程约" + new java.text.DecimalFormat("0.00").format(made.get("distance").getAsFloat()) + "公里");
        postings(1);
    }

    @Test
    public void theShipperFillsTheAgreementKeepingTheOrdersLoadDate() {
        // The agreement can be filled while the order is still awaiting confirmation.
        FreightEndpoints.Order order = order(1);
        ShipperOrderDetailActivity detail = orderDetail("待确认");
        click(detail, R.id.layout_agreement);
        AgreementInfoEditActivity agreement = opened(AgreementInfoEditActivity.class);
        View form = agreement.getWindow().getDecorView();
        assertTrue(text(form, R.id.tv_load).contains("郑州市"));
        // the unload slot's address is searched as an unload place, in the order's unload city
        click(agreement, R.id.layout_unload_detail);
        // The started address screen is only recorded, so it is built here from the recorded
        // intent.
        Intent asked = nextStarted();
        LoadingAddressActivity places = Robolectric.buildActivity(LoadingAddressActivity.class, asked).setup().get();
        // The intent opens the screen as an unload-place search with its map button shown.
        assertEquals("卸货地址", text(places.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, places.findViewById(R.id.tv_map).getVisibility());
        type(places, R.id.et_address, "区");
        RecyclerView found = places.findViewById(R.id.rlv_address_search);
        waitFor(() -> dataCount(found) > 0);
        // Searching for the one-character query finds exactly one place.
        assertEquals(1, dataCount(found));
        clickItem(found, 0);
        click(places, R.id.tv_sure);
        // Hands the address screen's result back to the agreement screen as a successful result
        // for the same request.
        shadowOf(agreement).receiveResult(asked, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("洛龙区龙门镇", text(form, R.id.tv_unload_detail));
        click(agreement, R.id.btn_submit);
        // Submission checks, in order, the days to pay after unloading, the plate number and the
        // agreement box.
        assertEquals("请输入卸货后多少天付运费", toast());
        type(agreement, R.id.et_last_day, "3");
        type(agreement, R.id.et_total_fee, "3200");
        click(agreement, R.id.btn_submit);
        assertEquals("请输入车牌", toast());
        type(agreement, R.id.et_lpn, "A12345");
        ((android.widget.CheckBox) agreement.findViewById(R.id.cb_agreement)).setChecked(false);
        click(agreement, R.id.btn_submit);
        assertEquals("请勾选货运运输协议和联盟货运平台货物运输交易规则", toast());
        ((android.widget.CheckBox) agreement.findViewById(R.id.cb_agreement)).setChecked(true);
        click(agreement, R.id.btn_submit);
        waitFor(agreement::isFinishing);
        assertEquals("提交成功", toast());
        // Submitting signs for the shipper, 2, and leaves the driver at 1.
        assertEquals(2, order.shipperSign);
        assertEquals(1, order.driverSign);
        // The agreement keeps the posting's load date and the fee typed in the form.
        assertEquals("2026-12-20", order.agreement.get("loadDate").getAsString());
        assertEquals(3200f, order.agreement.get("fee").getAsFloat(), 0);
    }

    @Test
    public void anEditedPostingShowsItsNewCarToDrivers() throws ReflectiveOperationException {
        // The posting already has a remark, so the single confirm click below is not stopped by
        // the remarks check.
        steel.addProperty("remark", "需要篷布");
        clickItem(postings(1), 0);
        DeliverDetailInfoActivity detail = opened(DeliverDetailInfoActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_goods_info).contains("螺纹钢"));
        click(detail, R.id.btn_edit);
        DeliverInfoEditActivity edit = opened(DeliverInfoEditActivity.class);
        click(edit, R.id.et_car_info);
        View cars = popup();
        // The first car type differs from the posting's original, which the assertion below relies
        // on.
        clickItem(cars.findViewById(R.id.rlv_car_type), 0);
        tap(cars.findViewById(R.id.tv_confirm));
        click(edit, R.id.tv_send);
        ConfirmWaybillActivity waybill = opened(ConfirmWaybillActivity.class);
        click(waybill, R.id.btn_confirm);
        waitFor(waybill::isFinishing);
        // Editing replaces the posting in place: there is still one goods entry.
        assertEquals(1, Backend.get().store().list("goods").size());
        // The length and type, each followed by a bar, are the prefix the driver's row must start
        // with.
        String car = steel.get("carLength").getAsString() + "|" + steel.get("carType").getAsString() + "|";
        assertTrue(car, !car.equals("9.6|高栏|"));

        // the driver, on a device with a position fix, finds the posting with its new car
        System.setProperty("device.location", "34.75,113.65");
        // Switches the session from the shipper to the driver.
        loggedIn(driver);
        Backend.pastMain(driver);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clears the LocationManager singleton so the driver's home creates one after the
        // permissions are granted.
        java.lang.reflect.Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverHomeActivity home =
                Robolectric.buildActivity(com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverHomeActivity.class).setup().get();
        RecyclerView goods = home.findViewById(R.id.rlv_source);
        // waitForFix polls until the driver's source list holds the edited posting.
        Backend.waitForFix(() -> dataCount(goods) == 1);
        assertTrue(text(row(goods, 0), R.id.tv_goods_info).startsWith(car));
    }

    /** The driver's profile as the order detail's driver row opens it, once it has loaded. */
    private DriverInfoActivity driverProfile() {
        // Opens the profile as the detail screen would, with the driver's uid under
        // BUNDLE_DRIVER_ID.
        Intent intent = new Intent().putExtra("BUNDLE_DRIVER_ID", driver.uid);
        DriverInfoActivity profile = Robolectric.buildActivity(DriverInfoActivity.class, intent).setup().get();
        // Returns only after the driver's nickname has appeared.
        waitFor(() -> shows(profile.getWindow().getDecorView(), "李师傅"));
        return profile;
    }

    @Test
    public void theShipperReadsTheDriversRatings() {
        // Level 3 from the shipper with userType 1, tied to an order in state 6.
        FreightEndpoints.Assess good = new FreightEndpoints.Assess();               // as the shipper's rating leaves it
        good.orderId = order(6).orderId;
        good.fromUid = shipper.uid;
        good.toUid = driver.uid;
        good.userType = 1;
        good.level = 3;
        good.time = "2026-12-18 10:00:00";
        Backend.get().store().<FreightEndpoints.Assess>list("assessments").add(good);
        click(driverProfile(), R.id.tv_check_more);
        AssessListActivity ratings = opened(AssessListActivity.class);
        RecyclerView list = ratings.findViewById(R.id.rlv_assess_list);
        // dataCount counts ratings only; the list's header is a separate first row.
        waitFor(() -> dataCount(list) == 1);
        assertEquals("张货主", text(row(list, 1), R.id.tv_name));                  // below the labels' header
        // Level 3 is shown as a good rating.
        assertEquals("好评", text(row(list, 1), R.id.tv_evaluateLevel));
    }

    @Test
    public void theDriversTradeRowsTellEachOrdersState() {
        // Two orders, created in this sequence, so the state-2 order has the higher id.
        order(6);
        order(2);
        DriverInfoActivity profile = driverProfile();
        // The trade list may not exist until the profile has loaded, hence the null check before
        // counting rows.
        waitFor(() -> profile.findViewById(R.id.rlv_driver_trade) != null && dataCount(profile.findViewById(R.id.rlv_driver_trade)) == 2);
        RecyclerView trades = profile.findViewById(R.id.rlv_driver_trade);
        assertEquals("运输中", text(row(trades, 0), R.id.tv_state));                // newest first
        // State 6 is shown as delivered or finished.
        assertEquals("已送达/完成", text(row(trades, 1), R.id.tv_state));
    }
}
