/*
 * Robolectric tests for the driver side of freight, run against a stub store whose lists the tests
 * fill and inspect. setUp clears the freight lists, creates a shipper and a logged-in driver,
 * grants the location and call permissions, and has the shipper publish two goods: a 30-ton load
 * from Zhengzhou to Luoyang, then an 8-ton load from Kaifeng to Zhengzhou. Tests open the driver
 * home and drive its lists, popups and detail screens, then assert both what the screens show and
 * what the store now holds. Order tests skip the taking flow: order() inserts a signed order
 * straight into the store, and each test sets its state before the order tab loads it.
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
import static com.zenvotec.centralplainlion.Backend.waitForFix;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverHomeActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.SearchFreightRecordActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.SearchOrderActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.SearchOrderResultActivity;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.service.freight.driver.LocationService;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoSignedActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.CheckPositionMapActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.EvaluationDriverActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperComplaintActivity;
import com.lxj.matisse.MatisseActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.GoodsComplainActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.OrderDetailAddImageActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.OrderDetailCheckImageActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.GoodsDetailInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.PayDepositActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.ShipperInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.PayActivity;
import com.zenvotec.stubserver.FreightEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Freight, driver side: goods, detail and shipper, calls, orders and their steps. */
@RunWith(RobolectricTestRunner.class)
public class DriverFreightTest {
    /**
     * Static and never reset, so every test in the same run gets numbers that no earlier test has
     * used.
     */
    private static int phones;
    private Store.User driver;
    private Store.User shipper;
    private JsonObject steel;
    private JsonObject cement;

    /**
     * The counter is padded to seven digits after the prefix, so the first call gives 13410000001
     * and the second 13410000002.
     */
    private static String phone() {
        return "1341" + String.format("%07d", ++phones);
    }

    /**
     * Builds one load or unload point: the province, city and area names with their ids, plus the
     * coordinates used for distance and position checks.
     */
    private static JsonObject point(String province, int provinceId, String city, int cityId, String area, int areaId, double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("province", province);
        p.addProperty("provinceId", provinceId);
        p.addProperty("city", city);
        p.addProperty("cityId", cityId);
        p.addProperty("area", area);
        p.addProperty("areaId", areaId);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        return p;
    }

    /**
     * Both weight bounds are set to the same value, so the weight filter test compares a single
     * number for each goods.
     */
    private JsonObject goods(String name, float weight, JsonObject load, JsonObject unload) {
        // Gson's lenient parsing accepts the unquoted keys and single-quoted values; these fields
        // are the same for every goods published here.
        JsonObject g = JsonParser.parseString("{loadType: 1, carUseType: 1, carLength: '9.6', carType: '高栏', goodsVolumeStart: 0,"
                + " goodsVolumeEnd: 0, packType: '散装', loadDate: '2026-12-20', loadTimeRange: '全天', deposit: 200, expectMoney: 3000,"
                + " refundDeposit: 1, serviceRequire: '', remark: ''}").getAsJsonObject();
        g.addProperty("goodsName", name);
        g.addProperty("goodsWeightStart", weight);
        g.addProperty("goodsWeightEnd", weight);
        // Each goods gets exactly one load point and one unload point, and the city filter and
        // distance sort read these points.
        g.add("load", new com.google.gson.JsonArray());
        g.getAsJsonArray("load").add(load);
        g.add("unload", new com.google.gson.JsonArray());
        g.getAsJsonArray("unload").add(unload);
        // The object returned by publish is what the tests later read goodsId from, so it carries
        // the id the store assigned.
        return FreightEndpoints.publish(Backend.get().store(), shipper, g);
    }

