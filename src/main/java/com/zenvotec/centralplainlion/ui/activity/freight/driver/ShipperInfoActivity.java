/*
 * Shows a shipper's profile to a driver as a goods list with a profile header scrolling on top, a
 * grid of assessment labels and a phone button. The shipper id comes from the intent and drives
 * two requests made one after the other. A successful profile response fills the header, refills
 * the goods list and only then asks for the labels. The response handlers write into header views
 * and adapters created in initUI and getShopperTopView. Tapping a goods row opens its detail
 * screen, and the phone button dials the number from the last profile response.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.EvaluateInfoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderTabTitleBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AssessListActivity;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipperInfoActivity extends BaseActivity {

    @BindView(R.id.rlv_goods)
    RecyclerView mRlvGoods;
    @BindView(R.id.btn_phone)
    Button mBtnPhone;

    private ArrayList<Fragment> fragments;
    private List<OrderTabTitleBean> tabList;

    ImageView mIvHead;
    TextView mTvName;
    TextView mTvVip;
    TextView mTvNameAuthentication;
    TextView mTvCompanyAuthentication;
    TextView mTvRegister;
    TextView mTvTradeNum;
    TextView mTvAssessNum;
    TextView mTvGoodRate;
    TextView mTvBadNum;
    RecyclerView mRlvAssess;

    TextView mTvCheckMore;
    TextView mTvGoodsNum;
    TextView mTvCompanyName;
    TextView mTvCompanyAddress;

    LinearLayout mLayoutCompany;
    LinearLayout mLayoutCompanyName;
    LinearLayout mLayoutCompanyAddress;

    private GoodsAdapter mGoodsAdapter;
    private AssessLabelAdapter mAssessLabelAdapter;

    /**
     * Shipper id read from the intent, 0 when the extra is absent; sent as shipperId and as
     * personId, and passed on to the assessment list screen.
     */
    private int mShipperId;
    private int mTradeNum;
    /**
     * Backing list of the label grid, shared with mAssessLabelAdapter; holds at most nine labels
     * after each label response.
     */
    private ArrayList<EvaluateInfoBean.SecondItem> mDataList = new ArrayList<>();
    /**
     * Backing list of the goods adapter; cleared and refilled only when a profile response carries
     * a non-empty goods list.
     */
    private ArrayList<DeliverBean> mGoodsList = new ArrayList<>();
    private String mGoodRate = "";
    /**
     * Number dialled by the phone button; empty until a profile response sets it to whatever
     * getPhone returns.
     */
    private String mPhone = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shipper_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which is sent to both requests unchanged.
        mShipperId = getIntent().getIntExtra("BUNDLE_SHIPPER_ID", 0);
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        getShipperInfo();
    }

    @Override
    protected void initUI() {
        // The adapter gets mGoodsList itself, so the adapter and the response handler work on the
        // same list.
        mGoodsAdapter = new GoodsAdapter(R.layout.item_rlv_shipper_goods, mGoodsList);
        mRlvGoods.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvGoods.addItemDecoration(itemDecoration);
        mRlvGoods.setAdapter(mGoodsAdapter);
        // The profile header is an adapter header view, so it scrolls together with the goods
        // rows.
        mGoodsAdapter.addHeaderView(getShopperTopView());
    }

    @Override
    protected void setListener() {
        super.setListener();
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, in which case the tap does nothing.
                DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                if (deliverBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BUNDLE_GOODS_ID", deliverBean.getGoodsId());
                    startActivity(GoodsDetailInfoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Inflates the header layout with no parent and keeps its views in the fields that setValue
     * and the label handler later write to. It also creates the label adapter, so it must run
     * before any response handler touches mAssessLabelAdapter or the header views.
     */
    private View getShopperTopView() {
        LinearLayout topView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_shipper_info_top, null);
        mIvHead = topView.findViewById(R.id.iv_head);
        mTvName = topView.findViewById(R.id.tv_name);
        mTvVip = topView.findViewById(R.id.tv_vip);
        mTvNameAuthentication = topView.findViewById(R.id.tv_name_authentication);
        mTvCompanyAuthentication = topView.findViewById(R.id.tv_company_authentication);
        mTvRegister = topView.findViewById(R.id.tv_register);
        mTvTradeNum = topView.findViewById(R.id.tv_trade_num);
        mTvAssessNum = topView.findViewById(R.id.tv_assess_num);
        mTvGoodRate = topView.findViewById(R.id.tv_good_rate);
        mTvBadNum = topView.findViewById(R.id.tv_bad_num);
        mRlvAssess = topView.findViewById(R.id.rlv_assess);

        mTvCompanyName = topView.findViewById(R.id.tv_company_name);
        mTvCompanyAddress = topView.findViewById(R.id.tv_company_address);
        mTvCheckMore = topView.findViewById(R.id.tv_check_more);
        mTvGoodsNum = topView.findViewById(R.id.tv_goods_num);

        mLayoutCompany = topView.findViewById(R.id.layout_company);
        mLayoutCompanyName = topView.findViewById(R.id.layout_company_name);
        mLayoutCompanyAddress = topView.findViewById(R.id.layout_company_address);

        mTvCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User type 2 matches the userType sent by getDriverAssessLabelNum, so the full
                // list opened here belongs to the same person and role as the labels shown.
                Bundle bundle = new Bundle();
                /**货主id*/
                bundle.putInt("BUNDLE_PERSON_ID", mShipperId);
                /**用户类型*/
                bundle.putInt("BUNDLE_USER_TYPE", 2);
                startActivity(AssessListActivity.class, bundle);
            }
        });

        mAssessLabelAdapter = new AssessLabelAdapter(R.layout.item_rlv_assess_label, mDataList);
        // Three columns; with the nine-label cap this gives at most three rows.
        mRlvAssess.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRlvAssess.setAdapter(mAssessLabelAdapter);
        return topView;
    }

    /**
     * Only a non-null body with non-null data continues, so any other response shows nothing and
     * skips the label request. Failures only toast the message.
     */
    private void getShipperInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("shipperId", mShipperId);
        addDisposable(ApiManager.getApiService().getShipperInfo(map), new BaseObserver<BaseBean<ShipperBean>>() {
            @Override
            public void onSuccess(BaseBean<ShipperBean> bean) {
                if (bean != null && bean.data != null) {
                    ShipperBean shipperBean = bean.data;
                    setValue(shipperBean);
                    // An empty or null goods list leaves the earlier rows and count label as they
                    // were. For example, 3 goods set the count label to end in （3）.
                    if (shipperBean.getGoodsList() != null && shipperBean.getGoodsList().size() > 0) {
                        mGoodsList.clear();
                        mGoodsList.addAll(shipperBean.getGoodsList());
                        mTvGoodsNum.setText("当天货源（" + mGoodsList.size() + "）");
                        mGoodsAdapter.replaceData(mGoodsList);
                    }
                    // Chained here, so the labels are requested only after a usable profile
                    // response.
                    getDriverAssessLabelNum();
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showToast(message);
            }
        });
    }

    /**
     * Flattens the second-level items of each first-level group, in order, into mDataList,
     * stopping at nine.
     */
    private void getDriverAssessLabelNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("personId", mShipperId);
        map.put("userType", 2);
        addDisposable(ApiManager.getApiService().getDriverAssessLabelNum(map), new BaseObserver<BaseBean<EvaluateInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<EvaluateInfoBean> bean) {
                if (bean != null && bean.data != null) {
                    EvaluateInfoBean evaluateInfoBean = bean.data;
                    if (evaluateInfoBean != null) {
                        // Cleared first so a repeated response replaces the labels instead of
                        // appending; with no groups the grid ends up empty.
                        mDataList.clear();
                        if (evaluateInfoBean.getFirstList() != null && evaluateInfoBean.getFirstList().size() > 0) {
                            for (EvaluateInfoBean.FirstItem firstItem : evaluateInfoBean.getFirstList()) {
                                if (firstItem != null) {
                                    for (EvaluateInfoBean.SecondItem secondItem : firstItem.getSecondList()) {
                                        // The check comes before the add. When a tenth item comes
                                        // up, the nine collected labels are shown and the whole
                                        // callback returns, skipping any remaining groups.
                                        if (mDataList.size() == 9) {
                                            mAssessLabelAdapter.replaceData(mDataList);
                                            return;
                                        }
                                        mDataList.add(secondItem);
                                    }
                                }
                            }
                        }
                        // show the labels also when fewer than the limit were collected
                        mAssessLabelAdapter.replaceData(mDataList);
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showToast(message);
            }
        });
    }

    /**
     * Copies the profile into the header views. The VIP, name and company badges are only switched
     * to visible for a value of 1; any other value leaves them as the layout set them. Company
     * name and address are filled in whether or not the company block is shown.
     */
    private void setValue(ShipperBean bean) {
        mGoodRate = bean.getGoodRate();
        mPhone = bean.getPhone();
        mTvName.setText(bean.getShipperName());
        if (bean.getVip() == 1) {
            mTvVip.setVisibility(View.VISIBLE);
        }
        if (bean.getNameAuthentication() == 1) {
            mTvNameAuthentication.setVisibility(View.VISIBLE);
        }
        if (bean.getCompanyAuthentication() == 1) {
            mLayoutCompany.setVisibility(View.VISIBLE);
            mTvCompanyAuthentication.setVisibility(View.VISIBLE);
        }
        mTvCompanyName.setText(bean.getCompanyName());
        mTvCompanyAddress.setText(bean.getCompanyAddress());
        // The avatar is cropped to a circle, and the default person icon shows while loading and
        // on error.
        Glide.with(this).load(bean.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.icon_person_default)
                        .placeholder(R.drawable.icon_person_default)).into(mIvHead);
        // The register time is shown as received, with the register suffix appended.
        mTvRegister.setText(bean.getRegisterTime() + "注册");
        /**历史交易*/
        mTvTradeNum.setText(bean.getTradeNum() + "");
        /**评价数*/
        mTvAssessNum.setText(bean.getAssessNum() + "");
        /**好评率*/
        mTvGoodRate.setText(bean.getGoodRate() != null ? bean.getGoodRate() : "0.0%");
        /**差评数*/
        mTvBadNum.setText(bean.getBadAssessNum() + "");

    }

    /**
     * Reached through the binding class. The switch handles only the phone button and passes the
     * last stored number, which is empty before any profile response.
     */
    @OnClick(R.id.btn_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone:
                callPhone(mPhone);
                break;
            default:
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "货主简介";
    }

    /**
     * Renders one goods row: a spec summary, the friendly posted time, an origin text and a
     * destination text.
     */
    class GoodsAdapter extends BaseQuickAdapter<DeliverBean, BaseViewHolder> {

        GoodsAdapter(int layoutResId, @Nullable List<DeliverBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliverBean item) {
            // Parts are joined with spaces. For example, weights 5 and 10 with volumes 20 and 30
            // give a summary ending in "5~10吨 20~30方". Null values appear as the text null.
            helper.setText(R.id.tv_goods_info, item.getCarLength() + " " + item.getCarType()
                    + " " + item.getGoodsWeightStart() + "~" + item.getGoodsWeightEnd() + "吨"
                    + " " + item.getGoodsVolumeStart() + "~" + item.getGoodsVolumeEnd() + "方")
                    .setText(R.id.tv_time, TimeUtils.getFriendlyTime(item.getTime()));
            // The origin is city plus area of the first loading point. Empty parts are skipped,
            // and tv_start is blank when the load list has none.
            String start = "";
            if (item.getLoad() != null && item.getLoad().size() > 0) {
                if (item.getLoad().get(0) != null) {
                    if (!TextUtils.isEmpty(item.getLoad().get(0).getCity())) {
                        start += item.getLoad().get(0).getCity();
                    }
                    if (!TextUtils.isEmpty(item.getLoad().get(0).getArea())) {
                        start += item.getLoad().get(0).getArea();
                    }
                }
            }
            helper.setText(R.id.tv_start, start);

            String end = "";
            // With more than one unloading point the second entry (index 1) is used, otherwise the
            // first. For example, three unload points show the one at index 1. tv_end is blank
            // when the list has none.
            if (item.getUnload() != null && item.getUnload().size() > 0) {
                if (item.getUnload().size() > 1) {
                    if (item.getUnload().get(1) != null) {
                        if (!TextUtils.isEmpty(item.getUnload().get(1).getCity())) {
                            end += item.getUnload().get(1).getCity();
                        }
                        if (!TextUtils.isEmpty(item.getUnload().get(1).getArea())) {
                            end += item.getUnload().get(1).getArea();
                        }
                    }

                } else {
                    if (item.getUnload().get(0) != null) {
                        if (!TextUtils.isEmpty(item.getUnload().get(0).getCity())) {
                            end += item.getUnload().get(0).getCity();
                        }
                        if (!TextUtils.isEmpty(item.getUnload().get(0).getArea())) {
                            end += item.getUnload().get(0).getArea();
                        }
                    }
                }
            }
            helper.setText(R.id.tv_end, end);
        }
    }

    /**
     * Each label shows its name, a space and its count, for example a name followed by " 4".
     */
    class AssessLabelAdapter extends BaseQuickAdapter<EvaluateInfoBean.SecondItem, BaseViewHolder> {

        AssessLabelAdapter(int layoutResId, @Nullable List<EvaluateInfoBean.SecondItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateInfoBean.SecondItem item) {
            helper.setText(R.id.tv_name, item.getSecondName() + " " + item.getAssessNum());
        }
    }

    /**
     * Asks for CALL_PHONE through the permission helper. When granted, it opens the dialer with
     * "tel:" plus the number. When denied, it toasts a message, and if the denial is permanent it
     * also opens the app's permission settings.
     */
    public void callPhone(final String phoneNum) {
        XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // never marks a permanent denial, where asking again cannot show the prompt, so
                // the user is sent to settings.
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.gotoPermissionSettings(ShipperInfoActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }
}
