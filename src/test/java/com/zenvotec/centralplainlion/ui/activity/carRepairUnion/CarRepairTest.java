package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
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
import com.google.gson.Gson;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopEvaluateBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.stubserver.RepairEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Car repair: shops nearby, ordering services at a shop, my orders and reviews, my shop. */
@RunWith(RobolectricTestRunner.class)
public class CarRepairTest {

    /** A user logged in who has passed the home screen, which keeps the user's info on the device. */
    private static Store.User user(String phone) {
        Store.User user = loggedIn(phone);
        UserUtils.setUserInfo(new Gson().fromJson("{mobile: '" + phone + "', roleId: " + user.roleId + "}", MyInfoBean.class));
        return user;
    }

    /** The location manager is one per app; each test runs in a new app. */
    @Before
    public void newApp() throws Exception {
        Field shared = com.zenvotec.centralplainlion.util.LocationManager.class.getDeclaredField("sInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * The device's GPS (a host) reports a fix in Zhengzhou, near 中原轮胎快修 (about 2 km) and 郑东汽修中心
     * (about 10 km), while the clock runs (the location client answers on it), until the condition holds.
     */
    private static void located(BooleanSupplier condition) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        waitFor(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(34.7466);
            fix.setLongitude(113.6253);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return condition.getAsBoolean();
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void shopsNearbyAreListedByDistanceAndAShopShowsItsDetailAndCalls() {
        user("13600000001");
        CarRepairHomeActivity home = Robolectric.buildActivity(CarRepairHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rlv_shop);
        located(() -> list.getAdapter().getItemCount() == 3);     // the header and the two shops within 30 km

        clickItem(list, 1);
        Intent detail = nextStarted();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        located(() -> shop.mTvName.getText().toString().equals("中原轮胎快修"));
        waitFor(() -> shop.mTvCheckMore.getText().toString().equals("暂无数据"));
        assertEquals("距离您约2.91km", shop.mTvDistance.getText().toString());

        click(shop, R.id.layout_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000102", dial.getDataString());
    }

    /** Adds a fee on the add-fee screen that the order screen opened, and hands its result back. */
    private static void addFee(CreateServiceShopOrderActivity order, int type, String money) {
        click(order, R.id.ll_add);
        Intent add = nextStarted();
        AddCarRepairActivity fee = Robolectric.buildActivity(AddCarRepairActivity.class, add).setup().get();
        click(fee, R.id.ll_add);
        clickItem(popup().findViewById(R.id.rlv), type);
        type(fee, R.id.et_money, money);
        click(fee, R.id.btn_confirm);
        shadowOf(order).receiveResult(add, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
    }

    @Test
    public void anOrderedServiceIsPaidDoneAndRatedAndTheReviewShowsAtTheShop() {
        Store.User user = user("13600000002");
        Intent open = new Intent().putExtra("BUNDLE_ID", 1);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        located(() -> shop.mTvName.getText().toString().equals("郑东汽修中心"));
        click(shop, R.id.btn_go_pay);
        CreateServiceShopOrderActivity order = Robolectric.buildActivity(CreateServiceShopOrderActivity.class, nextStarted()).setup().get();
        click(order, R.id.btn_submit);
        assertEquals("您还未添加维修费", ShadowToast.getTextOfLatestToast());
        addFee(order, 0, "120.5");                                   // 工时费
        addFee(order, 2, "35");                                      // 配件费
        assertEquals("¥ 155.50", text(order, R.id.tv_total_fee));
        click(order, R.id.btn_submit);

        // paying: WeChat (a billing host) is not installed, so the pay order stays unpaid
        PayServiceActivity pay = Robolectric.buildActivity(PayServiceActivity.class, nextStarted()).setup().get();
        assertEquals("确认支付（¥ 155.50）", text(pay, R.id.tv_confirm));
        List<RepairEndpoints.ServiceOrder> orders = Backend.get().store().list("serviceOrders");
        RepairEndpoints.ServiceOrder placed = orders.get(orders.size() - 1);
        assertEquals(user.uid, placed.uid);
        List<Store.PayOrder> payOrders = Backend.get().store().list("payOrders");
        int before = payOrders.size();
        click(pay, R.id.tv_confirm);
        waitFor(() -> payOrders.size() == before + 1);
        assertEquals(15550, payOrders.get(before).totalFee);
        assertEquals(placed.serviceId, payOrders.get(before).awardId);
        assertEquals(1, placed.state);
        placed.state = 2;                                            // as WeChat's pay notice would (tests only)

        CarRepairHomeActivity home = Robolectric.buildActivity(CarRepairHomeActivity.class).setup().get();
        click(home, R.id.btn_menu_tab2);
        RecyclerView mine = home.findViewById(R.id.rlv_order_tab);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        clickItem(mine, 0);
        ServiceShopOrderDetailActivity detail = Robolectric.buildActivity(ServiceShopOrderDetailActivity.class, nextStarted()).setup().get();
        waitFor(() -> text(detail, R.id.tv_state).equals("待完成"));
        click(detail, R.id.btn_go_pay);
        waitFor(detail::isFinishing);
        assertEquals("完成成功！", ShadowToast.getTextOfLatestToast());

        Intent again = new Intent().putExtra("BUNDLE_ORDER_ID", placed.serviceId);
        ServiceShopOrderDetailActivity done = Robolectric.buildActivity(ServiceShopOrderDetailActivity.class, again).setup().get();
        waitFor(() -> text(done, R.id.btn_go_pay).equals("去评价"));
        click(done, R.id.btn_go_pay);
        EvaluateShopActivity rate = Robolectric.buildActivity(EvaluateShopActivity.class, nextStarted()).setup().get();
        waitFor(() -> text(rate, R.id.tv_state).equals("待评价"));
        click(rate, R.id.btn_save);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        rate.mRbStar.setRating(4);
        type(rate, R.id.ed_content, "换机油很快");
        click(rate, R.id.btn_save);
        waitFor(rate::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        ShopDetailActivity reviewed = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        RecyclerView reviews = reviewed.mRlvAssess;
        located(() -> reviews.getAdapter().getItemCount() == 1);
        assertEquals("成交1单", reviewed.mTvSuccessNum.getText().toString());
        ShopEvaluateBean review = (ShopEvaluateBean) ((BaseQuickAdapter) reviews.getAdapter()).getItem(0);
        assertEquals("换机油很快", review.getContent());
        assertEquals(4, review.getStar(), 0);
    }
}
