/*
 * Shows one freight order to the driver: the order id and state come from the launching intent,
 * the collapsing title is set from that state, and the order is then fetched and spread over the
 * address rows, goods line, money, shipper contact, agreement status, evaluation sections and
 * bottom buttons. mOrderDetail stays null until the first fetch succeeds, and most click handlers
 * do nothing before then. mOrderState is read only from the intent and is never updated from the
 * fetched order, so every state-based choice uses the caller's value. Both agreement screens are
 * started for a result, and a RESULT_OK reloads the order. Confirming loading calls the API, posts
 * an event and starts LocationService for the order.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperEvaluateBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.service.freight.driver.LocationService;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoEditActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoSignedActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.CheckPositionMapActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.EvaluationDriverActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperComplaintActivity;
import com.zenvotec.centralplainlion.ui.adapter.freight.shipper.ShipperEvaluateAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.TransportPop;
import com.zenvotec.centralplainlion.util.AppBarStateChangeListener;
import com.zenvotec.centralplainlion.util.StatusBarUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Driver-side order detail screen; its layout, initUI, setListener and initData are reached
 * through BaseActivity's hooks, and the views are bound by ButterKnife from the ids below.
 */
public class DriverOrderDetailActivity extends BaseActivity {
    private static final String TAG = "DriverOrderDetailActivity";
    /**
     * Shared by both agreement launches, so onActivityResult can tell that an agreement screen
     * returned and reload the order.
     */
    private static final int REQUEST_CODE=100;
    @BindView(R.id.tlTitle)
    Toolbar mTlTitle;
    @BindView(R.id.ctlTitle)
    CollapsingToolbarLayout mCtlTitle;
    @BindView(R.id.ablTitle)
    AppBarLayout mAblTitle;
    @BindView(R.id.textView5)
    TextView mTextView5;
    @BindView(R.id.tv_item_type)
    TextView mTvItemType;
    @BindView(R.id.tv_item_detail)
    TextView mTvItemDetail;
    @BindView(R.id.tv_trans_line)
    TextView mTvTransLine;
    @BindView(R.id.tv_img)
    TextView mTvImg;
    @BindView(R.id.textView9)
    TextView mTextView9;
    @BindView(R.id.textView10)
    TextView mTextView10;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    @BindView(R.id.tv_carNum)
    TextView mTvCarNum;
    @BindView(R.id.tv_evaluate_title)
    TextView mTvEvaluateTitle;
    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;
    @BindView(R.id.btn_sm1)
    Button btnSm1;
    @BindView(R.id.btn_sm2)
    Button btnSm2;
    @BindView(R.id.btn_sm3)
    Button btnSm3;
    @BindView(R.id.tv_evaluate_show_title)
    TextView mTvEvaluateShowTitle;
    @BindView(R.id.layout_evaluate_show)
    LinearLayout layoutEvaluateShow;
    @BindView(R.id.iv_evaluate_sm)
    ImageView ivEvaluateSm;
    @BindView(R.id.tv_evaluate_good)
    TextView tvEvaluateGood;
    @BindView(R.id.rlv_showEvaluate)//好评显示
    RecyclerView mRlvShowEvaluate;
    @BindView(R.id.tv_evaluate1)
    TextView tvEvaluate1;
    @BindView(R.id.tv_evaluate2)
    TextView tvEvaluate2;
    @BindView(R.id.tv_evaluate3)
    TextView tvEvaluate3;
    @BindView(R.id.layout_img)
    RelativeLayout mLayoutImg;
    @BindView(R.id.layout_agreement)
    RelativeLayout mLayoutAgreement;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_sign_agreement)
    Button btnSignAgreement;
    @BindView(R.id.btn_pay_freight)
    Button btnPayFreight;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.llBottomContainer)
    LinearLayout mRlBottomContainer;


    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_num_copy)
    TextView mTvOrderNumCopy;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_item_weight)
    TextView mTvItemWeight;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.order_no_type_tv)
    TextView orderNoTypeTv;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCdlContent;
    @BindView(R.id.tv_agreement_state)
    TextView mTvAgreementState;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_payMoney)
    TextView tvPayMoney;
    @BindView(R.id.btn_confirm_loaded)
    Button mBtnConfirmLoaded;


    @BindView(R.id.tv_stateDes)
    TextView mTvStateDes;

    @BindView(R.id.layout_loadLayout1)
    RelativeLayout mLoadLayout1;
    @BindView(R.id.tv_load_detaill)
    TextView tvLoadDetailAddress;
    @BindView(R.id.tv_load_city1)
    TextView tvLoadCity;
    @BindView(R.id.tv_load_icon1)
    TextView mTvLoadIcon1;
    @BindView(R.id.layout_loadLayout2)
    RelativeLayout mLoadLayout2;
    @BindView(R.id.tv_load_detail2)
    TextView tvLoadDetailAddress2;
    @BindView(R.id.tv_load_city2)
    TextView tvLoadCity2;
    @BindView(R.id.tv_load_icon2)
    TextView mTvLoadIcon2;
    @BindView(R.id.layout_unloadLayout1)
    RelativeLayout mUnLoadLayout1;

    @BindView(R.id.tv_unload_detail1)
    TextView tvUnloadDetail;
    @BindView(R.id.tv_unload_city1)
    TextView tvUnLoadCity;
    @BindView(R.id.tv_unload_icon1)
    TextView mTvUnloadicon1;
    @BindView(R.id.layout_unloadLayout2)
    RelativeLayout mUnloadLayout2;
    @BindView(R.id.tv_unload_detai2)
    TextView tvUnloadDetail2;

    @BindView(R.id.tv_unload_city2)
    TextView tvUnLoadCity2;
    @BindView(R.id.tv_unload_icon2)
    TextView mTvUnloadicon2;

    TextView mTvLoad;
    TextView mTvShowImg;

    /**
     * The adapter keeps mEvaluateList as its backing list; showEvalueateResult later swaps in the
     * tags from the server.
     */
    private ShipperEvaluateAdapter mEvaluateAdapter;
    private List<ShipperEvaluateBean> mEvaluateList;
    /**
     * Null until getMyOrderDetail succeeds, and replaced on each reload; it is also the object
     * passed on to the agreement, complaint, evaluation and transport screens.
     */
    private ShipperOrderDetailBean mOrderDetail;

    /**
     * Taken from the "OrderType" extra and defaulting to 0; the title, deposit text, order time
     * label, evaluation sections and buttons all branch on it.
     */
    private int mOrderState;
    /**
     * Taken from the "OrderId" extra and defaulting to 0; it is sent to the API and to most
     * screens started from here.
     */
    private int mOrderId;

    private int mUserId;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_orderdetail;
    }

    @Override
    protected void initUI() {
        // The toolbar becomes the action bar so that onCreateOptionsMenu can inflate the complaint
        // item into it.
        setSupportActionBar(mTlTitle);
        // The title is centered when collapsed and start-aligned when expanded, each with its own
        // text style.
        mCtlTitle.setCollapsedTitleGravity(Gravity.CENTER);
        mCtlTitle.setExpandedTitleGravity(Gravity.START);
        mCtlTitle.setCollapsedTitleTextAppearance(R.style.toolbarCollapsedTitle);
        mCtlTitle.setExpandedTitleTextAppearance(R.style.toolbarExpandedTitle);
    }

    @Override
    protected void setListener() {
        mTlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the fully expanded and fully collapsed states change the status bar color; while
        // the bar is between the two, the last color stays.
        mAblTitle.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                   StatusBarUtils.setWindowStatusBarColor(DriverOrderDetailActivity.this, R.color.md_blue_grey_800);
                } else if (state == State.COLLAPSED) {
                    StatusBarUtils.setWindowStatusBarColor(DriverOrderDetailActivity.this, R.color.base_color);

                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which is still sent as the orderId in the request.
        mOrderId = getIntent().getIntExtra("OrderId",0);
        mOrderState=getIntent().getIntExtra("OrderType",0);
        // The title depends only on the intent state, so it is set before the request. The adapter
        // is built before the fetch is issued, so showEvalueateResult, reached from the response,
        // always finds it.
        handleType(mOrderState);
        initEvalueateAdapter();
        getMyOrderDetail();
    }


    /**
     * One handler for every clickable view, dispatched by view id; branches that need the fetched
     * order stop while mOrderDetail is null.
     */
    @OnClick({R.id.layout_person_info, R.id.transport_layout, R.id.iv_call_phone,R.id.tv_order_num_copy,
            R.id.tv_evaluate1, R.id.tv_evaluate2, R.id.tv_evaluate3, R.id.btn_sm1, R.id.btn_sm2, R.id.btn_sm3,R.id.tv_trans_line,
            R.id.tv_item_detail,R.id.layout_agreement, R.id.btn_pay_freight, R.id.btn_sign_agreement,R.id.btn_cancel_order,R.id.btn_evaluate,R.id.btn_confirm_loaded
    ,R.id.layout_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_num_copy:
                if (mOrderDetail == null) {
                    break;
                }
                // Puts the order number on the clipboard as plain text and then shows a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("Label", mOrderDetail.getOrderNo());
                //添加ClipData对象到剪切板中
                cm.setPrimaryClip(clipData);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.layout_person_info: //货主信息
                if (mOrderDetail != null) {
                    Bundle carInfoBundle = new Bundle();
                    carInfoBundle.putInt("BUNDLE_SHIPPER_ID", mOrderDetail.getShipperId());
                    // Opens the shipper's profile using the shipper id from the fetched order.
                    startActivity(ShipperInfoActivity.class, carInfoBundle);
                }
                break;

            case R.id.transport_layout: //运输界面
                if (mOrderDetail != null) {
                    Bundle positionBundle = new Bundle();
                    // The map screen gets the driver phone and order id read from the fetched
                    // order, not mOrderId from the intent.
                    positionBundle.putString("BUNDLE_DRIVER_PHONE", mOrderDetail.getDriverPhone());
                    positionBundle.putInt("BUNDLE_ORDER_ID", mOrderDetail.getOrderId());
                    startActivity(CheckPositionMapActivity.class, positionBundle);
                }
                break;
            case R.id.tv_trans_line:
                if(mOrderState==2||mOrderState==3){
                }

                break;

            case R.id.iv_call_phone:
                if (mOrderDetail == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the shipper's number filled in and does not
                // place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+ mOrderDetail.getShipperPhone()));
                startActivity(intent);
                break;

            case R.id.layout_img://图片记录
                // Uses mOrderId from the intent, so the image records screen opens even before the
                // order has loaded.
                Intent imgIntent=new Intent(this, OrderDetailCheckImageActivity.class);
                imgIntent.putExtra("orderID",mOrderId);
                startActivity(imgIntent);
                break;

            case R.id.layout_agreement:
                if (mOrderDetail == null) {
                    break;
                }
                Bundle agreementBundle = new Bundle();
                // User type 2 marks the driver side, the same value sent as applyRole in the fetch
                // and as UserType in a complaint.
                agreementBundle.putInt("BUNDLE_USER_TYPE", 2);
                agreementBundle.putInt("BUNDLE_ORDER_ID", mOrderId);
                // A shipper sign value of 1 or 2 opens the read-only signed view. Any other value
                // opens the edit screen, which also gets the full order. Both are started for a
                // result so that returning reloads the order.
                if (mOrderDetail.getShipperSign() == 1 || mOrderDetail.getShipperSign() == 2) {
                    startActivityForResult(AgreementInfoSignedActivity.class, agreementBundle,REQUEST_CODE);
                } else {
                    agreementBundle.putSerializable("BUNDLE_ORDER_DETAIL", mOrderDetail);
                    startActivityForResult(AgreementInfoEditActivity.class, agreementBundle,REQUEST_CODE);
                }
                break;

            case R.id.btn_cancel_order:
                ToastUtil.showToast("取消订单");
                break;
            case R.id.btn_sign_agreement:
                if (mOrderDetail == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_USER_TYPE", 2);
                bundle.putInt("BUNDLE_ORDER_ID", mOrderId);
                // Same choice as the agreement row above, so the button and the row always open
                // the same screen.
                if (mOrderDetail.getShipperSign() == 1 || mOrderDetail.getShipperSign() == 2) {
                    startActivityForResult(AgreementInfoSignedActivity.class, bundle,REQUEST_CODE);
                } else {
                    bundle.putSerializable("BUNDLE_ORDER_DETAIL", mOrderDetail);

                    startActivityForResult(AgreementInfoEditActivity.class, bundle,REQUEST_CODE);
                }

                break;
            case R.id.btn_pay_freight:
                if (mOrderDetail == null) {
                    break;
                }
                // The deposit amount is passed as a float together with the order id to the
                // payment screen.
                float frontMoney = mOrderDetail.getFrontMoney();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("BUNDLE_ORDER_ID", mOrderId);
                bundle1.putFloat("BUNDLE_MONEY", frontMoney);
                startActivity(PayDepositOrderActivity.class, bundle1);
                break;
            case R.id.btn_evaluate:
                // Opens evaluation with inType 1 and the order, without the EvaluateLevel and
                // EvaluationId extras that gotoEvaluationDriver adds.
                Intent intent1 = new Intent(this, EvaluationDriverActivity.class);
                intent1.putExtra("inType",1);
                intent1.putExtra("orderId",mOrderId);
                intent1.putExtra("ShipperOrderDetailBean",mOrderDetail);
                startActivity(intent1);
                break;
            case R.id.tv_evaluate1:
                // Tapping a default tag sets the level to the tag's position and preselects that
                // tag; for example, the second tag gives level 2 with the id of list entry 1.
                gotoEvaluationDriver(1, 1);
                break;
            case R.id.tv_evaluate2:
                gotoEvaluationDriver(2, 2);
                break;
            case R.id.tv_evaluate3:
                gotoEvaluationDriver(3, 3);

                break;
            case R.id.btn_sm1:
                // Level buttons pass index 0, so no tag is preselected and EvaluationId stays 0.
                gotoEvaluationDriver(1, 0);
                break;
            case R.id.btn_sm2:
                gotoEvaluationDriver(2, 0);
                break;
            case R.id.btn_sm3:
                gotoEvaluationDriver(3, 0);
                break;
            case R.id.btn_confirm_loaded:

                // Uses the intent's order id; on success the button hides, but mOrderState and the
                // title keep their old values until the screen is opened again.
                confirmLoaded(mOrderId);
                break;
            case R.id.tv_item_detail:
                if (mOrderDetail == null) {
                    break;
                }
                // The popup gets the whole fetched order; the null check above keeps it from
                // opening before the fetch.
                showTransportPop();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The complaint item uses an action view, so its click is taken by a listener on that view
        // rather than through onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_toorbar_order, menu);
        MenuItem item = menu.findItem(R.id.action_complain);     //投诉
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOrderDetail == null) {
                    return;
                }
                Intent intent = new Intent();
                // Passes the order id, the intent state, the fetched order and user type 2 to the
                // complaint screen.
                intent.putExtra("OrderId", mOrderId);
                intent.putExtra("OrderType", mOrderState);
                intent.putExtra("OrderDetail", mOrderDetail);
                intent.putExtra("UserType", 2);
                startActivity(ShipperComplaintActivity.class, intent);

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads this order for the current user in the driver role (applyRole 2). The response holds a
     * list, and only its first element is used. A null or empty list leaves mOrderDetail and the
     * screen as they were. Both callbacks call showComplete to end the loading view started here.
     */
    private void getMyOrderDetail() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", mOrderId);
        params.put("applyRole", 2);
        addDisposable(ApiManager.getApiService().getMyOrderDetail(params), new
                BaseObserver<BaseBean<ArrayList<ShipperOrderDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<ShipperOrderDetailBean>> bean) {
                        showComplete();
                        if (null != bean.data) {
                            List<ShipperOrderDetailBean> list = bean.data;
                            if (list.size() > 0) {
                                mOrderDetail = list.get(0);
                                // Every field below is filled again on each call, so a reload
                                // after an agreement change overwrites all earlier values.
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
     * Needs mOrderDetail to be non-null; it is called only after the fetch has set it.
     */
    private void showOrderDetail() {
        List<PositionBean> loadList = mOrderDetail.getLoad();
        if (null != loadList && loadList.size() > 0) {
            PositionBean position = loadList.get(0);
            // With two or more load points, the first fills the first row and the last fills the
            // second row. With exactly one, the second row is hidden,
            // and the first row shows the address plus the load date and time range. Points
            // between the first and last are never shown.
            if (loadList.size() > 1) {
                tvLoadDetailAddress.setText(position.getDetailAddress());
                tvLoadCity.setText(position.getCity() + " " + position.getArea() + " " + mOrderDetail.getLoadDate() + " " + mOrderDetail.getLoadTimeRange());
                mLoadLayout2.setVisibility(View.VISIBLE);
                PositionBean position1 = loadList.get(loadList.size() - 1);
                tvLoadDetailAddress2.setText(position1.getDetailAddress());
                String loadAddress2 = position1.getCity() + " " + position1.getArea();
                tvLoadCity2.setText(loadAddress2);
            } else {
                mLoadLayout2.setVisibility(View.GONE);
                String detailAddress = position.getDetailAddress();
                tvLoadDetailAddress.setText(detailAddress);
                String loadAddress = position.getCity() + " " + position.getArea() + " " + mOrderDetail.getLoadDate() + " " + mOrderDetail.getLoadTimeRange();
                tvLoadCity.setText(loadAddress);
            }

        }
        // Unload points are laid out like load points but reversed: the date and time range go on
        // the last row instead of the first.
        List<PositionBean> unLoadList = mOrderDetail.getUnload();
        if (null != unLoadList && unLoadList.size() > 0) {
            PositionBean position = unLoadList.get(0);
            String unloadAddress1 = position.getCity() + " " + position.getArea();

            // With two or more points, the first fills row one with city and area and the last
            // fills row two with the unload date and time range; for [A, B, C], row one shows A
            // and row two C. With one point, row one is hidden and the point goes into row two
            // without a date.
            if (unLoadList.size() > 1) {
                mUnLoadLayout1.setVisibility(View.VISIBLE);
                tvUnloadDetail.setText(position.getDetailAddress());
                tvUnLoadCity.setText(unloadAddress1);
                PositionBean postion1 = unLoadList.get(unLoadList.size() - 1);
                tvUnloadDetail2.setText(postion1.getDetailAddress());
                String unloadAddress = postion1.getCity() + " " + postion1.getArea() + " " + mOrderDetail.getUnloadDate() + " " + mOrderDetail.getUnloadTimeRange();
                tvUnLoadCity2.setText(unloadAddress);
            } else {
                mUnLoadLayout1.setVisibility(View.GONE);
                tvUnloadDetail2.setText(position.getDetailAddress());
                tvUnLoadCity2.setText(unloadAddress1);
            }
        }
        mTvItemType.setText(mOrderDetail.getGoodsName());
        // Joins the weight range, the volume range and the load pattern into one line. A range is
        // left out when either bound is 0 or below, and an unknown load type adds nothing, so the
        // line can be empty.
        String weightStr="";
        if(mOrderDetail.getGoodsWeightStart()>0&&mOrderDetail.getGoodsWeightEnd()>0){
            weightStr=mOrderDetail.getGoodsWeightStart()+"-"+mOrderDetail.getGoodsWeightEnd()+" 吨  ";
        }
        if(mOrderDetail.getGoodsVolumStart()>0&&mOrderDetail.getGoodsVolumEnd()>0){
            weightStr+=mOrderDetail.getGoodsVolumStart()+"-"+mOrderDetail.getGoodsVolumEnd()+"方"+"  ";
        }
        String loadType=getLoadType(mOrderDetail.getLoadType());
        if(!TextUtils.isEmpty(loadType)){
            weightStr+=loadType;
        }
        mTvItemWeight.setText(weightStr);

        // The text is "全程", then the distance, then "公里". The span runs from index 2 to length
        // minus 2, so only the number is colored. If the distance prints as 120, the text has 7
        // chars and chars 2 to 4 ("120") turn orange.
        String mileage="全程"+String.valueOf(mOrderDetail.getDistance())+"公里";
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(mileage);
        ForegroundColorSpan  span =new ForegroundColorSpan(Color.parseColor("#FF6933"));
        spannableStringBuilder.setSpan(span,2,mileage.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDistance.setText(spannableStringBuilder);

        String freight="总金额  ¥"+String.valueOf(mOrderDetail.getTotalFreight());
        tvTotalMoney.setText(freight);
        String payMoney="已支付  ¥"+String.valueOf(mOrderDetail.getPayMoney());
        tvPayMoney.setText(payMoney);

        // States 3, 4 and 6 get the "(已到货主账号)" suffix; every other state, 0 included, gets
        // "(平台监管账户中)".
        if(mOrderState==3 ||mOrderState==4||mOrderState==6){
            mTvDeposit.setText("定金  ¥" +String.valueOf(mOrderDetail.getFrontMoney())+"(已到货主账号)");
        }else {
            mTvDeposit.setText("定金  ¥" +String.valueOf(mOrderDetail.getFrontMoney())+"(平台监管账户中)");
        }
        String shipperName=mOrderDetail.getShipperName();
        mTvName.setText(shipperName);
        ImageLoader.LoadImageWithDefalt(this, mOrderDetail.getShipperImageUrl(), mIvHead);
        // This view shows the shipper's phone number, the same number the call icon dials.
        mTvCarNum.setText(mOrderDetail.getShipperPhone());//电话

        mTvOrderNum.setText(mOrderDetail.getOrderNo()+" |");
        // Only state 5 changes the label and shows the cancel time instead of the order time.
        if(mOrderState==5){
            orderNoTypeTv.setText("取消时间:");
            mTvOrderTime.setText(mOrderDetail.getCancelOrdertTime());
        }else {
            mTvOrderTime.setText(mOrderDetail.getOrderTime());
        }
        // Both evaluation blocks are hidden first, then the two methods below decide. State 4
        // shows the default tags, states 1 to 3 and 5 to 6 show the result, and state 0 leaves
        // both hidden.
        layoutEvaluate.setVisibility(View.GONE);
        layoutEvaluateShow.setVisibility(View.GONE);
        showDefaultEvaluate();
        showEvalueateResult();
        showBottomBtn();
        // Reads the pair (shipper sign, driver sign): (2,2), (2,1) and (1,2) each get their own
        // text, and any other pair, such as (0,0), gets the prompt to sign.
        if(mOrderDetail.getShipperSign()==2&&mOrderDetail.getDriverSign()==2){
            mTvAgreementState.setText("双方已确认");

        }else if(mOrderDetail.getShipperSign()==2&&mOrderDetail.getDriverSign()==1){
            mTvAgreementState.setText("待确认");

        }else if(mOrderDetail.getShipperSign()==1&&mOrderDetail.getDriverSign()==2){
            mTvAgreementState.setText("等待对方确认");

        }else{
            mTvAgreementState.setText("签订协议，纠纷有保障");

        }
        // The confirm-loaded button is shown only in state 2.
        if(mOrderState==2){
            mBtnConfirmLoaded.setVisibility(View.VISIBLE);
        }else {
            mBtnConfirmLoaded.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field of the same name. States 1 to 6 each get a title, and any
     * other value, such as 0 from a missing extra, gets the default text. The state description is
     * always cleared.
     */
    private void handleType(int mOrderState) {
        String title="";
        switch (mOrderState) {
            case 1:
                title="待确认";
                break;

            case 2:
                title="运输中";

                break;

            case 3:
                title="已装货";

                break;

            case 4:
                title="待评价";

                break;

            case 5:
                title="取消/退款 ";

                break;
            case 6:
                title="已送达/完成";
                break;

            default:
                title="未知状态";
                break;
        }

        mCtlTitle.setTitle(title);

        mTvStateDes.setText("");

    }

    /**
     * Sets the bottom buttons from the intent state. The cancel button is hidden in states 1 to 4,
     * and in states 5 and 6 the whole container is hidden. States 0 and above 6 match no branch,
     * so the layout's own visibility stays.
     */
    private void showBottomBtn() {
        //待确认状态
        if (mOrderState == 1) {
            btnCancelOrder.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
            //有定金且未支付
            if (mOrderDetail.getFrontMoney() > 0&&mOrderDetail.getPayState()==0) {
                btnPayFreight.setVisibility(View.VISIBLE);
            } else {
                btnPayFreight.setVisibility(View.GONE);
            }
            //双方是否确认
            if (mOrderDetail.getDriverSign() == 2 && mOrderDetail.getShipperSign() == 2) {
                btnSignAgreement.setVisibility(View.GONE);
            } else {
                btnSignAgreement.setVisibility(View.VISIBLE);
            }
        } else if (mOrderState == 2) {
            btnCancelOrder.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
        } else if (mOrderState == 3) {
            btnCancelOrder.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
        } else if (mOrderState == 4) {
            btnCancelOrder.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
            btnPayFreight.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.VISIBLE);
        } else if (mOrderState == 5 || mOrderState == 6) {
            // Hiding the container hides every button inside it, the confirm-loaded button
            // included if it sits there.
            mRlBottomContainer.setVisibility(View.GONE);
            btnSignAgreement.setVisibility(View.GONE);
        }
    }



    /**
     * 显示默认评价标签
     */
    private void showDefaultEvaluate() {
        // Default tags are offered only in state 4, and showEvalueateResult skips that state, so
        // the two blocks never show together.
        if (mOrderState != 4) {
            return;
        }
        layoutEvaluate.setVisibility(View.VISIBLE);
        layoutEvaluateShow.setVisibility(View.GONE);
        List<ShipperEvaluateBean> defaultEvaluateList = mOrderDetail.getDefaultEvaluateNameList();
        // Any count other than exactly three leaves the block visible with the layout's own tag
        // texts, because the three views map one-to-one to list positions.
        if (defaultEvaluateList == null || defaultEvaluateList.size() != 3) {
            return;
        }
        tvEvaluate1.setText(defaultEvaluateList.get(0).getEvaluateName());
        tvEvaluate2.setText(defaultEvaluateList.get(1).getEvaluateName());
        tvEvaluate3.setText(defaultEvaluateList.get(2).getEvaluateName());
    }

    /**
     * 显示司机评价结果
     */
    private void showEvalueateResult() {
        // States 0 and 4 show no result; every other state shows it, even when the order has no
        // evaluation yet.
        if (mOrderState == 0 || mOrderState == 4) {
            return;
        }
        layoutEvaluate.setVisibility(View.GONE);
        layoutEvaluateShow.setVisibility(View.VISIBLE);
        // Levels 1, 2 and 3 choose the icon and the label; any other level leaves an empty title
        // and resource id 0.
        int level = mOrderDetail.getEvaluateLevel();
        String title = "";
        int resId = 0;
        if (level == 1) {
            resId = R.drawable.icon_nice_color_1;
            title = "差评";
        } else if (level == 2) {
            resId = R.drawable.icon_nice_color_2;
            title = "中评";
        } else if (level == 3) {
            resId = R.drawable.icon_nice_color_3;
            title = "好评";
        }

        tvEvaluateGood.setText(title);
        ivEvaluateSm.setImageResource(resId);
        List<ShipperEvaluateBean> evaluateList = mOrderDetail.getEvaluateNameList();
        // A null tag list keeps whatever tags the adapter already held from an earlier load.
        if (evaluateList != null) {
            mEvaluateAdapter.replaceData(evaluateList);
        }
    }

    /**
     * 加载货主现有标签
     */
    private void initEvalueateAdapter() {
        mEvaluateList = new ArrayList<>();
        mEvaluateAdapter = new ShipperEvaluateAdapter(this, R.layout.item_rlv_evaluate, mEvaluateList);
        // Tags flow in rows and wrap. Vertical scrolling is off, so the list does not scroll on
        // its own inside the page's scrolling content.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvShowEvaluate.setLayoutManager(layoutManager);
        mRlvShowEvaluate.setAdapter(mEvaluateAdapter);
    }

    /**
     * 跳转到评价界面
     *
     * @param level 评价等级
     * @param index 默认标签序号，0 表示不选标签
     */
    private void gotoEvaluationDriver(int level, int index) {
        // A null tag list is allowed and sends EvaluationId 0, but a non-null list of any size
        // other than three stops the jump, matching the check in showDefaultEvaluate.
        if (mOrderDetail == null) {
            return;
        }
        List<ShipperEvaluateBean> list = mOrderDetail.getDefaultEvaluateNameList();
        if (list != null && list.size() != 3) {
            return;
        }
        int evaluationId = 0;
        // Index is 1-based over the three default tags, so index 3 reads list entry 2; index 0
        // keeps the id at 0.
        if (index > 0 && list != null) {
            evaluationId = list.get(index - 1).getEvaluateId();
        }
        Intent intent = new Intent();
        intent.putExtra("EvaluateLevel", level);
        intent.putExtra("EvaluationId", evaluationId);
        intent.putExtra("inType", 1);
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("ShipperOrderDetailBean", mOrderDetail);
        startActivity(EvaluationDriverActivity.class, intent);
    }

    private void showTransportPop(){
        TransportPop popWindow = new TransportPop(this,mOrderDetail);
        popWindow.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both agreement screens use REQUEST_CODE; only a RESULT_OK return fetches the order
        // again, which redraws the agreement state and buttons.
        if(resultCode==RESULT_OK&&requestCode==REQUEST_CODE){         //协议确认完成刷新
            getMyOrderDetail();
        }
    }

    /**
     * Tells the server that the goods are loaded for this order, with the current user's uid.
     */
    private void confirmLoaded(int orderId){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", orderId);
        addDisposable(ApiManager.getApiService().confirmLoaded(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                showToast("确认装货成功！");
                // After success the button is hidden at once so that loading cannot be confirmed
                // twice from this screen, and a PaySuccessFinishEvent is posted on the default
                // EventBus.
                mBtnConfirmLoaded.setVisibility(View.GONE);
                EventBus.getDefault().post(new PaySuccessFinishEvent());
                // The order is in transport now: its positions are reported from here on.
                startService(new Intent(DriverOrderDetailActivity.this, LocationService.class).putExtra("BUNDLE_ORDER_ID", orderId));

            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure the button stays visible, so the driver can try again.
                showComplete();
                showToast(msg);
            }
        });
    }


    /**
     * Maps load types 1 to 4 to the four load and unload patterns; any other value returns an
     * empty string, which showOrderDetail leaves out of the goods line.
     */
    private String getLoadType(int loadType){
        String loadStr="";
        switch (loadType){
            case 1:
                loadStr="一装一卸";
                break;
            case 2:
                loadStr="一装两卸";
                break;
            case 3:
                loadStr="两装一卸";
                break;
            case 4:
                loadStr="两装两卸";
                break;
            default:
                break;
        }
        return loadStr;

    }


}
