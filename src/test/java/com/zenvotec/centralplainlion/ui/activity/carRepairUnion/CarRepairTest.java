/*
 * Exercises the car-repair screens under Robolectric against the `Backend` stub server: shops
 * listed by distance from a simulated GPS fix, the area filter, placing and re-paying service
 * orders, the 48-hour cancel, completion and rating, and opening and editing a shop. Each test
 * logs in a fresh user, and `newApp` resets the app-wide location manager and EventBus before it,
 * so listeners from earlier tests are gone. Screens the app starts are found with `started` and
 * built by the test. Results come back through `receiveResult`, and pay orders, service orders and
 * shops are checked in the stub `Store` lists.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvotec.stubserver.RepairEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.lxj.matisse.MatisseActivity;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Car repair: shops nearby, ordering services at a shop, my orders and reviews, my shop. */
@RunWith(RobolectricTestRunner.class)
public class CarRepairTest {

    /** A user logged in who has passed the home screen, which keeps the user's info on the device. */
    private static Store.User user(String phone) {
        // `Backend.pastMain` then stores the user's info on the device, so screens that read it
        // have it.
        Store.User user = loggedIn(phone);
        Backend.pastMain(user);
        return user;
    }

    /** Lets ButterKnife's click debouncing, shared by all tests, settle. */
    @After
    public void settle() {
        // Drains the main looper after each test so no pending click debounce carries into the
        // next test.
        shadowOf(getMainLooper()).idle();
    }