    /**
     * Leaves no freight data, no click debouncing (ButterKnife's debouncer waits for a post to a view
     * that a popup may have detached) and no location client of this test's application to the next.
     */
    @org.junit.After
    public void tearDown() throws ReflectiveOperationException {
        // Runs pending main-thread posts first, so queued work from the finished test runs before
        // the statics below are reset.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The debouncer's static flag is set back to enabled, so the next test's first click is
        // not dropped.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Clearing the shared instance forces the next application to build its own location
        // client, not reuse the old one.
        java.lang.reflect.Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        // The same lists are cleared in setUp, so a test sees no goods, orders, records,
        // assessments or complaints from another test.
        for (String list : new String[]{"goods", "freightOrders", "freightRecords", "assessments", "complaints"}) {
            Backend.get().store().list(list).clear();
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Sets the device fix that the distance shown in the goods list and the uploaded positions
        // are checked against.
        System.setProperty("device.location", "34.75,113.65");
        // the app's one location client belongs to the application, which each test makes anew
        java.lang.reflect.Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        for (String list : new String[]{"goods", "freightOrders", "freightRecords", "assessments", "complaints"}) {
            Backend.get().store().list(list).clear();
        }
        // The shipper exists only in the store and is not logged in; its nickname is what the
        // goods rows and the detail header show.
        shipper = Backend.get().store().addUser(phone());
        shipper.nickname = "张货主";
        // Each user gets a role id, and the driver's role decides which side of freight the home
        // screen serves.
        shipper.roleId = 100007;
        driver = loggedIn(phone());
        driver.roleId = 100004;
        Backend.pastMain(driver);
        // Granted up front, so the location and dialing paths run without stopping at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // Steel loads in Zhengzhou, close to the device fix, and cement loads in Kaifeng, so
        // sorting by distance and filtering by city tell the two apart.
        JsonObject zhengzhou = point("河南省", 410000, "郑州市", 410100, "金水区", 410105, 34.800004, 113.660617);
        JsonObject luoyang = point("河南省", 410000, "洛阳市", 410300, "西工区", 410303, 34.66, 112.43);
        JsonObject kaifeng = point("河南省", 410000, "开封市", 410200, "龙亭区", 410202, 34.8, 114.35);
        // Steel is published first, so cement is the newer goods and takes row 0 of the list
        // ordered newest first.
        steel = goods("螺纹钢", 30, zhengzhou, luoyang);
        cement = goods("水泥", 8, kaifeng, zhengzhou);
    }

    private static RecyclerView goodsList(Activity home) {
        return home.findViewById(R.id.rlv_source);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The driver's home at this position, once its goods list has loaded. */
    private static DriverHomeActivity driverHome(int rows) {
        DriverHomeActivity home = Robolectric.buildActivity(DriverHomeActivity.class).setup().get();
        // Waits for the list to show the given number of goods; driverHome(2) waits until both
        // published goods are listed.
        waitForFix(() -> goodsList(home).getAdapter().getItemCount() == rows);
        return home;
    }

    @Test
    public void driverBrowsesGoodsByCityAndSortsThemByDistance() {
        DriverHomeActivity home = driverHome(2);
        // newest first
        assertEquals("水泥", text(row(goodsList(home), 0), R.id.tv_goods_name).split(" ")[0]);
        assertEquals("张货主", text(row(goodsList(home), 0), R.id.tv_name));

        // Picks sort entry 1, which orders the list by distance.
        click(home, R.id.tv_sort);
        clickItem(popup().findViewById(R.id.rlv_sort), 1);
        waitFor(() -> text(row(goodsList(home), 0), R.id.tv_goods_name).startsWith("螺纹钢"));
        // Steel's load point lies about 0.05° of latitude and 0.0106° of longitude from the fix,
        // roughly 5.56 km and 0.97 km, which gives √(5.56² + 0.97²) ≈ 5.65, shown as 5.7 km.
        assertEquals("约5.7km装货", text(row(goodsList(home), 0), R.id.tv_distance));

        click(home, R.id.tv_start);
        View cities = popup();
        // Each pick narrows the next list: province, then city, then area.
        clickItem(cities.findViewById(R.id.rlv_pro), "河南省");
        clickItem(cities.findViewById(R.id.rlv_city), "开封市");
        clickItem(cities.findViewById(R.id.rlv_area), "龙亭区");
        // Only cement loads in Kaifeng's Longting district, so one goods remains.
        waitFor(() -> dataCount(goodsList(home)) == 1);
        // The title shows the chosen start area and, since no destination was picked, nationwide
        // as the destination.
        assertEquals("龙亭区→全国", text(home.getWindow().getDecorView(), R.id.title));
        assertTrue(text(row(goodsList(home), 0), R.id.tv_goods_name).startsWith("水泥"));

        // the whole province next: the city and area picked before no longer narrow it
        click(home, R.id.tv_start);
        View province = popup();
        // Confirming right after the province clears the city and area picked before, so the
        // filter covers the whole province.
        clickItem(province.findViewById(R.id.rlv_pro), "河南省");
        tap(province.findViewById(R.id.tv_sure));
        // Both goods load in Henan, so both are listed again.
        waitFor(() -> dataCount(goodsList(home)) == 2);
        assertEquals("河南省→全国", text(home.getWindow().getDecorView(), R.id.title));
    }

    /**
     * Runs the main looper right after the click, so posted work such as popup dismissal and list
     * updates is done before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the detail of the list's row (the driver's view is recorded). */
    private static GoodsDetailInfoActivity detail(DriverHomeActivity home, int row) {
        // Row 1 is the older goods, steel, when the list is in its default newest-first order.
        clickItem(goodsList(home), row);
        GoodsDetailInfoActivity detail = opened(GoodsDetailInfoActivity.class);
        // Waits for the shipper's name, which appears only after the detail has loaded from the
        // store.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("张货主"));
        return detail;
    }

    @Test
    public void driverOpensGoodsDetailAndTheShippersProfileWithRatings() {
        // One assessment with level 3 aimed at the shipper makes the good-rate 1 of 1, which is
        // 100%.
        FreightEndpoints.Assess good = new FreightEndpoints.Assess();
        good.toUid = shipper.uid;
        good.userType = 2;
        good.level = 3;
        Backend.get().store().<FreightEndpoints.Assess>list("assessments").add(good);
        DriverHomeActivity home = driverHome(2);
        GoodsDetailInfoActivity detail = detail(home, 1);
        View screen = detail.getWindow().getDecorView();
        // The rate is computed from the assessments already in the store when the detail loads.
        assertEquals("好评率：100%", text(screen, R.id.tv_good_rate));

        click(detail, R.id.layout_person_info);
        ShipperInfoActivity profile = opened(ShipperInfoActivity.class);
        RecyclerView goods = profile.findViewById(R.id.rlv_goods);
        // Three rows: the profile header and the shipper's two goods published today.
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        // the header with the shipper, then the day's goods
        View page = row(goods, 0);
        assertTrue(shows(page, "张货主"));
        assertEquals("1", text(page, R.id.tv_assess_num));
        assertEquals("100%", text(page, R.id.tv_good_rate));
        // The header's count of the day's goods is 2.
        assertEquals("当天货源（2）", text(page, R.id.tv_goods_num));
    }

    @Test
    public void theFilterWarnsOfAWeightPast99AndKeepsGoodsOfTheTypedWeight() {
        DriverHomeActivity home = driverHome(2);
        click(home, R.id.tv_filter);
        View filter = popup();
        ((TextView) filter.findViewById(R.id.et_weight_input_1)).setText("100");
        // The toast appears as soon as the text is set, with no confirm press, because 100 is past
        // the limit of 99.
        assertEquals("输入值过大！", toast());
        ((TextView) filter.findViewById(R.id.et_weight_input_1)).setText("5");
        ((TextView) filter.findViewById(R.id.et_weight_input_2)).setText("10");
        // Confirms a weight range of 5 to 10 tons.
        tap(filter.findViewById(R.id.tv_confirm));
        waitFor(() -> dataCount(goodsList(home)) == 1);
        // Cement weighs 8 tons and falls in the range, while steel weighs 30 tons and is dropped.
        assertTrue(text(row(goodsList(home), 0), R.id.tv_goods_name).startsWith("水泥"));
    }

    @Test
    public void callingAShipperDialsTheNumberAndCountsTheContact() {
        org.robolectric.android.controller.ActivityController<DriverHomeActivity> controller =
                Robolectric.buildActivity(DriverHomeActivity.class).setup();
        DriverHomeActivity home = controller.get();
        waitForFix(() -> goodsList(home).getAdapter().getItemCount() == 2);
        // Row 0 is cement; the call button starts the dialer and also records the contact in the
        // store.
        row(goodsList(home), 0).findViewById(R.id.tv_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + shipper.phone, dial.getData().toString());
        // The contact record is written by a separate call, so the test waits for it after the
        // dial intent.
        waitFor(() -> Backend.get().store().list("freightRecords").size() == 1);
        controller.pause().resume();                                       // back from the dialer
        // The count shows up only after the list reloads on resume, here one contact.
        waitFor(() -> text(row(goodsList(home), 0), R.id.tv_call).equals("1人联系"));
    }

    @Test
    public void takingAnOrderCreatesAnUnpaidOrderWithTheDepositAndFreightSet() {
        GoodsDetailInfoActivity detail = detail(driverHome(2), 1);
        click(detail, R.id.btn_pay);
        PayDepositActivity confirm = opened(PayDepositActivity.class);
        click(confirm, R.id.tv_deposit);
        View pop = popup();
        ((TextView) pop.findViewById(R.id.et_deposit)).setText("");
        tap(pop.findViewById(R.id.tv_confirm));
        // An empty deposit is rejected by the popup before anything is sent.
        assertEquals("请输入定金", toast());
        ((TextView) pop.findViewById(R.id.et_deposit)).setText("300");
        ((TextView) pop.findViewById(R.id.et_freight)).setText("3500");
        tap(pop.findViewById(R.id.tv_confirm));
        // The deposit is held as a float, so 300 is shown as 300.0.
        assertEquals("300.0元", text(confirm.getWindow().getDecorView(), R.id.tv_money));

        click(confirm, R.id.tv_confirm);
        PayActivity pay = opened(PayActivity.class);
        FreightEndpoints.Order order = Backend.get().store().<FreightEndpoints.Order>list("freightOrders").stream()
                .filter(o -> o.driverId == driver.uid).findFirst().get();
        // Row 1 is steel, so the new order belongs to the steel goods.
        assertEquals(steel.get("goodsId").getAsInt(), order.goodsId);
        assertEquals(300f, order.frontMoney, 0);
        assertEquals(3500f, order.totalFreight, 0);
        // A new order is in state 1 with payState 0, meaning it exists but is not paid yet.
        assertEquals(1, order.state);
        assertEquals(0, order.payState);
        click(pay, R.id.tv_confirm);
        // Paying writes a pay order whose awardId refers to the freight order.
        waitFor(() -> Backend.get().store().<Store.PayOrder>list("payOrders").stream().anyMatch(p -> p.awardId == order.orderId));
    }

    @Test
    public void complainingAboutGoodsNeedsAReasonFromTheDictionary() {
        GoodsDetailInfoActivity detail = detail(driverHome(2), 1);
        click(detail, R.id.iv_complain);
        GoodsComplainActivity complain = opened(GoodsComplainActivity.class);
        RecyclerView reasons = complain.findViewById(R.id.rlv_reason);
        // The reason list is loaded from a dictionary with three entries.
        waitFor(() -> reasons.getAdapter().getItemCount() == 3);
        type(complain, R.id.et_content, "电话打不通");
        click(complain, R.id.btn_submit);
        assertEquals("请选择投诉原因", toast());
        // Text alone is not enough: submitting needs a reason, and here row 1 is picked.
        clickItem(reasons, 1);
        click(complain, R.id.btn_submit);
        waitFor(complain::isFinishing);
        assertEquals("提交成功", toast());
        java.util.Map<String, Object> made = Backend.get().store().<java.util.Map<String, Object>>list("complaints").get(0);
        // The chosen reason id is stored with a trailing comma, the format used for a comma-joined
        // list of reasons.
        assertEquals("2,", made.get("typeId"));
        // The complaint refers to the goods by the steel goods' id.
        assertEquals(steel.get("goodsId").getAsInt(), made.get("about"));
    }

    @Test
    public void aViewedGoodsIsInTheDriversRecordsAndCanBeTakenFromThere() {
        DriverHomeActivity home = driverHome(2);
        // Opening the detail is what records the view; the screen is closed again at once.
        detail(home, 1).finish();
        click(home, R.id.tv_search_record);
        SearchFreightRecordActivity records = opened(SearchFreightRecordActivity.class);
        RecyclerView viewed = records.findViewById(R.id.list);
        // The earlier detail view is the only record.
        waitFor(() -> dataCount(viewed) == 1);
        assertEquals("张货主", text(row(viewed, 0), R.id.txt_name));

        // Taking the goods from the record screen goes through the same deposit and payment
        // screens as the detail screen.
        tap(row(viewed, 0).findViewById(R.id.btn_pay));
        PayDepositActivity confirm = opened(PayDepositActivity.class);
        click(confirm, R.id.tv_confirm);
        opened(PayActivity.class);
        // This test makes only one order, so item 0 is the one just created.
        FreightEndpoints.Order order = Backend.get().store().<FreightEndpoints.Order>list("freightOrders").get(0);
        assertEquals(steel.get("goodsId").getAsInt(), order.goodsId);
    }

    /** An order of the driver for the steel goods, which the shipper has submitted the agreement of. */
    private FreightEndpoints.Order order() {
        // The order is written straight into the store and the take-and-pay flow is skipped; state
        // is not set here, so each test sets it for the stage it needs.
        FreightEndpoints.Order o = new FreightEndpoints.Order();
        o.orderId = Backend.get().store().nextId();
        // The WL prefix is what orderDetail waits for in the order number to know the detail has
        // loaded.
        o.orderNo = "WL" + o.orderId;
        o.goodsId = steel.get("goodsId").getAsInt();
        o.shipperId = shipper.uid;
        o.driverId = driver.uid;
        o.frontMoney = 200;
        o.totalFreight = 3000;
        o.orderTime = "2026-12-17 08:00:00";
        // The shipper's sign value differs from the driver's, which leaves the driver's signature
        // outstanding.
        o.shipperSign = 2;
        o.driverSign = 1;
        // The agreement fields are read by the agreement and detail screens.
        o.agreement = JsonParser.parseString("{fee: 3000, lastPayDay: 3, carNum: '豫A12345'}").getAsJsonObject();
        Backend.get().store().<FreightEndpoints.Order>list("freightOrders").add(o);
        return o;
    }

    private static DriverOrderDetailActivity orderDetail(DriverHomeActivity home, String state) {
        // Switches the driver home to its order tab before the shared lookup below.
        click(home, R.id.btn_driver_menu_tab2);
        return orderDetail(home, state, DriverOrderDetailActivity.class);
    }

    /** The detail of the one order on a home's order tab (its card showing state, if it has a label), once loaded. */
    static <T extends Activity> T orderDetail(Activity home, String state, Class<T> screen) {
        // The method works for any home screen whose layout has this order list.
        RecyclerView orders = home.findViewById(R.id.rlv_order_tab);
        waitFor(() -> dataCount(orders) == 1);
        // Cards without a state label return null here, and the state argument is then not
        // checked.
        TextView shown = row(orders, 0).findViewById(R.id.tv_state_des);
        // cards of orders to rate have no state label
        if (shown != null) assertEquals(state, shown.getText().toString());
        // the list may still be reloading (a tab's first show) and drop a tap on its old row
        waitFor(() -> {
            // Repeats the tap until an activity start is queued, because a tap can land on a row
            // that the reload replaces.
            clickItem(orders, 0);
            return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        T detail = opened(screen);
        // The number field starts empty and gets its WL number only when the order has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString().startsWith("WL"));
        return detail;
    }

    @Test
    public void theDriverSignsTheAgreementThenConfirmsLoadingAndTheOrderMovesOn() {
        FreightEndpoints.Order order = order();
        DriverHomeActivity home = driverHome(2);
        // An order in the default state shows as awaiting confirmation.
        DriverOrderDetailActivity detail = orderDetail(home, "待确认");
        assertEquals("待确认", text(detail.getWindow().getDecorView(), R.id.tv_agreement_state));
        click(detail, R.id.layout_agreement);
        AgreementInfoSignedActivity agreement = opened(AgreementInfoSignedActivity.class);
        waitFor(() -> text(agreement.getWindow().getDecorView(), R.id.tv_shipper_name).equals("张货主"));
        click(agreement, R.id.btn_confirm);
        // Confirming without ticking the agreement checkbox only shows this toast.
        assertEquals("请勾选货运运输协议和联盟货运平台货物运输交易规则", toast());
        ((android.widget.CheckBox) agreement.findViewById(R.id.cb_agreement)).setChecked(true);
        click(agreement, R.id.btn_confirm);
        waitFor(agreement::isFinishing);
        assertEquals("签订成功", toast());
        // Signing moves the stored order to state 2.
        assertEquals(2, order.state);

        // A new home is built so the order list reloads with the signed state.
        DriverHomeActivity again = driverHome(2);
        DriverOrderDetailActivity loading = orderDetail(again, "运输中");
        assertEquals("双方已确认", text(loading.getWindow().getDecorView(), R.id.tv_agreement_state));
        click(loading, R.id.btn_confirm_loaded);
        // Loading moves the order to state 3.
        waitFor(() -> "确认装货成功！".equals(toast()));
        assertEquals(3, order.state);
    }

    @Test
    public void onceLoadedTheDriversPositionsAreUploadedAndShownForTheOrder() {
        FreightEndpoints.Order order = order();
        // Both sign values are set to 2 and the state to 2, the stage from which loading may be
        // confirmed.
        order.shipperSign = 2;
        order.driverSign = 2;
        order.state = 2;
        DriverOrderDetailActivity detail = orderDetail(driverHome(2), "运输中");
        click(detail, R.id.btn_confirm_loaded);
        waitFor(() -> "确认装货成功！".equals(toast()));
        Intent start;
        // Takes started services one by one until the location service turns up, skipping any
        // others started before it.
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(LocationService.class.getName()));
        // Robolectric does not run started services by itself, so the test builds the service with
        // the captured intent and starts it.
        Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
        // Waits until at least one position has been uploaded to the order.
        waitForFix(() -> order.positions.size() > 0);

        click(detail, R.id.transport_layout);
        CheckPositionMapActivity map = opened(CheckPositionMapActivity.class);
        RecyclerView positions = map.findViewById(R.id.rlv_position);
        waitFor(() -> dataCount(positions) > 0);
        // AMap gives the GPS fix in its own (GCJ-02) coordinates, a few hundred metres off
        assertEquals(order.positions.get(0).get("address"), text(row(positions, 0), R.id.tv_position));
        // The shown address is longitude then latitude, near the 113.65, 34.75 fix set in setUp.
        assertTrue(text(row(positions, 0), R.id.tv_position).matches("113\\.65\\d+,34\\.74\\d+"));
    }

    @Test
    public void aStickyRestartWithoutAnIntentKeepsReportingPositions() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // A restart after the process is killed passes a null intent, and the service still asks
        // to stay sticky.
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }

    @Test
    public void theDriverRatesTheShipperOnceTheGoodsAreReceived() {
        FreightEndpoints.Order order = order();
        order.shipperSign = 2;
        order.driverSign = 2;
        order.state = 4;
        DriverOrderDetailActivity detail = orderDetail(driverHome(2), "待评价");
        // In state 4 the order awaits rating and shows the rating section.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_evaluate).getVisibility());
        click(detail, R.id.btn_evaluate);
        EvaluationDriverActivity rate = opened(EvaluationDriverActivity.class);
        RecyclerView groups = rate.findViewById(R.id.rcl_evaluation);
        // Two label groups load for the rating screen.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        click(rate, R.id.bt_evaluate);
        assertEquals("请至少选择一个标签", toast());
        click(rate, R.id.rd_bad);                                            // 差评
        RecyclerView labels = row(groups, 0).findViewById(R.id.rcl_evaluation_chrild);
        // Picks the first label of the first group.
        tap(row(labels, 0).findViewById(R.id.tv_secondName));
        click(rate, R.id.bt_evaluate);
        waitFor(rate::isFinishing);
        assertEquals("评价成功", toast());
        FreightEndpoints.Assess made = Backend.get().store().<FreightEndpoints.Assess>list("assessments").get(0);
        assertEquals(shipper.uid, made.toUid);
        // A bad rating is stored as level 1.
        assertEquals(1, made.level);
        assertEquals(11, made.labels.get(0)[1]);
        // Rating leaves the order state unchanged at 4.
        assertEquals(4, order.state);
    }

    @Test
    public void confirmingLoadingBeforeBothSignedFails() {
        FreightEndpoints.Order order = order();
        // The state is 2 only while the card and detail load; driverSign stays at 1 from order().
        order.state = 2;
        DriverOrderDetailActivity detail = orderDetail(driverHome(2), "运输中");
        // The store state goes back to 1 behind the screen, so the server rejects the loading.
        order.state = 1;
        click(detail, R.id.btn_confirm_loaded);
        waitFor(() -> "订单状态已改变".equals(toast()));
        // A rejected confirm leaves the state as it was.
        assertEquals(1, order.state);
    }

    private static String photo(String name) throws java.io.IOException {
        // Writes an 8×8 PNG into the cache dir and returns its path, a real file that the upload
        // can read.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The gallery (a device): the user ticks every photo offered and confirms. */
    private static void pickFromGallery(Activity screen, String... photos) {
        // The next started intent is the gallery request made by tapping the photo option.
        Intent pick = nextStarted();
        pick.putStringArrayListExtra(MatisseActivity.EXTRA_GALLERY, new java.util.ArrayList<>(java.util.Arrays.asList(photos)));
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The gallery's first content child holds a LinearLayout: one checkbox for each photo
        // offered, then the confirm view last.
        android.widget.LinearLayout list = (android.widget.LinearLayout) ((android.view.ViewGroup) ((android.view.ViewGroup)
                gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The loop stops one short of the end, so only the checkboxes are ticked and the confirm
        // view is left for the click below.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            ((android.widget.CheckBox) list.getChildAt(i)).setChecked(true);
        }
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Hands the gallery's result back to the screen as if it were returning from the picker.
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void theDriverComplainsAboutAnOrderWithATypeAndAPhoto() throws Exception {
        FreightEndpoints.Order order = order();
        order.state = 2;
        DriverOrderDetailActivity detail = orderDetail(driverHome(2), "运输中");
        android.support.v7.widget.Toolbar bar = detail.findViewById(R.id.tl_title);
        // The complain action is a toolbar menu item with its own view, so that view is tapped
        // instead of a menu selection.
        tap(bar.getMenu().findItem(R.id.action_complain).getActionView());
        ShipperComplaintActivity complain = opened(ShipperComplaintActivity.class);
        // the other party of a driver's complaint is the shipper
        assertEquals("手机号 " + shipper.phone, text(complain.getWindow().getDecorView(), R.id.tv_phone));
        // Storage and camera permissions are granted only before the photo step, which needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(complain, R.id.button_right);
        // Submitting with no type is rejected first, before the content and photo checks.
        assertEquals("请填写投诉类型", toast());
        click(complain, R.id.tv_sort_type);
        RecyclerView types = popup().findViewById(R.id.rlv_menu);
        // The type popup lists three entries, and entry 1 is chosen.
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        clickItem(types, 1);
        type(complain, R.id.ed_content, "司机迟到两小时");
        click(complain, R.id.button_right);
        // A photo is required even when the type and content are filled in.
        assertEquals("请先拍照!", toast());

        cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout grid = complain.findViewById(R.id.photoLayout);
        // The last cell of the photo grid is its add button.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        tap(popup().findViewById(R.id.tv_photo));
        pickFromGallery(complain, photo("late.png"));
        click(complain, R.id.button_right);
        waitFor(complain::isFinishing);
        assertEquals("提交成功", toast());
        java.util.Map<String, Object> made = Backend.get().store().<java.util.Map<String, Object>>list("complaints").get(0);
        assertEquals(order.orderId, made.get("about"));
        assertEquals("5", made.get("typeId"));
        // The image list holds a single uploaded image id, possibly followed by a comma.
        assertTrue(made.get("imageList").toString().matches("\\d+,?"));
    }

    @Test
    public void theDriverAddsALoadingPhotoThatTheOrdersPhotosThenShow() throws Exception {
        FreightEndpoints.Order order = order();
        // State 3 is the loaded stage, which allows load photos to be added.
        order.state = 3;
        DriverOrderDetailActivity detail = orderDetail(driverHome(2), "已装货");
        click(detail, R.id.layout_img);
        OrderDetailCheckImageActivity photos = opened(OrderDetailCheckImageActivity.class);
        click(photos, R.id.button_right);
        OrderDetailAddImageActivity add = opened(OrderDetailAddImageActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout loading = add.findViewById(R.id.photoLayout_zh);
        // The last cell of the loading-photo grid is the add button.
        tap(loading.getChildAt(loading.getChildCount() - 1));
        tap(popup().findViewById(R.id.tv_photo));
        pickFromGallery(add, photo("loaded.png"));
        click(add, R.id.btn_query);
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
        // The store holds one load image for the order after the upload.
        assertEquals(1, order.loadImages.size());

        // A fresh check screen, opened with the orderID extra, shows that the photo now comes from
        // the store.
        OrderDetailCheckImageActivity again = Robolectric.buildActivity(OrderDetailCheckImageActivity.class,
                new Intent().putExtra("orderID", order.orderId)).setup().get();
        cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout shown = again.findViewById(R.id.photoLayout_zh);
        waitFor(() -> shown.getData().size() == 1);
        assertEquals(order.loadImages.get(0), shown.getData().get(0));
    }

    @Test
    public void theDriverSearchesOpenOrdersByGoodsNameWithinADateRange() {
        FreightEndpoints.Order order = order();
        // One order is made today, using the same date source the app uses.
        order.orderTime = GpsUtils.getDate() + " 08:00:00";
        FreightEndpoints.Order old = order();
        // A second order for the same goods is far outside any recent range, so only the date
        // excludes it.
        old.orderTime = "2020-01-01 08:00:00";
        DriverHomeActivity home = driverHome(2);
        click(home, R.id.btn_driver_menu_tab2);
        home.findViewById(R.id.tv_search_order).performClick();
        SearchOrderActivity search = opened(SearchOrderActivity.class);
        click(search, R.id.btn_query);
        // A query with no date range is refused before any search runs.
        assertEquals("请选择订单创建日期", toast());
        type(search, R.id.edt_input, "螺纹");
        // Picks the past-week range, which includes today's order only.
        click(search, R.id.btn_week);
        click(search, R.id.btn_query);
        SearchOrderResultActivity result = opened(SearchOrderResultActivity.class);
        RecyclerView found = result.findViewById(R.id.rlv_order_tab);
        // Both orders match the partial goods name, so a single result proves that the date range
        // filtered the old one.
        waitFor(() -> dataCount(found) == 1);
        // The result card shows the same state label as the order tab, here awaiting confirmation.
        assertEquals("待确认", text(row(found, 0), R.id.tv_state_des));
    }
}
