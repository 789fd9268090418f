/*
 * Shows a posted shipment taken from a DeliverBean in the intent, lets the driver adjust deposit
 * and freight, and submits both to create an order. initUI fills the route, time, vehicle, goods
 * and money texts, and onViewClicked expands details, opens the amount popup or calls confirm. On
 * an order id in the response, confirm starts PayActivity with that id and the deposit. The screen
 * closes itself when a PaySuccessFinishEvent arrives. Both amounts live in mDeposit and mFreight,
 * truncated to two decimals, and initUI, the popup and confirm all read and write them.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.bean.freight.driver.DepositBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.PayActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.PayDepositPop;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayDepositActivity extends BaseActivity {

    TextView mTvAddress;
    TextView mTvTime;
    TextView mTvLoad;
    TextView mTvUnload;
    TextView mTvMore;
    LinearLayout mLiDetail;
    TextView mTvCarInfo;
    TextView mTvGoodsInfo;
    TextView mTvServiceRequire;
    TextView mTvRemark;
    TextView mTvDeposit;
    TextView mTvFreight;
    TextView mTvMoney;
    TextView mTvConfirm;

    /**
     * Read from the "BUNDLE_BEAN" serializable extra; when it is null, initUI fills nothing and
     * both amounts stay 0.0.
     */
    private DeliverBean mDeliverBean;
    private PayDepositPop mDepositPop;
    /**
     * Amounts truncated to two decimals; 0.0 means not set and makes confirm refuse to submit.
     */
    private Double mDeposit = 0.0;
    private Double mFreight = 0.0;

    @Override
    protected String getHeaderTitle() {
        return "确认订单";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_deposit;
    }

    /**
     * Returns true so this screen takes part in EventBus delivery; paySuccessFinish below relies
     * on it.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mDeliverBean = (DeliverBean) intent.getSerializableExtra("BUNDLE_BEAN");
    }

    @Override
    protected void initUI() {
        if (mDeliverBean != null) {
            List<PositionBean> loadList = mDeliverBean.getLoad();
            List<PositionBean> unloadList = mDeliverBean.getUnload();
            // The route runs from the first load point to the last unload point, each shown as
            // city plus area; with unload points A, B and C, only C is shown.
            String loadAddress = loadList.get(0).getCity() + loadList.get(0).getArea();
            String unloadAddress = unloadList.get(unloadList.size() - 1).getCity() + unloadList.get(unloadList.size() - 1).getArea();
            mTvAddress.setText(loadAddress + " → " + unloadAddress);
            mTvTime.setText(mDeliverBean.getLoadDate() + " " + mDeliverBean.getLoadTimeRange());
            mTvLoad.setText(loadAddress);
            mTvUnload.setText(unloadAddress);
            // carUseType 1 selects the first label; any other value selects the second.
            String carUseType = mDeliverBean.getCarUseType() == 1 ? "整车" : "零担";
            mTvCarInfo.setText(carUseType + "，" + mDeliverBean.getCarLength() + "，" + mDeliverBean.getCarType());
            mTvGoodsInfo.setText(mDeliverBean.getGoodsName() + "，" + mDeliverBean.getGoodsWeightStart() + "~" + mDeliverBean.getGoodsWeightEnd()
                    + "吨，" + mDeliverBean.getGoodsVolumeStart() + "~" + mDeliverBean.getGoodsVolumeEnd() + "方");
            mTvServiceRequire.setText(mDeliverBean.getServiceRequire());
            mTvRemark.setText(mDeliverBean.getRemark());

            // The number is turned into a decimal string first, so the digits shown are the ones
            // truncated. ROUND_DOWN cuts instead of rounding: 12.349 becomes 12.34 and 0.009
            // becomes 0.0. Converting back to double loses trailing zeros, so 12.50 displays as
            // 12.5.
            mDeposit = new BigDecimal("" + mDeliverBean.getDeposit()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            mFreight = new BigDecimal("" + mDeliverBean.getExpectMoney()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            mTvDeposit.setText("¥" + mDeposit);
            mTvFreight.setText("¥" + mFreight);
            mTvMoney.setText(mDeposit + "元");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Expands the detail block; the more link hides itself and nothing here collapses the
            // block again.
            case R.id.tv_more:
                mLiDetail.setVisibility(View.VISIBLE);
                mTvMore.setVisibility(View.GONE);
                break;
            // Both amount fields open the same popup, which edits deposit and freight together.
            case R.id.tv_deposit:
                showPayDepositPop();
                break;
            case R.id.tv_freight:
                showPayDepositPop();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Compares the unboxed values with zero, so an amount truncated to 0.0 also fails. This
        // check runs first, so with no bean both amounts are still 0.0 unless the popup set them.
        if (mDeposit == 0 || mFreight == 0) {
            showToast("请输入定金和应收运费");
            return;
        }

        if (mDeliverBean == null) {
            showToast("数据异常！");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("goodsId", mDeliverBean.getGoodsId());
        // Amounts are sent as strings of the truncated doubles, for example "12.5".
        params.put("deposit", String.valueOf(mDeposit));
        params.put("totalAmount", String.valueOf(mFreight));
        showLoading();
        addDisposable(ApiManager.getApiService().payDeposit(params), new BaseObserver<BaseBean<DepositBean>>() {
            @Override
            public void onSuccess(BaseBean<DepositBean> bean) {
                // The loading indicator started above is cleared on both outcomes before anything
                // else happens.
                showComplete();
                // With no data, nothing follows the indicator being cleared, and the user stays on
                // this screen.
                if (bean.data != null) {
                    int orderId = bean.data.getOrderId();
                    Bundle bundle = new Bundle();
                    // PayActivity receives the deposit, not the freight, as the amount to pay.
                    bundle.putDouble("BUNDLE_MONEY", mDeposit);
                    bundle.putInt("BUNDLE_ORDER_ID", orderId);
                    bundle.putInt("BUNDLE_INT", 0);
                    startActivity(PayActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast("获取订单失败，请稍后重试");
            }
        });
    }

    private void showPayDepositPop() {
        // The popup is built once and reused, so its constructor only sees the amounts current at
        // the first tap; later edits come back through onConfirm.
        if (mDepositPop == null) {
            mDepositPop = new PayDepositPop(this, mDeposit, mFreight);
            mDepositPop.setConfirmListener(new PayDepositPop.ConfirmListener() {
                @Override
                public void onConfirm(Double deposit, Double freight) {
                    // Applies the same two-decimal truncation as initUI, so confirm always sends
                    // values in the same form.
                    mDeposit = new BigDecimal("" + deposit).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    mFreight = new BigDecimal("" + freight).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    mTvDeposit.setText("¥" + String.valueOf(mDeposit));
                    mTvFreight.setText("¥" + String.valueOf(mFreight));
                    mTvMoney.setText(String.valueOf(mDeposit) + "元");
                }
            });
        }
        mDepositPop.showPopupWindow();
    }

    /**
     * Finishes this screen on the main thread once a payment success event is posted, so it is no
     * longer in the back stack after paying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PaySuccessFinishEvent event) {
        finish();
    }
}
