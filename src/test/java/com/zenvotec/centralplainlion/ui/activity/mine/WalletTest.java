/*
 * Checks the wallet screens against the stub server's profile and cost records, with amounts held
 * in hundredths of a yuan and shown in yuan. wallet seeds a balance and a matching recharge
 * record, and the tests then open the wallet, recharge and withdrawal screens. WeChat's side is
 * played by calling onResp on the SDK entry activities with hand-made responses. The balances
 * asserted after each flow are read from the same Profile object the server updates.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.clickItem;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineLevelAndMedalTest.count;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.text;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.wxapi.WXEntryActivity;
import com.zenvotec.centralplainlion.wxapi.WXPayEntryActivity;
import com.zenvotec.stubserver.MineEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Mine tab: the wallet's records, recharge (WeChat pay never completes here) and withdrawal with its limits. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Sets the profile balance and adds a 充值 record of the same amount. Calling it twice
     * overwrites the balance but leaves two records.
     */
    private static MineEndpoints.Profile wallet(Store.User user, long fen) {
        MineEndpoints.Profile p = MineEndpoints.profile(Backend.get().store(), user.uid);
        p.balance = fen;
        MineEndpoints.Cost c = new MineEndpoints.Cost();
        c.uid = user.uid;
        c.costName = "充值";
        c.dateTime = "2026-12-01 10:00:00";
        c.money = fen;
        c.balance = fen;
        Backend.get().store().<MineEndpoints.Cost>list("costs").add(c);
        return p;
    }

    @Test
    public void walletListsRecordsRechargeStaysUnpaidAndAWithdrawalIsTakenOff() {
        Store.User user = loggedIn("13500000201");
        MineEndpoints.Profile p = wallet(user, 10050);
        WalletActivity wallet = open(mineTab(user), R.id.li_wallet);
        // 10050 shows as 100.50.
        waitFor(() -> text(wallet, R.id.tv_money).equals("100.50"));
        RecyclerView records = wallet.findViewById(R.id.rlv_record);
        waitFor(() -> count(records) == 2);                      // the month and its one record
        assertEquals("2026-12", text(Backend.row(records, 0), R.id.tv_date));
        assertEquals("充值", text(Backend.row(records, 1), R.id.tv_type));

        RechargeActivity recharge = open(wallet, R.id.tv_recharge);
        click(recharge, R.id.btn_next);
        toast("请输入充值金额");
        clickItem(recharge.findViewById(R.id.rlv_money), 1);      // 100
        click(recharge, R.id.btn_next);
        popup().findViewById(R.id.li_pay_wechat).performClick();
        List<Store.PayOrder> orders = Backend.get().store().list("payOrders");
        waitFor(() -> !orders.isEmpty() && orders.get(orders.size() - 1).uid == user.uid);
        // Choosing 100 yuan creates a pay order of 10000 for the user. The wait reads the latest
        // order because the store's list is shared.
        assertEquals(10000, orders.get(orders.size() - 1).totalFee);
        // WeChat's part: the payment was not made
        PayResp cancelled = new PayResp();
        // -2 is the SDK's code for a payment the user cancelled, so the balance stays at 10050.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        toast("取消支付！");
        assertEquals(10050, p.balance);

        WithdrawalActivity withdraw = open(wallet, R.id.tv_withdrawal);
        assertEquals("100.50", text(withdraw, R.id.tv_money));
        type(withdraw, R.id.et_money, "30");
        click(withdraw, R.id.btn_next);
        toast("请先进行微信账号认证");
        // WeChat's part: the user authorises the account
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wallet";
        auth.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(auth);
        // Withdrawal needs a WeChat account, so after the auth response the test waits until the
        // app has stored a WeChat nickname.
        waitFor(() -> AppSpUtil.getWeChatNickName() != null && !AppSpUtil.getWeChatNickName().isEmpty());
        click(withdraw, R.id.btn_next);
        View ask = popup();
        assertEquals("您是否确认申请提现30元", text(ask, R.id.tv_content));
        ask.findViewById(R.id.tv_confirm).performClick();
        toast("提现申请成功!");
        // 30 yuan is 3000 taken off: 10050 − 3000 = 7050.
        assertEquals(7050, p.balance);
    }

    @Test
    public void aWithdrawalIsBetweenOneYuanAndFiveThousandAndNotAboveTheBalance() {
        Store.User user = loggedIn("13500000202");
        MineEndpoints.Profile p = wallet(user, 600000);
        // Setting the openid and nickname directly skips the WeChat step. The screen takes its
        // balance of 6000 yuan from BUNDLE_BALANCE rather than from the server.
        AppSpUtil.setWeChatOpenid("wx_wallet2");
        AppSpUtil.setWeChatNickname("微信用户");
        Intent rich = new Intent().putExtra("BUNDLE_BALANCE", 6000f);
        WithdrawalActivity withdraw = Robolectric.buildActivity(WithdrawalActivity.class, rich).setup().get();
        // 6000.01 breaks both the balance and the 5000 limit yet gets the balance message, so the
        // balance check comes first. 5001 is below the balance and hits the cap.
        String[][] steps = {{"0.5", "提现金额不能小于1元"}, {"6000.01", "提现金额不能大于当前帐户余额"}, {"5001", "提现金额不能大于5000元"}};
        for (String[] step : steps) {
            type(withdraw, R.id.et_money, step[0]);
            click(withdraw, R.id.btn_next);
            toast(step[1]);
        }
        // the balance the screen was given is older than the server's
        p.balance = 1000;
        // 20 yuan passes the screen's check against 6000, but the server's balance is now 1000,
        // that is 10 yuan, so the server refuses and nothing is taken.
        type(withdraw, R.id.et_money, "20");
        click(withdraw, R.id.btn_next);
        popup().findViewById(R.id.tv_confirm).performClick();
        toast("提现金额不能大于当前帐户余额");
        assertEquals(1000, p.balance);
    }

    @Test
    public void recordsOfTwoMonthsComeUnderTwoDateRows() {
        Store.User user = loggedIn("13500000203");
        MineEndpoints.Cost november = new MineEndpoints.Cost();
        november.uid = user.uid;
        november.costName = "充值";
        november.dateTime = "2026-11-20 09:00:00";
        november.money = 2000;
        november.balance = 2000;
        Backend.get().store().<MineEndpoints.Cost>list("costs").add(november);
        wallet(user, 10050);                                                     // and two of 2026-12
        wallet(user, 10050);
        WalletActivity wallet = open(mineTab(user), R.id.li_wallet);
        RecyclerView records = wallet.findViewById(R.id.rlv_record);
        // Three rows: one month header and the two records of the first page.
        waitFor(() -> count(records) == 3);
        // the next page starts after the two records held, not after the three rows shown
        ((SmartRefreshLayout) ((View) records.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();   // the user pulls up
        // The next page adds the earlier month's header and its one record, five rows in all.
        waitFor(() -> count(records) == 5);
        assertEquals("2026-12", text(Backend.row(records, 0), R.id.tv_date));
        assertEquals("2026-11", text(Backend.row(records, 3), R.id.tv_date));
    }
}