    /** The location manager and the event bus are one per app; each test runs in a new app. */
    @Before
    public void newApp() throws Exception {
        // Sets the app's `LocationManager` singleton field to null through reflection, so the next
        // test builds a fresh one bound to its own application.
        Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        // Nulls EventBus's `defaultInstance` so `EventBus.getDefault()` returns a new bus with no
        // subscribers from earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Granted up front so the location client and the phone button run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * The device's GPS (a host) reports a fix in Zhengzhou, near 中原轮胎快修 (about 2 km) and 郑东汽修中心
     * (about 10 km), while the clock runs (the location client answers on it), until the condition holds.
     */
    private static void located(BooleanSupplier condition) {
        // These coordinates are also the user's position for the distance checks, such as "about
        // 2.91 km" to one shop.
        locatedAt(34.7466, 113.6253, condition);
    }

    private static void locatedAt(double lat, double lon, BooleanSupplier condition) {
        // The GPS provider is enabled, otherwise the simulated fixes below would not be reported.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each poll sends a fresh fix stamped with the current wall and elapsed time and advances
        // the main looper by one second, so a client that wants recent fixes accepts it. The poll
        // then checks the condition.
        waitFor(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The next start of this screen (the app's other starts before it are passed over). */
    private static Intent started(Class<?> screen) {
        // Skips every started intent whose class differs from `screen`, so intents started earlier
        // by the app, such as the pay screen after a submit, do not get in the way.
        Intent next;
        do {
            next = nextStarted();
        } while (!next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** The shops that the list shows, in its order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list, not the bound views, so shops still off screen are
        // counted and the list's order is kept.
        for (Object shop : ((BaseQuickAdapter) list.getAdapter()).getData()) names.add(((ShopBean) shop).getShopName());
        return names;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void shopsNearbyAreListedByDistanceAndAShopShowsItsDetailAndCalls() {
        user("13630000001");
        CarRepairHomeActivity home = Robolectric.buildActivity(CarRepairHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rlv_shop);
        // Polls until the farther of the two nearby shops appears, so the list is complete before
        // its order is checked.
        located(() -> names(list).contains("郑东汽修中心"));
        List<String> shops = names(list);                           // within 30 km, nearest first
        // Checks that the nearer shop (about 2 km) is listed before the farther one (about 10 km).
        assertTrue(shops.indexOf("中原轮胎快修") < shops.indexOf("郑东汽修中心"));
        // Checks that a shop in another city, beyond the 30 km radius, is left out.
        assertTrue(!shops.contains("洛阳重卡维修"));

        // The adapter position is the data index plus one, because position 0 is the query header.
        clickItem(list, 1 + shops.indexOf("中原轮胎快修"));          // below the header
        Intent detail = started(ShopDetailActivity.class);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        // The detail needs a fix too, since it shows the distance from the user.
        located(() -> shop.mTvName.getText().toString().equals("中原轮胎快修"));
        waitFor(() -> shop.mTvCheckMore.getText().toString().equals("暂无数据"));
        // The distance is shown to two decimals, measured from the fix sent by `located`.
        assertEquals("距离您约2.91km", shop.mTvDistance.getText().toString());

        click(shop, R.id.layout_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button opens the dialer with the shop's number and does not place a call.
        assertEquals("tel:13800000102", dial.getDataString());
        click(shop, R.id.ll_location);                               // navigation (an AMap host) opens nothing
        click(shop, R.id.button_right);
        popup().findViewById(R.id.tv_wechat).performClick();         // sharing goes to WeChat, not installed
        // Checks that neither navigation nor sharing started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inRegionModeTheListShowsTheShopsOfThePickedArea() {
        user("13630000004");
        CarRepairHomeActivity home = Robolectric.buildActivity(CarRepairHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rlv_shop);
        located(() -> names(list).contains("中原轮胎快修"));
        // Measures and lays out the list in a 1080×20000 box so its rows, including the header at
        // position 0, are bound and `findViewHolderForAdapterPosition(0)` does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View head = list.findViewHolderForAdapterPosition(0).itemView;    // the query header
        // Switches the header to region mode, then opens the province/city/area picker.
        head.findViewById(R.id.rb_select).performClick();
        head.findViewById(R.id.select_city_layout).performClick();
        View cities = popup();
        clickItem(cities.findViewById(R.id.rlv_pro), "河南省");
        clickItem(cities.findViewById(R.id.rlv_city), "洛阳市");
        clickItem(cities.findViewById(R.id.rlv_area), "西工区");
        // The query replaces the nearby list with exactly the shops of the chosen district.
        head.findViewById(R.id.btn_query).performClick();
        waitFor(() -> names(list).equals(Arrays.asList("洛阳重卡维修")));
    }

    @Test
    public void payingAnUnpaidOrderAgainChangesItAndOrdersNothingNew() {
        user("13630000005");
        CreateServiceShopOrderActivity first = Robolectric.buildActivity(CreateServiceShopOrderActivity.class,
                new Intent().putExtra("BUNDLE_ID", 2)).setup().get();
        addFee(first, 1, "50");                                      // 出车费
        click(first, R.id.btn_submit);
        // Submitting a new order finishes the order screen and starts the pay screen, which the
        // next line takes and leaves unbuilt.
        waitFor(first::isFinishing);
        started(PayServiceActivity.class);                           // left unpaid
        List<RepairEndpoints.ServiceOrder> orders = Backend.get().store().list("serviceOrders");
        // `count` is the number of service orders after the first submit; the last element is the
        // order just placed.
        int count = orders.size();
        RepairEndpoints.ServiceOrder unpaid = orders.get(count - 1);

        // my order's detail → its shop → 支付
        ServiceShopOrderDetailActivity detail = Robolectric.buildActivity(ServiceShopOrderDetailActivity.class,
                new Intent().putExtra("BUNDLE_ORDER_ID", unpaid.serviceId)).setup().get();
        // The detail reports the order as awaiting payment.
        waitFor(() -> text(detail, R.id.tv_state).equals("待支付"));
        click(detail, R.id.ll_shop_detail);
        // Keeps the controller so the shop screen can be taken through pause, stop and destroy at
        // the end of the test.
        ActivityController<ShopDetailActivity> shopScreen = Robolectric.buildActivity(ShopDetailActivity.class, started(ShopDetailActivity.class)).setup();
        ShopDetailActivity shop = shopScreen.get();
        located(() -> shop.mTvName.getText().toString().equals("中原轮胎快修"));
        click(shop, R.id.btn_go_pay);
        CreateServiceShopOrderActivity again = Robolectric.buildActivity(CreateServiceShopOrderActivity.class, started(CreateServiceShopOrderActivity.class)).setup().get();
        // The re-opened order screen starts with the fee already on the unpaid order.
        assertEquals("¥ 50.00", text(again, R.id.tv_total_fee));
        addFee(again, 0, "12.345");                                  // 工时费: kept to two decimals
        // 50.00 plus the new fee gives 62.34, so the expected value counts 12.345 as 12.34.
        assertEquals("¥ 62.34", text(again, R.id.tv_total_fee));
        click(again, R.id.btn_submit);
        PayServiceActivity pay = Robolectric.buildActivity(PayServiceActivity.class, started(PayServiceActivity.class)).setup().get();
        assertEquals("确认支付（¥ 62.34）", text(pay, R.id.tv_confirm));
        // The second submit must update the unpaid order, adding the fee and the new total,
        // without adding an order.
        assertEquals(count, orders.size());
        assertEquals(62.34, unpaid.total, 0.001);
        assertEquals(2, unpaid.content.size());
        // Destroys the shop screen and records its last latitude, then moves the device for 5 s.
        shopScreen.pause().stop().destroy();
        Object lat = Backend.field(shop, "mLat");
        long end = System.currentTimeMillis() + 5000;
        locatedAt(34.80, 113.70, () -> System.currentTimeMillis() > end);   // the device moves on for 5 s
        // An unchanged `mLat` after the move shows that the destroyed screen got no further
        // updates.
        assertEquals(lat, Backend.field(shop, "mLat"));              // leaving the shop stopped its updates
    }

    @Test
    public void anOrderLeftUnpaidFor48HoursIsCancelled() {
        user("13630000007");
        CreateServiceShopOrderActivity order = Robolectric.buildActivity(CreateServiceShopOrderActivity.class,
                new Intent().putExtra("BUNDLE_ID", 3)).setup().get();
        addFee(order, 3, "20");                                      // 其他费用
        click(order, R.id.btn_submit);
        waitFor(order::isFinishing);
        List<RepairEndpoints.ServiceOrder> orders = Backend.get().store().list("serviceOrders");
        RepairEndpoints.ServiceOrder placed = orders.get(orders.size() - 1);
        // Backdates the order to 49 hours ago, in the format the server stores, which is more than
        // the 48-hour limit.
        placed.time = LocalDateTime.now().minusHours(49).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        ServiceShopOrderDetailActivity detail = Robolectric.buildActivity(ServiceShopOrderDetailActivity.class,
                new Intent().putExtra("BUNDLE_ORDER_ID", placed.serviceId)).setup().get();
        // The detail screen reports the order as cancelled when loaded, and its button text
        // changes to match.
        waitFor(() -> text(detail, R.id.btn_go_pay).equals("已取消"));
        assertEquals("该订单48小时未支付，已被系统取消", text(detail, R.id.tv_state));
    }

    @Test
    public void onlyARepairUnionMemberOpensAShop() {
        user("13630000006");
        CreateShopActivity shop = Robolectric.buildActivity(CreateShopActivity.class).setup().get();
        type(shop, R.id.et_name, "路边修车");
        type(shop, R.id.et_phone, "13812345679");
        // The time and city fields are set directly, skipping their pickers, since only the
        // membership check is under test.
        shop.mTvStartTime.setText("08:00");
        shop.mTvEndTime.setText("18:00");
        shop.mEtCity.setText("郑州市");
        // Posts the address the map screen would send; the shop screen takes it through the fresh
        // EventBus.
        EventBus.getDefault().post(new AddressEvent("桐柏路", "中原区桐柏路", 34.75, 113.60));
        click(shop, R.id.cb_lt);
        click(shop, R.id.btn_save);
        // Saving by a user who is not a member fails on the server, shows this toast, and the
        // screen stays open.
        waitFor(() -> "请先认证汽修联盟".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shop.isFinishing());
    }

    @Test
    public void aFeeEndingIn35IsChargedToTheFen() {
        user("13630000008");
        // Opens payment directly for a 12.35 fee on order 1, without placing an order first.
        PayServiceActivity pay = Robolectric.buildActivity(PayServiceActivity.class,
                new Intent().putExtra("BUNDLE_MONEY", 12.35).putExtra("BUNDLE_ORDER_ID", 1)).setup().get();
        List<Store.PayOrder> payOrders = Backend.get().store().list("payOrders");
        int before = payOrders.size();
        click(pay, R.id.tv_confirm);
        waitFor(() -> payOrders.size() == before + 1);
        // The pay order holds the amount in fen, and 12.35 must come out as exactly 1235.
        assertEquals(1235, payOrders.get(before).totalFee);
    }

    /** Adds a fee on the add-fee screen that the order screen opened, and hands its result back. */
    private static void addFee(CreateServiceShopOrderActivity order, int type, String money) {
        // Opens the add-fee screen from the order screen, picks the fee type by its index in the
        // popup list, enters the amount and confirms.
        click(order, R.id.ll_add);
        Intent add = started(AddCarRepairActivity.class);
        AddCarRepairActivity fee = Robolectric.buildActivity(AddCarRepairActivity.class, add).setup().get();
        click(fee, R.id.ll_add);
        clickItem(popup().findViewById(R.id.rlv), type);
        type(fee, R.id.et_money, money);
        click(fee, R.id.btn_confirm);
        // Passes the add-fee screen's result code and intent to the order screen as the answer to
        // its request.
        shadowOf(order).receiveResult(add, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
    }

    @Test
    public void anOrderedServiceIsPaidDoneAndRatedAndTheReviewShowsAtTheShop() {
        Store.User user = user("13630000002");
        // Kept so the same shop can be opened again at the end to show the review.
        Intent open = new Intent().putExtra("BUNDLE_ID", 1);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        located(() -> shop.mTvName.getText().toString().equals("郑东汽修中心"));
        click(shop, R.id.btn_go_pay);
        CreateServiceShopOrderActivity order = Robolectric.buildActivity(CreateServiceShopOrderActivity.class, started(CreateServiceShopOrderActivity.class)).setup().get();
        click(order, R.id.btn_submit);
        // Submitting with no fee is refused before any request is made.
        assertEquals("您还未添加维修费", ShadowToast.getTextOfLatestToast());
        addFee(order, 0, "120.5");                                   // 工时费
        addFee(order, 2, "35");                                      // 配件费
        // 120.50 + 35.00 = 155.50.
        assertEquals("¥ 155.50", text(order, R.id.tv_total_fee));
        click(order, R.id.btn_submit);

        // paying: WeChat (a billing host) is not installed, so the pay order stays unpaid
        PayServiceActivity pay = Robolectric.buildActivity(PayServiceActivity.class, started(PayServiceActivity.class)).setup().get();
        assertEquals("确认支付（¥ 155.50）", text(pay, R.id.tv_confirm));
        List<RepairEndpoints.ServiceOrder> orders = Backend.get().store().list("serviceOrders");
        RepairEndpoints.ServiceOrder placed = orders.get(orders.size() - 1);
        assertEquals(user.uid, placed.uid);
        List<Store.PayOrder> payOrders = Backend.get().store().list("payOrders");
        int before = payOrders.size();
        click(pay, R.id.tv_confirm);
        waitFor(() -> payOrders.size() == before + 1);
        // The pay order holds 155.50 as 15550 fen and is linked to the service order through
        // `awardId`.
        assertEquals(15550, payOrders.get(before).totalFee);
        assertEquals(placed.serviceId, payOrders.get(before).awardId);
        // After the pay request the order is in state 1. The test then plays WeChat's successful
        // answer to the app's pay callback.
        assertEquals(1, placed.state);
        // the test plays WeChat: it pays and answers the app's pay callback, and its notice marks the order paid
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // Sending `ERR_OK` to the app's callback activity finishes the pay screen and shows the
        // success toast.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功！"));
        // The test sets the order's state to 2 itself, since nothing in the test moves it there,
        // so the detail screen shows the order as waiting to be completed.
        placed.state = 2;

        CarRepairHomeActivity home = Robolectric.buildActivity(CarRepairHomeActivity.class).setup().get();
        click(home, R.id.btn_menu_tab2);
        RecyclerView mine = home.findViewById(R.id.rlv_order_tab);
        // Polls until the My Orders tab lists this user's single order.
        waitFor(() -> dataCount(mine) == 1);
        clickItem(mine, 0);
        ServiceShopOrderDetailActivity detail = Robolectric.buildActivity(ServiceShopOrderDetailActivity.class, started(ServiceShopOrderDetailActivity.class)).setup().get();
        waitFor(() -> text(detail, R.id.tv_state).equals("待完成"));
        // On a paid order this button completes it; the detail then finishes.
        click(detail, R.id.btn_go_pay);
        waitFor(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("完成成功！"));

        Intent again = new Intent().putExtra("BUNDLE_ORDER_ID", placed.serviceId);
        ServiceShopOrderDetailActivity done = Robolectric.buildActivity(ServiceShopOrderDetailActivity.class, again).setup().get();
        // Once re-opened, the completed order's button offers a review.
        waitFor(() -> text(done, R.id.btn_go_pay).equals("去评价"));
        click(done, R.id.btn_go_pay);
        EvaluateShopActivity rate = Robolectric.buildActivity(EvaluateShopActivity.class, started(EvaluateShopActivity.class)).setup().get();
        waitFor(() -> text(rate, R.id.tv_state).equals("待评价"));
        click(rate, R.id.btn_save);
        // Saving without content is refused. The star rating and text are then set and saved.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        rate.mRbStar.setRating(4);
        type(rate, R.id.ed_content, "换机油很快");
        click(rate, R.id.btn_save);
        waitFor(rate::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));

        ShopDetailActivity reviewed = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        RecyclerView reviews = reviewed.mRlvAssess;
        // Polls with a location fix until the shop screen loads the one review.
        located(() -> dataCount(reviews) == 1);
        // The shop's deal count and its first review reflect the order and rating above.
        assertEquals("成交1单", reviewed.mTvSuccessNum.getText().toString());
        ShopEvaluateBean review = (ShopEvaluateBean) ((BaseQuickAdapter) reviews.getAdapter()).getItem(0);
        assertEquals("换机油很快", review.getContent());
        assertEquals(4, review.getStar(), 0);
    }

    /** The gallery (a device): the user ticks every photo offered and confirms. */
    private static void pickFromGallery(Activity screen, String photo) throws Exception {
        // Writes an 8×8 PNG into the cache directory so the gallery has one real file to offer.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), photo);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = started(MatisseActivity.class);
        // Gives the picker the file path as its gallery, in place of the device's media.
        pick.putStringArrayListExtra(MatisseActivity.EXTRA_GALLERY, new ArrayList<>(Arrays.asList(file.getAbsolutePath())));
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Reaches the picker's row layout; its first child is the photo's checkbox and its second
        // is the confirm button.
        LinearLayout list = (LinearLayout) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        list.getChildAt(1).performClick();
        // Passes the picker's result code and intent back to the screen that started it.
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void aRepairUnionMemberOpensHisShopEditsItAndItIsListed() throws Exception {
        Store.User user = user("13630000003");
        // With this role value the Mine tab shows the My Shop entry that the next lines wait for
        // and click.
        user.roleId = 100009;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_main_menu_tab4);
        waitFor(() -> main.findViewById(R.id.lay_wddp).getVisibility() == View.VISIBLE);
        click(main, R.id.lay_wddp);
        CreateShopActivity shop = Robolectric.buildActivity(CreateShopActivity.class, started(CreateShopActivity.class)).setup().get();
        type(shop, R.id.et_name, "二七汽修厂");
        type(shop, R.id.et_phone, "13812345678");
        click(shop, R.id.tv_start_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(shop, R.id.tv_end_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(shop, R.id.et_city);
        View cities = popup();
        clickItem(cities.findViewById(R.id.rlv_pro), "河南省");
        clickItem(cities.findViewById(R.id.rlv_city), "郑州市");
        clickItem(cities.findViewById(R.id.rlv_area), "金水区");
        click(shop, R.id.btn_save);
        // Saving before the map address is chosen is refused first.
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
        // the place picked on the map screen (its search is an AMap host)
        EventBus.getDefault().post(new AddressEvent("农业路口", "金水区农业路", 34.7460, 113.6330));
        click(shop, R.id.btn_save);
        // The next check asks for a service type. The two boxes ticked next become the first and
        // second service types of the stored shop.
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.cb_by);
        click(shop, R.id.cb_fdj);
        BGASortableNinePhotoLayout photos = shop.mPhotoLayout;
        // The last cell of the photo grid adds a photo and opens the picker.
        photos.getChildAt(photos.getChildCount() - 1).performClick();     // the "+" cell
        pickFromGallery(shop, "shop.png");
        click(shop, R.id.btn_save);
        waitFor(shop::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<RepairEndpoints.Shop> shops = Backend.get().store().list("shops");
        RepairEndpoints.Shop mine = shops.get(shops.size() - 1);
        assertEquals(user.uid, mine.ownerUid);
        assertEquals("保养", mine.firstServiceType);
        assertEquals("发动机", mine.secondServiceType);
        // The city picks are stored as an area id, and the photo as an address on the stub
        // server's `files/` path.
        assertEquals(410105, mine.areaId);
        assertEquals("08:00", mine.startTime);
        assertTrue(mine.shopImg.startsWith(Backend.get().getAddress() + "files/"));

        // With no extras the screen loads the user's existing shop for editing instead of starting
        // a blank one.
        CreateShopActivity edit = Robolectric.buildActivity(CreateShopActivity.class).setup().get();
        waitFor(() -> edit.mEtName.getText().toString().equals("二七汽修厂"));
        assertEquals("郑州市", edit.mEtCity.getText().toString());
        assertTrue(edit.mCbFdj.isChecked());
        // The photo grid lists the path picked on this device, not the server's file address.
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png").getAbsolutePath(),
                edit.mPhotoLayout.getData().get(0));                        // the photo as picked on this device
        type(edit, R.id.et_name, "二七汽修总厂");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("二七汽修总厂", mine.shopName);
        // Saving the edit changes the stored shop in place, so this user still owns exactly one
        // shop.
        assertEquals(1, shops.stream().filter(x -> x.ownerUid == user.uid).count());

        CarRepairHomeActivity home = Robolectric.buildActivity(CarRepairHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rlv_shop);
        located(() -> names(list).contains("二七汽修总厂"));
        // The new shop is about 0.2 km from the fix, so it is first in the nearby list.
        assertEquals(0, names(list).indexOf("二七汽修总厂"));           // about 0.2 km away, the nearest
    }
}
