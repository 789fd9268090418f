/*
 * Drives the repair-union screens under Robolectric against the test server reached through
 * Backend, whose store keeps work orders in its "repairOrders" list and payments in "payOrders".
 * Each test logs in its own merchant and builds one screen at a time, reaching the next screen by
 * rebuilding it from the intent the current one started (nextStarted). Orders are either made
 * through the screens or put straight into the store by workOrder. The tests then assert on toasts
 * and on the store's own objects, and they wait on asynchronous replies with waitFor.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvotec.centralplainlion.Backend;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvotec.centralplainlion.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotec.centralplainlion.wxapi.WXPayEntryActivity;
import com.zenvotec.stubserver.RepairEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Repair-union work orders: a merchant opens one for a truck; it is paid offline, rated, appealed or deleted. */
@RunWith(RobolectricTestRunner.class)
public class RepairUnionTest {

    /** Lets ButterKnife's click debouncing, shared by all tests, settle. */
    @After
    public void settle() {
        // Idling runs every task still queued on the main looper, so nothing a test posted carries
        // over into the next one.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The field sits in the first row, so that row must exist as a view holder; clickItem on
     * position 0 runs first because findViewHolderForAdapterPosition would otherwise return null.
     */
    private static void typeInRow(RecyclerView rows, int id, String text) {
        clickItem(rows, 0);                                        // lays the rows out
        EditText field = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void aMerchantOpensAWorkOrderThatIsListedAndCanBeDeleted() {
        Store.User merchant = loggedIn("13530000001");
        CreateServiceOrderActivity orders = Robolectric.buildActivity(CreateServiceOrderActivity.class).setup().get();
        // The new-order screen needs the service-type menu, so the test waits until the stored
        // repair types include 保养.
        waitFor(() -> com.zenvotec.centralplainlion.util.AppSpUtil.getRepairType().contains("保养"));   // the service types have come
        click(orders, R.id.button_right);
        NewServiceOrderActivity order = Robolectric.buildActivity(NewServiceOrderActivity.class, nextStarted()).setup().get();
        // Each confirm click reports the first field still missing, in this order: brand, then
        // service type, then amount.
        click(order, R.id.confirm_btn);
        assertEquals("请选择品牌车型", ShadowToast.getTextOfLatestToast());
        click(order, R.id.tv_sel_brand);
        clickItem(popup().findViewById(R.id.rlv_menu), 0);         // A-奥驰汽车
        // Opens the plate-prefix grid and taps the first key of its second row; with the typed
        // "a12345" the stored plate becomes 豫A12345, so the typed letters end up upper-case.
        click(order, R.id.lly_lpn);
        ((LinearLayout) ((LinearLayout) order.findViewById(R.id.layout_lpn_array)).getChildAt(1)).getChildAt(0).performClick();
        type(order, R.id.et_lpn, "a12345");
        RecyclerView rows = order.findViewById(R.id.rlv_data);
        click(order, R.id.confirm_btn);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        clickItem(rows, 0);
        // The service-type picker lives inside the row, so it is clicked on the row's own view and
        // not through the activity.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_repair_type).performClick();
        clickItem(popup().findViewById(R.id.rlv_menu), 0);         // 保养, from getServiceTypeList
        typeInRow(rows, R.id.edt_repair_desc, "换机油");
        click(order, R.id.confirm_btn);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        typeInRow(rows, R.id.edt_repair_money, "300");
        // Every non-digit character of the total label is stripped, so only the figure is
        // compared: one row of 300 gives 300.
        assertEquals("300", order.mTvTotalMoney.getText().toString().replaceAll("[^0-9]", ""));
        click(order, R.id.confirm_btn);
        waitFor(order::isFinishing);
        assertEquals("开单成功", ShadowToast.getTextOfLatestToast());

        List<RepairEndpoints.RepairOrder> all = Backend.get().store().list("repairOrders");
        // The newest order is the last element, because orders left by earlier tests can sit ahead
        // of it in the same list.
        RepairEndpoints.RepairOrder made = all.get(all.size() - 1);
        assertEquals(merchant.uid, made.uid);
        assertEquals("豫A12345", made.carNo);
        assertEquals(300, made.total);
        assertEquals("保养", made.content.get(0).name);

        // Submitting also started the order's detail, which is rebuilt here from that intent; the
        // merchant's own order offers delete.
        RepairOrderDetailActivity detail = Robolectric.buildActivity(RepairOrderDetailActivity.class, nextStarted()).setup().get();
        waitFor(() -> detail.tvCarNo.getText().toString().equals("豫A12345"));
        assertEquals(View.VISIBLE, detail.ivDelete.getVisibility());
        click(detail, R.id.iv_delete);
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The check runs against the list fetched before the deletion, so the order is expected to
        // be gone from that same list object.
        assertTrue(!all.contains(made));
    }

    /** A work order the merchant opened, as newServiceOrder keeps it. */
    private static RepairEndpoints.RepairOrder workOrder(Store.User merchant) {
        // The id comes from the store's nextId, and the order number is WX followed by that id.
        // The single row's money equals the total of 800, and the status is left at its default,
        // which the detail shows as 待卡友支付.
        RepairEndpoints.RepairOrder o = new RepairEndpoints.RepairOrder();
        o.id = Backend.get().store().nextId();
        o.orderNo = "WX" + o.id;
        o.uid = merchant.uid;
        o.carName = "Z-中国重汽";
        o.carNo = "豫B54321";
        o.total = 800;
        RepairEndpoints.Row row = new RepairEndpoints.Row();
        row.name = "轮胎";
        row.detail = "换两条胎";
        row.money = 800;
        o.content.add(row);
        Backend.get().store().<RepairEndpoints.RepairOrder>list("repairOrders").add(o);
        return o;
    }

    /** The detail as the evaluation list opens it: 评价 and 申诉 in place of the pay buttons. */
    private static RepairOrderDetailActivity evaluationDetail(RepairEndpoints.RepairOrder o) {
        // fromEvaluate switches the detail to its evaluation buttons. Because the helper waits for
        // 卡友已支付, it can only be used once the order has been paid.
        Intent intent = new Intent().putExtra("BUNDLE_ORDER_ID", o.id).putExtra("fromEvaluate", true);
        RepairOrderDetailActivity detail = Robolectric.buildActivity(RepairOrderDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.tvStatus.getText().toString().equals("卡友已支付"));
        return detail;
    }

    @Test
    public void aWorkOrderIsPaidOfflineThenRatedAndAppealed() {
        Store.User merchant = loggedIn("13530000002");
        RepairEndpoints.RepairOrder o = workOrder(merchant);
        RepairOrderListActivity list = Robolectric.buildActivity(RepairOrderListActivity.class).setup().get();
        RecyclerView unpaid = list.findViewById(R.id.rlv);
        // This merchant owns exactly the one order made above, so the unpaid list should show one
        // row.
        waitFor(() -> dataCount(unpaid) == 1);
        clickItem(unpaid, 0);
        RepairOrderDetailActivity detail = Robolectric.buildActivity(RepairOrderDetailActivity.class, nextStarted()).setup().get();
        waitFor(() -> detail.tvCarNo.getText().toString().equals("豫B54321"));
        assertEquals("待卡友支付", detail.tvStatus.getText().toString());
        // Offline payment is confirmed in a popup. Afterwards the same object o carries status 2
        // and trade way 线下支付.
        click(detail, R.id.bt_offline);
        popup().findViewById(R.id.tv_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals(2, o.status);
        assertEquals("线下支付", o.tradeWay);

        RepairOrderDetailActivity rateIt = evaluationDetail(o);
        assertEquals("评价", rateIt.btOnline.getText().toString());
        click(rateIt, R.id.bt_online);
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class, nextStarted()).setup().get();
        rate.rbStar.setRating(4);
        type(rate, R.id.et_content, "价格公道");
        click(rate, R.id.button_right);
        waitFor(rate::isFinishing);
        assertEquals("价格公道", o.evaluation);
        // level is a floating value, so it is compared with a delta of 0: four stars on the bar
        // become 4.
        assertEquals(4, o.level, 0);

        // On the evaluation detail, bt_offline opens the appeal form, which takes a phone number
        // and content. Filing the appeal leaves status 4.
        click(evaluationDetail(o), R.id.bt_offline);
        EvaluateActivity appeal = Robolectric.buildActivity(EvaluateActivity.class, nextStarted()).setup().get();
        type(appeal, R.id.phone_edit, "13530000002");
        type(appeal, R.id.et_content, "轮胎不是新的");
        click(appeal, R.id.button_right);
        waitFor(appeal::isFinishing);
        assertEquals(4, o.status);

        // the appeal as the evaluation list's rows open it
        Intent read = new Intent().putExtra("inType", 2).putExtra("recordID", o.id).putExtra("isCheckApply", true);
        // Opened with the record id and isCheckApply, the form fills itself from the stored
        // appeal.
        EvaluateActivity shown = Robolectric.buildActivity(EvaluateActivity.class, read).setup().get();
        waitFor(() -> shown.etContent.getText().toString().equals("轮胎不是新的"));
        assertEquals("13530000002", shown.phoneEdit.getText().toString());
    }

    @Test
    public void payingAWorkOrderToThePlatformGoesThroughWeChatAndItsAnswerReachesTheDetail() {
        Store.User merchant = loggedIn("13530000003");
        Backend.pastMain(merchant);
        RepairEndpoints.RepairOrder o = workOrder(merchant);
        RepairOrderDetailActivity detail = Robolectric.buildActivity(RepairOrderDetailActivity.class,
                new Intent().putExtra("BUNDLE_ORDER_ID", o.id)).setup().get();
        waitFor(() -> detail.tvStatus.getText().toString().equals("待卡友支付"));
        List<Store.PayOrder> payOrders = Backend.get().store().list("payOrders");
        // The count taken before paying locates the new pay order at that index, whatever earlier
        // tests stored.
        int before = payOrders.size();
        click(detail, R.id.bt_online);
        popup().findViewById(R.id.li_pay_wechat).performClick();
        waitFor(() -> payOrders.size() == before + 1);
        // The order total of 800 appears as a totalFee of 80000, a factor of 100. awardId ties the
        // payment to the work order's id.
        assertEquals(80000, payOrders.get(before).totalFee);
        assertEquals(15, payOrders.get(before).type);
        assertEquals(o.id, payOrders.get(before).awardId);

        // WeChat (a billing host, played by the test) answers the app's pay callback
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A fresh entry activity is built for each answer. The cancel answer only shows a toast
        // and leaves the detail open; only the ERR_OK answer finishes it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        waitFor(() -> "取消支付！".equals(ShadowToast.getTextOfLatestToast()));
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        waitFor(detail::isFinishing);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMerchantFindsAPaidWorkOrderUnderItsStatusWithItsPayment() {
        Store.User merchant = loggedIn("13530000004");
        RepairEndpoints.RepairOrder o = workOrder(merchant);
        // The order is marked as paid offline directly in the store, so it belongs under the
        // second tab and not the unpaid one.
        o.status = 2;
        o.tradeWay = "线下支付";
        o.payTime = "2026-12-16 10:00:00";
        QueryServiceOrderMainActivity query = Robolectric.buildActivity(QueryServiceOrderMainActivity.class).setup().get();
        assertEquals(R.id.m_indicator, query.mIndicator.getId());      // the layout's one tab bar
        // Idling after switching pages creates the second tab's fragment view. The fragment list
        // is then read by index, in pager order.
        query.mVp.setCurrentItem(1);                                   // 已支付待平台结算
        shadowOf(getMainLooper()).idle();
        RecyclerView paid = query.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rlv_order);
        waitFor(() -> dataCount(paid) == 1);
        clickItem(paid, 0);
        ServiceOrderDetailActivity detail = Robolectric.buildActivity(ServiceOrderDetailActivity.class, nextStarted()).setup().get();
        waitFor(() -> detail.mTvCarNum.getText().toString().equals("豫B54321"));
        assertEquals("线下支付", detail.mTvPayWay.getText().toString());
        // The detail shows the plain total of 800, not the factor-of-100 amount used for payment.
        assertEquals("800", detail.mTvTradeMoney.getText().toString());
        assertEquals(View.VISIBLE, detail.mLiInfoContainer.getVisibility());
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageOnTheNextPull() {
        Store.User merchant = loggedIn("13530000005");
        // Eleven orders are one more than the ten rows of the first load, which leaves more to
        // load.
        for (int i = 0; i < 11; i++) workOrder(merchant);             // 待卡友支付
        QueryServiceOrderMainActivity query = Robolectric.buildActivity(QueryServiceOrderMainActivity.class).setup().get();
        View tab = query.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView unpaid = tab.findViewById(R.id.rlv_order);
        SmartRefreshLayout pull = tab.findViewById(R.id.refreshLayout);
        waitFor(() -> dataCount(unpaid) == 10);
        String session = merchant.sessionId;
        // Without a session, the load-more fails with the login toast. The session is restored
        // before the second pull.
        merchant.sessionId = null;
        pull.autoLoadMore();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        merchant.sessionId = session;
        pull.autoLoadMore();
        // page 1 again; the stand-in reads "start" as a row offset, so it answers rows 1 to 10
        waitFor(() -> dataCount(unpaid) == 20);
    }
}
