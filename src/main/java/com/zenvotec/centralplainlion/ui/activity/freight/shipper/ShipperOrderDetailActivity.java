/*
 * Shows one shipper order in detail: the order id and state come from the launching intent, the
 * state sets the collapsing title at once, and the full record is then fetched from the API. On
 * success the first record is kept in mOrderDetail and fills the address rows, goods line, money
 * lines, driver card, evaluation panels and bottom buttons. Most of these views depend on the
 * intent state in mOrderState, not on a state field in the record. Click handlers open other
 * screens; most wait for mOrderDetail because the fetch is asynchronous. An agreement screen
 * returning RESULT_OK triggers a refetch, and an evaluation event on the bus changes mOrderState.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.EvaluationDriverEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperEvaluateBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.OrderDetailCheckImageActivity;
import com.zenvotec.centralplainlion.ui.adapter.freight.shipper.ShipperEvaluateAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.TransportPop;
import com.zenvotec.centralplainlion.util.AppBarStateChangeListener;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.StatusBarUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 货主-订单详情
 */
public class ShipperOrderDetailActivity extends BaseActivity {

    private static final String TAG = "ShipperOrderDetailActivity";
    /**
     * Request code shared by both agreement screens; onActivityResult matches it to decide whether
     * to reload the order.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout mCdlContent;
    @BindView(R.id.toolbar)
    Toolbar mTlTitle;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCtlTitle;
    @BindView(R.id.tv_state_des)
    TextView mTvStateDes;
    @BindView(R.id.tv_item_detail)
    TextView mTvItemDetail;
    @BindView(R.id.tv_item_type)
    TextView mTvItemType;
    @BindView(R.id.tv_item_weight)
    TextView mTvItemWeight;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_trans_line)
    TextView mTvTransLine;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_num_copy)
    TextView mTvOrderNumCopy;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAblTitle;

    /*底部*/
    @BindView(R.id.rl_bottom_container)
    LinearLayout mRlBottomContainer;
    @BindView(R.id.textView5)
    TextView mTextView5;
    TextView mTextView9;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.textView10)
    TextView mTextView10;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_sure_delivery)
    Button btnSureDelivery;
    @BindView(R.id.btn_pay_freight)
    Button btnPayFreight;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    /*评价*/
    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;
    @BindView(R.id.tv_evaluate1)
    TextView tvEvaluate1;
    @BindView(R.id.tv_evaluate2)
    TextView tvEvaluate2;
    @BindView(R.id.tv_evaluate3)
    TextView tvEvaluate3;
    @BindView(R.id.btn_sm1)
    Button btnSm1;
    @BindView(R.id.btn_sm2)
    Button btnSm2;
    @BindView(R.id.btn_sm3)
    Button btnSm3;
    @BindView(R.id.tv_evaluate_title)
    TextView mTvEvaluateTitle;
    TextView mTvEvaluateShowTitle;
    @BindView(R.id.layout_evaluate_show)
    LinearLayout layoutEvaluateShow;

    /*评价结果*/
    @BindView(R.id.tv_evaluate_good)
    TextView tvEvaluateGood;
    @BindView(R.id.iv_evaluate_sm)
    ImageView ivEvaluateSm;
    @BindView(R.id.rlv_show_evaluate)
    RecyclerView mRlvShowEvaluate;
    @BindView(R.id.btn_sign_agreement)
    Button btnSignAgreement;
    @BindView(R.id.order_no_type_tv)
    TextView orderNoTypeTv;
    @BindView(R.id.layout_agreement)
    RelativeLayout mLayoutAgreement;
    /**
     * Taken from the "OrderId" intent extra, or 0 when absent; it is sent with every request and
     * handed to each child screen.
     */
    private int mOrderId;
    /**
     * 订单状态 1-待确认 2-运输中 3-已装货 4-待评价 5-取消/退款 6-已送达/完成
     */
    private int mOrderState;

    /*装货地*/
    @BindView(R.id.tv_load)
    TextView mTvLoad;

    @BindView(R.id.layout_load)
    RelativeLayout mLoadLayout1;
    @BindView(R.id.layout_load2)
    RelativeLayout mLoadLayout2;
    @BindView(R.id.tv_load_icon1)
    TextView mTvLoadIcon1;
    @BindView(R.id.tv_load_icon2)
    TextView mTvLoadIcon2;
    @BindView(R.id.tv_load_detail_address)
    TextView tvLoadDetailAddress;
    @BindView(R.id.tv_load_city)
    TextView tvLoadCity;
    @BindView(R.id.tv_unload_detail2)
    TextView tvLoadDetailAddress2;
    @BindView(R.id.tv_load_city2)
    TextView tvLoadCity2;

    /*卸货点*/
    @BindView(R.id.layout_unload)
    RelativeLayout mUnLoadLayout1;
    @BindView(R.id.layout_unload2)
    RelativeLayout mUnloadLayout2;
    @BindView(R.id.tv_unloadicon1)
    TextView mTvUnloadicon1;
    @BindView(R.id.tv_unloadicon2)
    TextView mTvUnloadicon2;
    @BindView(R.id.tv_unload_detail)
    TextView tvUnloadDetail;
    @BindView(R.id.tv_unload_city)
    TextView tvUnLoadCity;
    @BindView(R.id.tv_unload_detail2_bottom)
    TextView tvUnloadDetail2;
    @BindView(R.id.tv_unload_city2_bottom)
    TextView tvUnLoadCity2;
    @BindView(R.id.tv_load_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    /*协议签订状态*/
    @BindView(R.id.tv_agreement_state)
    TextView mTvAgreementState;
    @BindView(R.id.layout_img)
    RelativeLayout mLayoutImg;
    TextView mTvImg;
    @BindView(R.id.tv_show_img)
    TextView mTvShowImg;

    /**
     * Backing list given to the adapter at construction; showEvalueateResult later swaps the
     * adapter's data for the record's evaluation list.
     */
    private List<ShipperEvaluateBean> mEvaluateList;
    private ShipperEvaluateAdapter mEvaluateAdapter;
    /**
     * Null until the first fetch succeeds and replaced on each reload, so the handlers that read
     * it check for null first.
     */
    private ShipperOrderDetailBean mOrderDetail;
    private int mUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shipperorderdetail;
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts into event bus use; the Subscribe method at the end of this class relies on it to
        // receive EvaluationDriverEvent.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mOrderId = getIntent().getIntExtra("OrderId", 0);
        // The state comes from the caller, not the server. A missing extra gives 0, which shows
        // the unknown-state title, hides every bottom button and skips both evaluation panels.
        mOrderState = getIntent().getIntExtra("OrderType", 0);
        // The title is set before the fetch so it appears while the loading view is shown.
        handleType(mOrderState);
        // The adapter must exist before any successful fetch, because showEvalueateResult calls
        // replaceData on it.
        initEvalueateAdapter();
        getMyOrderDetail();
    }

    private void initEvalueateAdapter() {
        mEvaluateList = new ArrayList<>();
        mEvaluateAdapter = new ShipperEvaluateAdapter(this, R.layout.item_rlv_evaluate, mEvaluateList);
        // Row direction with wrapping lets evaluation tags flow onto new lines as wide as the text
        // needs.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                // Turning off vertical scrolling keeps the tag list from scrolling on its own
                // inside the collapsing layout.
                return false;
            }
        };
        mRlvShowEvaluate.setLayoutManager(manager);
        mRlvShowEvaluate.setAdapter(mEvaluateAdapter);
    }

    @Override
    protected void initUI() {
        // Registering the toolbar as the action bar is what lets onCreateOptionsMenu place the
        // complaint item on it.
        setSupportActionBar(mTlTitle);
        //修改折叠样式
        mCtlTitle.setCollapsedTitleGravity(Gravity.CENTER);
        mCtlTitle.setExpandedTitleGravity(Gravity.START);
        mCtlTitle.setCollapsedTitleTextAppearance(R.style.toolbarCollapsedTitle);
        mCtlTitle.setExpandedTitleTextAppearance(R.style.toolbarExpandedTitle);
        mTlTitle.inflateMenu(R.menu.menu_toorbar_order);

    }

    @Override
    protected void setListener() {
        mTlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only fully expanded and fully collapsed states change the status bar color; in-between
        // states keep the last color.
        mAblTitle.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    StatusBarUtils.setWindowStatusBarColor(ShipperOrderDetailActivity.this, R.color.md_blue_grey_800);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    StatusBarUtils.setWindowStatusBarColor(ShipperOrderDetailActivity.this, R.color.base_color);

                }
            }
        });
    }

    @OnClick({R.id.tv_item_detail, R.id.layout_person_info, R.id.layout_check_position, R.id.tv_trans_line,
            R.id.iv_call_phone, R.id.tv_order_num_copy, R.id.btn_cancel_order, R.id.layout_agreement, R.id.btn_evaluate,
            R.id.btn_sure_delivery, R.id.btn_pay_freight, R.id.btn_sign_agreement, R.id.btn_sm1, R.id.btn_sm2, R.id.btn_sm3,
            R.id.tv_evaluate1, R.id.tv_evaluate2, R.id.tv_evaluate3, R.id.layout_img})
    public void onViewClicked(View view) {
        Intent intent;
        // One handler serves every bound click; cases that need server data stop when mOrderDetail
        // is still null.
        switch (view.getId()) {
            case R.id.tv_item_detail:
                if (mOrderDetail == null) {
                    break;
                }
                showTransportPop();
                //订单详情
                break;
            case R.id.layout_person_info:
                //个人信息
                if (mOrderDetail != null) {
                    Bundle bundle = new Bundle();
                    // Driver id comes from the fetched record, so this only works after a
                    // successful load.
                    bundle.putInt("BUNDLE_DRIVER_ID", mOrderDetail.getDriverId());
                    startActivity(DriverInfoActivity.class, bundle);
                }

                break;
            case R.id.layout_check_position:
                //查看位置
                if (mOrderDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_DRIVER_PHONE", mOrderDetail.getDriverPhone());
                    // This order id equals mOrderId because the fetch callback overwrites the
                    // record's id with it.
                    bundle.putInt("BUNDLE_ORDER_ID", mOrderDetail.getOrderId());
                    startActivity(CheckPositionMapActivity.class, bundle);
                }
                break;
            case R.id.tv_trans_line:
                //运输历程（详情）
                switch (mOrderState) {
                    case 0:
                }
                break;
            case R.id.iv_call_phone:
                if (mOrderDetail == null) break;
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                intent = new Intent(Intent.ACTION_DIAL);
                Uri date = Uri.parse("tel:" + mOrderDetail.getDriverPhone());
                intent.setData(date);
                startActivity(intent);
                break;
            case R.id.tv_order_num_copy:
                //复制订单号
                if (mOrderDetail == null) break;
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the server order number, not the numeric mOrderId, to the clipboard.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", mOrderDetail.getOrderNo()));
                ToastUtil.showToast("复制成功");
                break;
            case R.id.btn_cancel_order:
                //取消订单
                intent = new Intent(this, CancelOrderActivity.class);
                intent.putExtra("orderID", mOrderId);
                startActivity(intent);
                break;
            case R.id.btn_evaluate:
                // Only state 4 opens the evaluation screen; any other state, including 9 set by
                // the evaluation event, shows the already-evaluated toast.
                if (mOrderState == 4) {
                    //评价
                    intent = new Intent(this, EvaluationDriverActivity.class);
                    intent.putExtra("inType", 2);
                    intent.putExtra("orderId", mOrderId);
                    // The record travels as an extra, so the bean type must stay serializable, as
                    // putSerializable further down also requires.
                    intent.putExtra("ShipperOrderDetailBean", mOrderDetail);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("已评价");
                }

                break;
            case R.id.layout_img:
                //查看照片
                intent = new Intent(this, OrderDetailCheckImageActivity.class);
                intent.putExtra("orderID", mOrderId);
                startActivity(intent);
                break;
            case R.id.btn_sure_delivery:
                //确认收货
                confirmReceived();
                break;
            case R.id.btn_pay_freight:
                //支付运费
                ShipperOrderListBean shipperOrderListBean = GsonUtils.strToJavaBean(GsonUtils.toJsonString(mOrderDetail), ShipperOrderListBean.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("BUNDLE_BEAN", shipperOrderListBean);
                startActivity(FreightPayActivity.class, bundle2);
                break;
            case R.id.btn_sign_agreement:
            case R.id.layout_agreement:
                if (mOrderDetail == null) break;
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_USER_TYPE", 1);
                bundle.putInt("BUNDLE_ORDER_ID", mOrderId);
                // A shipper sign value of 1 or 2 opens the signed view; any other value opens the
                // edit screen with the full record. Both are opened for a result so a change can
                // trigger a reload.
                if (mOrderDetail.getShipperSign() == 1 || mOrderDetail.getShipperSign() == 2) {
                    startActivityForResult(AgreementInfoSignedActivity.class, bundle, REQUEST_CODE);
                } else {
                    bundle.putSerializable("BUNDLE_ORDER_DETAIL", mOrderDetail);
                    startActivityForResult(AgreementInfoEditActivity.class, bundle, REQUEST_CODE);
                }
                break;
            case R.id.tv_evaluate1:
                //点评1
                gotoEvaluationDriver(1, 1);
                break;
            case R.id.tv_evaluate2:
                //点评2
                gotoEvaluationDriver(2, 2);
                break;
            case R.id.tv_evaluate3:
                //点评3
                gotoEvaluationDriver(3, 3);
                break;
            case R.id.btn_sm1:
                //差评
                gotoEvaluationDriver(1, 0);
                break;
            case R.id.btn_sm2:
                //中评
                gotoEvaluationDriver(2, 0);
                break;
            case R.id.btn_sm3:
                //好评
                gotoEvaluationDriver(3, 0);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toorbar_order, menu);
        // The complaint item uses an action view, so its click is handled by a listener on that
        // view rather than by onOptionsItemSelected.
        final MenuItem item = menu.findItem(R.id.action_complain);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOrderDetail == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("OrderId", mOrderId);
                intent.putExtra("OrderType", mOrderState);
                intent.putExtra("OrderDetail", mOrderDetail);
                // Passes the state as it is now, so after the evaluation event the complaint
                // screen receives 9.
                intent.putExtra("UserType", 1);//投诉人类型（司机发起的为司机）
                startActivity(ShipperComplaintActivity.class, intent);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Maps load codes 1 to 4 to their labels; any other code gives an empty string, which
     * showOrderDetail then leaves out.
     */
    private String getLoadType(int loadType) {
        String loadTypeStr = "";
        switch (loadType) {
            case 1:
                loadTypeStr = "一装一卸";
                break;
            case 2:
                loadTypeStr = "一装两卸";
                break;
            case 3:
                loadTypeStr = "两装一卸";
                break;
            case 4:
                loadTypeStr = "两装两卸";
                break;
        }
        return loadTypeStr;
    }

    /**
     * 获取我的订单详情
     */
    private void getMyOrderDetail() {
        // Both callbacks call showComplete, so the loading view ends whether the request succeeds
        // or fails.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", mOrderId);
        // The request sends the current uid, the intent order id and a fixed applyRole value.
        params.put("applyRole", 1);
        addDisposable(ApiManager.getApiService().getMyOrderDetail(params), new BaseObserver<BaseBean<ArrayList<ShipperOrderDetailBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<ShipperOrderDetailBean>> baseBeansBean) {
                showComplete();
                // Only the first record of the list is used; a null or empty list leaves the views
                // and mOrderDetail untouched, so on a first load the screen keeps its layout
                // defaults.
                if (baseBeansBean.data != null) {
                    List<ShipperOrderDetailBean> beanList = baseBeansBean.data;
                    if (beanList != null && beanList.size() > 0) {
                        mOrderDetail = beanList.get(0);
                        // Forces the record's id to the intent id so every screen opened later
                        // gets the same order id.
                        mOrderDetail.setOrderId(mOrderId);
                        showOrderDetail();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }


    /**
     * 显示订单详情
     */
    private void showOrderDetail() {
        List<PositionBean> loadList = mOrderDetail.getLoad();
        if (loadList != null && loadList.size() > 0) {
            PositionBean loadBean = loadList.get(0);
            // With more than one load point, the first entry fills the first row, with the load
            // date and time range, and the last entry fills the second row.
            if (loadList.size() > 1) {
                //两装
                tvLoadDetailAddress.setText(loadBean.getDetailAddress());
                tvLoadCity.setText(loadBean.getCity() + " " + loadBean.getArea() + " " + mOrderDetail.getLoadDate() +" "+mOrderDetail.getLoadTimeRange());
                mLoadLayout2.setVisibility(View.VISIBLE);
                // Middle load points are skipped: with three entries, indexes 0 and 2 are shown
                // and index 1 is not.
                loadBean = loadList.get(loadList.size() - 1);
                String detailAddress = loadBean.getDetailAddress();
                tvLoadDetailAddress2.setText(detailAddress);
                String time = loadBean.getCity() + " " + loadBean.getArea() ;
                tvLoadCity2.setText(time);

            } else {
                // With one load point the second row is hidden and the single row also carries the
                // load date and time range.
                mLoadLayout2.setVisibility(View.GONE);
                String detailAddress = loadBean.getDetailAddress();
                tvLoadDetailAddress.setText(detailAddress);
                String time = loadBean.getCity() + " " + loadBean.getArea() + " " + mOrderDetail.getLoadDate() +" "+mOrderDetail.getLoadTimeRange();
                tvLoadCity.setText(time);
            }
        }
        List<PositionBean> unloadList = mOrderDetail.getUnload();
        if (unloadList != null && unloadList.size() > 0) {
            PositionBean unloadBean = unloadList.get(0);
            // City and area only; the unload date is added just to the bottom row.
            String time = unloadBean.getCity() + " " + unloadBean.getArea() ;
            // With several unload points the first fills the top row and the last fills the bottom
            // row with the unload date and time range. With one, the top row is hidden and the
            // bottom row gets no date.
            if (unloadList.size() > 1) {
                mUnLoadLayout1.setVisibility(View.VISIBLE);
                tvUnloadDetail.setText(unloadBean.getDetailAddress());
                tvUnLoadCity.setText(time);
                unloadBean = unloadList.get(unloadList.size() - 1);
                tvUnloadDetail2.setText(unloadBean.getDetailAddress());
                time = unloadBean.getCity() + " " + unloadBean.getArea() + " " + mOrderDetail.getUnloadDate() +" "+mOrderDetail.getUnloadTimeRange();
                tvUnLoadCity2.setText(time);
            } else {
                mUnLoadLayout1.setVisibility(View.GONE);
                tvUnloadDetail2.setText(unloadBean.getDetailAddress());
                tvUnLoadCity2.setText(time);

            }
        }

        mTvItemType.setText(mOrderDetail.getGoodsName());
        String weight = "";
        // Each range needs both ends above zero; a zero start or end drops that range from the
        // goods line.
        if (mOrderDetail.getGoodsWeightStart() > 0 && mOrderDetail.getGoodsWeightEnd() > 0) {
            weight = mOrderDetail.getGoodsWeightStart() + "-" + mOrderDetail.getGoodsWeightEnd() + "吨   ";
        }
        if (mOrderDetail.getGoodsVolumStart() > 0 && mOrderDetail.getGoodsVolumEnd() > 0) {
            weight = weight + mOrderDetail.getGoodsVolumStart() + "-" + mOrderDetail.getGoodsVolumEnd() + "方  ";
        }
        // Goods line is built as weight range, then volume range, then the load label, each part
        // only when present.
        String loadType = getLoadType(mOrderDetail.getLoadType());
        if (!TextUtils.isEmpty(loadType)) {
            weight = weight + loadType;
        }

        mTvItemWeight.setText(weight);
        String distance = "全程" + mOrderDetail.getDistance() + "公里";
        SpannableStringBuilder builder = new SpannableStringBuilder(distance);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF6933"));
        // The span skips the two-character prefix and the two-character suffix: for distance 120
        // the text "全程120公里" has length 7, so the span covers indexes 2 to 5, the digits only.
        builder.setSpan(colorSpan, 2, distance.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDistance.setText(builder);

        String total = "总金额  ¥" + mOrderDetail.getTotalFreight();
        tvTotalMoney.setText(total);
        String pay = "已支付  ¥" + mOrderDetail.getPayMoney();
        tvPayMoney.setText(pay);
        // States 3, 4 and 6 say the deposit has reached the shipper's account; every other state,
        // including 5 and 0, says it is held by the platform.
        switch (mOrderState) {
            case 6:
            case 4:
            case 3:
                String dep = "定金  ¥" + mOrderDetail.getFrontMoney()+ "(已到货主账号)";
                mTvDeposit.setText(dep);

                break;
            default:
                mTvDeposit.setText("定金  ¥" + mOrderDetail.getFrontMoney()+ "(平台监管账户中)");
                break;
        }
        String name = mOrderDetail.getDriverName() + "  " + mOrderDetail.getCarNum();
        mTvName.setText(name);
        ImageLoader.LoadImageWithDefalt(this, mOrderDetail.getImageUrl(), mIvHead);

        mTvCarNum.setText(mOrderDetail.getDriverPhone());
        // The " |" suffix separates the number from the copy label beside it.
        mTvOrderNum.setText(mOrderDetail.getOrderNo() + " |");
        // Only state 5 relabels the time row and shows the cancel time; every other state keeps
        // the order time.
        if (5 == mOrderState) {
            orderNoTypeTv.setText("取消时间:");
            mTvOrderTime.setText(mOrderDetail.getCancelOrdertTime());
        } else
            mTvOrderTime.setText(mOrderDetail.getOrderTime());

        // Order matters here. showEvalueateResult runs last and, for every state except 0 and 4,
        // hides layoutEvaluate again and shows layoutEvaluateShow.
        layoutEvaluate.setVisibility(View.GONE);
        layoutEvaluateShow.setVisibility(View.GONE);
        showDefaultEvaluate();
        showEvalueateResult();

        // Runs after the evaluation panels and touches only the bottom buttons and their
        // container.
        showBottomBtn();

        // Agreement text depends on both sign flags: shipper 2 with driver 2 gives both confirmed,
        // 2 with 1 gives waiting for the other side, 1 with 2 gives to confirm, and any other pair
        // gives the default prompt.
        if (mOrderDetail.getShipperSign() == 2 && mOrderDetail.getDriverSign() == 2) {
            mTvAgreementState.setText("双方已确认");
        } else if (mOrderDetail.getShipperSign() == 2 && mOrderDetail.getDriverSign() == 1) {
            mTvAgreementState.setText("等待对方确认");
        } else if (mOrderDetail.getShipperSign() == 1 && mOrderDetail.getDriverSign() == 2) {
            mTvAgreementState.setText("待确认");
        } else {
            mTvAgreementState.setText("签订协议，纠纷有保障");
        }

    }

    /**
     * 显示底部按钮
     */
    private void showBottomBtn() {
        // States 1 to 4 and the fallback set all five buttons explicitly; states 5 and 6 hide the
        // whole bottom container instead.
        if (mOrderState == 1) {
            btnEvaluate.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.GONE);
            btnSureDelivery.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnSignAgreement.setVisibility(View.VISIBLE);
        } else if (mOrderState == 2) {
            btnEvaluate.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.VISIBLE);
            btnSureDelivery.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
            // A payment freight state of 1 hides the pay button even in the transport states.
            if (mOrderDetail.getPaymentFreightState() == 1) {
                btnPayFreight.setVisibility(View.GONE);
            }
        } else if (mOrderState == 3) {
            btnEvaluate.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.VISIBLE);
            btnSureDelivery.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
            if (mOrderDetail.getPaymentFreightState() == 1) {
                btnPayFreight.setVisibility(View.GONE);
            }
        } else if (mOrderState == 4) {
            btnEvaluate.setVisibility(View.VISIBLE);
            btnPayFreight.setVisibility(View.GONE);
            btnSureDelivery.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
        } else if (mOrderState == 5
                || mOrderState == 6) {
            mRlBottomContainer.setVisibility(View.GONE);
        } else {
            btnCancelOrder.setVisibility(View.GONE);
            btnSureDelivery.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
        }
    }

    /**
     * 显示评价默认
     */
    private void showDefaultEvaluate() {
        // Only state 4 shows the evaluation entry panel; in every other state it returns and
        // leaves the panels as showOrderDetail or showEvalueateResult set them.
        if (mOrderState != 4) {
            return;
        }
        layoutEvaluate.setVisibility(View.VISIBLE);
        layoutEvaluateShow.setVisibility(View.GONE);
        List<ShipperEvaluateBean> evaluateList = mOrderDetail.getDefaultEvaluateNameList();
        // The three labels are filled only when exactly three default tags arrive; otherwise they
        // keep their layout text.
        if (evaluateList != null && evaluateList.size() == 3) {
            tvEvaluate1.setText(evaluateList.get(0).getEvaluateName());
            tvEvaluate2.setText(evaluateList.get(1).getEvaluateName());
            tvEvaluate3.setText(evaluateList.get(2).getEvaluateName());
        }
    }

    /**
     * 显示评价结果
     */
    private void showEvalueateResult() {
        // States 1, 2, 3, 5, 6 and any other value reach the result panel, so orders not yet rated
        // show it with an empty level.
        if (mOrderState == 0 || mOrderState == 4) {
            return;
        }
        layoutEvaluate.setVisibility(View.GONE);
        layoutEvaluateShow.setVisibility(View.VISIBLE);
        // 0-未评价1-差评2-中评3-好评
        int imgSm;
        String goodStr;
        if (mOrderDetail.getEvaluateLevel() == 1) {
            imgSm = R.drawable.icon_nice_color_1;
            goodStr = "差评";
        } else if (mOrderDetail.getEvaluateLevel() == 2) {
            imgSm = R.drawable.icon_nice_color_2;
            goodStr = "中评";
        } else if (mOrderDetail.getEvaluateLevel() == 3) {
            imgSm = R.drawable.icon_nice_color_3;
            goodStr = "好评";
        } else {
            // Level 0 or any unknown level gives empty text, and resource id 0 clears the icon.
            imgSm = 0;
            goodStr = "";
        }
        tvEvaluateGood.setText(goodStr);
        ivEvaluateSm.setImageResource(imgSm);
        List<ShipperEvaluateBean> evaluateList = mOrderDetail.getEvaluateNameList();
        if (evaluateList != null) {
            // A null list keeps whatever the adapter held before, which on a reload may be the
            // previous record's tags.
            mEvaluateAdapter.replaceData(evaluateList);
        }

    }

    /**
     * Sets only the collapsing title from the state code; the state description line is always
     * cleared.
     */
    private void handleType(int type) {
        String status = "";
        switch (type) {
            case 1:
                status = "待确认";
                break;
            case 2:
                status = "运输中";
                break;
            case 3:
                status = "已装货";
                break;
            case 4:
                status = "待评价";
                break;
            case 5:
                status = "取消/退款 ";
                break;
            case 6:
                status = "已送达/完成";
                break;
            default:
                status = "未知状态";
                break;
        }
        mCtlTitle.setTitle(status);
        mTvStateDes.setText("");
    }

    /**
     * 去评价
     */
    private void gotoEvaluationDriver(int evaluateLevel, int index) {
        // Both the tag and face buttons route here, and nothing happens until the detail has
        // loaded.
        if (mOrderDetail == null) {
            return;
        }
        List<ShipperEvaluateBean> evaluateList = mOrderDetail.getDefaultEvaluateNameList();
        // A list with a size other than three blocks evaluation, but a null list passes and the
        // evaluation id stays 0.
        if (evaluateList != null && evaluateList.size() != 3) {
            return;
        }
        int evaluationId = 0;
        if (index > 0 && evaluateList != null) {
            // Index is 1-based: index 3 reads the third default tag's id.
            evaluationId = evaluateList.get(index - 1).getEvaluateId();
        }
        Intent intent = new Intent();
        intent.putExtra("EvaluateLevel", evaluateLevel);
        intent.putExtra("EvaluationId", evaluationId);
        intent.putExtra("inType", 2);
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("ShipperOrderDetailBean", mOrderDetail);
        startActivity(EvaluationDriverActivity.class, intent);
    }


    private void showTransportPop() {
        // The popup gets the whole record, which is why the click case checks it for null first.
        TransportPop transportPop = new TransportPop(this, mOrderDetail);
        transportPop.showPopupWindow();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK on the agreement request code reloads; a cancelled agreement screen
        // changes nothing here.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            //协议状态改变刷新
            getMyOrderDetail();
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceived() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", mOrderId);
        // Success opens the evaluation screen with BUNDLE_BOOLEAN set to true; this screen keeps
        // its state and is not reloaded.
        addDisposable(ApiManager.getApiService().confirmReceiving(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                Intent intent = new Intent();
                intent.putExtra("inType", 2);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("ShipperOrderDetailBean", mOrderDetail);
                intent.putExtra("BUNDLE_BOOLEAN", true);
                startActivity(EvaluationDriverActivity.class, intent);
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EvaluationDriverSecuessEvent(EvaluationDriverEvent event) {
        // State 9 has no meaning in handleType or showBottomBtn. Here it makes the evaluate button
        // show the already-evaluated toast, and any later reload hides all bottom buttons and
        // shows the result panel.
        mOrderState = 9;
    }
}
