/*
 * Shows one service-shop order, loads its detail from the server by the id passed in the intent,
 * and drives the order forward from its current state. initData reads the id and starts getData;
 * the response fills the text fields through setValue and hands the service lines to the adapter
 * built in initUI. The loaded bean in mServiceOrderBean is shared state: the shop-detail row and
 * the action button do nothing until it is set. The button's action depends on the state code: it
 * opens payment, completes the order on the server, or opens evaluation. A
 * PayServiceOrderSuccessEvent closes the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.ShopServiceContentAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoAddPop;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceShopOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_shop_detail)
    LinearLayout mLlShopDetail;
    @BindView(R.id.rlv_service)
    RecyclerView mRlvService;
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.btn_go_pay)
    Button mBtnGoPay;

    /**
     * Wraps mDataList; after a successful load, replaceData swaps in the order's content list
     * rather than adding to it.
     */
    private ShopServiceContentAdapter mShopServiceContentAdapter;
    private List<ServiceOrderBean.ServiceContent> mDataList = new ArrayList<>();
    /**
     * Rounds to two places as well as padding, so a total of 3.456 is shown as "¥ 3.46" by
     * setValue.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.

    private PhotoAddPop mPhotoAddPop;
    private CompositeDisposable mDisposable;
    /**
     * Null until getData succeeds with a non-null body, so both click branches in onClick return
     * early until then.
     */
    private ServiceOrderBean mServiceOrderBean;

    private int mServiceId; //服务订单id
    private String mImageList;
    private String mContent;
    private String mPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_shop_order_detail;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, and getData still sends that 0 as serviceId.
        mServiceId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);
        mDisposable = new CompositeDisposable();

        mImageList = "";
        mContent = "";
        mPhone = "";

        // Each showLoading is closed by showComplete in both the success and the failure callback
        // of getData.
        showLoading();
        getData();
    }

    @Override
    protected void initUI() {
        mShopServiceContentAdapter = new ShopServiceContentAdapter(this, R.layout.item_rlv_shop_service_content, mDataList, false);
        mRlvService.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvService.addItemDecoration(itemDecoration);
        mRlvService.setAdapter(mShopServiceContentAdapter);
    }

    /**
     * Asks the server for the detail of mServiceId. The result arrives asynchronously, so the
     * adapter built in initUI must exist by the time onSuccess runs.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", mServiceId);
        addDisposable(ApiManager.getApiService().getMyServiceOrderDetail(map), new BaseObserver<BaseBean<ServiceOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<ServiceOrderBean> response) {
                showComplete();
                // A null response or body still clears the loading state but leaves every field
                // blank and mServiceOrderBean null, so clicks stay ignored.
                if (null != response && null != response.data) {
                    mServiceOrderBean = response.data;
                    setValue(response.data);
                    // The fields are filled before the list, and the bean is stored first so
                    // clicks become active as soon as the data is on screen.
                    mShopServiceContentAdapter.replaceData(response.data.getContent());
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    private void setValue(ServiceOrderBean data) {
        mTvName.setText(data.getShopName());
        mTvAddress.setText(data.getShopAddress());
        // The status text and the button text come from the same state code but use separate
        // tables, so both must change together when a new state is added.
        mTvState.setText(getState(data));
        mTvTotalFee.setText("¥ " + mDecimalFormat.format(data.getTotal()));
        mTvOrderNo.setText("订单编号：" + data.getServiceNo());
        mTvOrderTime.setText("下单时间：" + data.getTime());
        mBtnGoPay.setText(getBtnState(data.getState()));
    }

    /**
     * Maps the state code to the status line: 1 to 5 each get a text, and 5 gets the 48-hour
     * cancellation notice. Any other code returns an empty string, so the status view goes blank.
     */
    private String getState(ServiceOrderBean data) {
        String value = "";
        switch (data.getState()) {
            case 1:
                value = "待支付";
                break;
            case 2:
                value = "待完成";
                break;
            case 3:
                value = "待评价";
                break;
            case 4:
                value = "已评价";
                break;
            case 5:
                value = "该订单48小时未支付，已被系统取消";
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Button label for a state code. Unlike getState, an unknown code such as 6 falls through to
     * "未知状态" instead of an empty string.
     */
    private String getBtnState(int state) {
        String value = "未知状态";
        switch (state) {
            case 1:
                value = "去支付";
                break;
            case 2:
                value = "去完成";
                break;
            case 3:
                value = "去评价";
                break;
            case 4:
                value = "已评价";
                break;
            case 5:
                value = "已取消";
                break;

            default:
                break;
        }
        return value;
    }

    @Override
    protected String getHeaderTitle() {
        return "我的订单";
    }


    /**
     * Both targets are bound through the generated binding class; a click before the detail has
     * loaded is dropped.
     */
    @Override
    @OnClick({R.id.ll_shop_detail, R.id.btn_go_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_detail:   //店铺详情
                if (null == mServiceOrderBean) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("BUNDLE_ID", mServiceOrderBean.getShopId());
                bundle1.putSerializable("BUNDLE_ORDER_DETAIL", mServiceOrderBean);
                startActivity(ShopDetailActivity.class, bundle1);
                break;
            case R.id.btn_go_pay:   //去支付/完成/评价
                if (null == mServiceOrderBean) {
                    return;
                }
                // Acts on the state stored at load time, not on a fresh query. Codes outside 1–5
                // do nothing.
                switch (mServiceOrderBean.getState()) {
                    case 1: //去支付
                        Bundle bundle = new Bundle();
                        // The payment screen gets the total, shop name, shop image and this
                        // order's id.
                        bundle.putDouble("BUNDLE_MONEY", mServiceOrderBean.getTotal());
                        bundle.putString("BUNDLE_NAME", mServiceOrderBean.getShopName());
                        bundle.putString("BUNDLE_URL", mServiceOrderBean.getShopImg());
                        bundle.putInt("BUNDLE_ORDER_ID", mServiceId);
                        startActivity(PayServiceActivity.class, bundle);
                        break;
                    case 2: //去完成
                        completeServiceOrder(mServiceId);
                        break;
                    case 3: //去评价
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("BUNDLE_ORDER_ID", mServiceId);
                        startActivity(EvaluateShopActivity.class, bundle2);
                        break;
                    case 4:
                        showToast("已评价");
                        break;
                    case 5:
                        showToast("已取消");
                        break;
                }
                break;
        }

    }

    /**
     * 完成维修订单
     */
    private void completeServiceOrder(int id) {
        // Sends the user's uid with the order id. The screen closes only on success; a failure
        // shows the server message and leaves the screen open.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("serviceId", id);
        addDisposable(ApiManager.getApiService().completeServiceOrder(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                showComplete();
                showToast("完成成功！");
                // Posting the event also reaches this activity's own paySuccessFinish, so finish
                // runs on both paths.
                EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
                finish();
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    /**
     * MAIN delivery makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent event) {
        finish();
    }
}
