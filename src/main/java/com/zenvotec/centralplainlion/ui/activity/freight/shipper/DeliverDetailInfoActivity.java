/*
 * Shows the details of one shipper goods listing fetched by id, and lets the user delete it, pin
 * it, edit it, choose a driver, share it to WeChat or open AMap driving navigation between its
 * load and unload points. initData reads the id from the intent and starts the detail request; on
 * success the result is kept in mDeliverBean and setValue fills the views. Sharing, navigation and
 * editing all read mDeliverBean, so they depend on that request having succeeded first. Two
 * EventBus subscribers close the screen after a type-1 goods refresh and, through the mShareState
 * flag, turn a successful WeChat share started here into an energy-bean reward request.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshGoodsEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发货详情
 */
public class DeliverDetailInfoActivity extends BaseActivity {
    @BindView(R.id.tv_check_map) TextView mTvCheckMap;
    @BindView(R.id.tv_start) TextView mTvStart;
    @BindView(R.id.tv_end) TextView mTvEnd;
    @BindView(R.id.tv_distance) TextView mTvDistance;
    @BindView(R.id.btn_delete) Button mBtnDelete;
    @BindView(R.id.btn_top) Button mBtnTop;
    @BindView(R.id.btn_edit) Button mBtnEdit;
    @BindView(R.id.btn_driver) Button mBtnDriver;
    @BindView(R.id.tv_car_info) TextView mTvCarInfo;
    @BindView(R.id.tv_goods_info) TextView mTvGoodsInfo;
    @BindView(R.id.tv_service_require) TextView mTvServiceRequire;
    @BindView(R.id.tv_load_type) TextView mTvLoadType;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_load) TextView mTvLoad;
    @BindView(R.id.tv_unload) TextView mTvUnload;
    @BindView(R.id.tv_load2) TextView mTvLoad2;
    @BindView(R.id.tv_unload2) TextView mTvUnload2;
    /**
     * setValue only switches these second load and unload rows to visible when the matching list
     * has more than one entry; it never hides them again.
     */
    @BindView(R.id.layout_load_2) LinearLayout mLayoutLoad2;
    @BindView(R.id.layout_unload_2) LinearLayout mLayoutUnload2;

    /**
     * Goods id taken from the BUNDLE_GOODS_ID extra, 0 when the extra is missing; it is sent as
     * goodsId in every request here, forwarded to the driver screen and embedded in the share
     * link.
     */
    private int mGoodsId;
    /**
     * Null until getGoodsDetail succeeds with non-null data.
     */
    private DeliverBean mDeliverBean;
    /**
     * Created on the first share tap and reused afterwards, so its listener keeps reading the
     * current mDeliverBean.
     */
    private SharePop mSharePop;
    /**
     * True only between launching a WeChat share from this screen and the next share result event,
     * so share results not started here earn no reward.
     */
    private boolean mShareState = false;

    /**
     * Runs on the main thread; a RefreshGoodsEvent of type 1 closes this screen, any other type or
     * a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfoResult(RefreshGoodsEvent event) {
        if (event != null) {
            if (event.getType() == 1) {
                finish();
            }
        }
    }

    /**
     * Every share result clears the flag. Example: share launched (flag true), event state 1 gives
     * one reward request and flag false; any other state only resets the flag, and a state 1 event
     * with the flag already false does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        if (event.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extra the id is 0 and the detail request is still sent with goodsId 0.
        mGoodsId = getIntent().getIntExtra("BUNDLE_GOODS_ID", 0);

        // The views stay empty until this asynchronous request returns, so the user can tap
        // buttons before mDeliverBean is set.
        getGoodsDetail();
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected String getHeaderTitle() {
        return "详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deliver_detail_info;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Shows the loading state, requests the detail by goodsId and hides the loading state on both
     * success and failure; a failure only shows the message toast.
     */
    private void getGoodsDetail() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", mGoodsId);
        addDisposable(ApiManager.getApiService().getGoodsDetail(params), new BaseObserver<BaseBean<DeliverBean>>() {
            @Override
            public void onSuccess(BaseBean<DeliverBean> baseBean) {
                showComplete();
                // A response without data leaves mDeliverBean null and the views unfilled.
                if (baseBean.data != null) {
                    mDeliverBean = baseBean.data;
                    // The id from the intent is stamped onto the bean, so the bean later passed to
                    // the edit screen carries the same goodsId.
                    mDeliverBean.setGoodsId(mGoodsId);
                    setValue(baseBean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    /** 删除货源 */
    private void deleteGoods() {
        // Deletes this goods listing; the screen only closes when the response code is 1.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", mGoodsId);
        addDisposable(ApiManager.getApiService().deleteGoods(params), new BaseObserver<BaseBean<DeliverBean>>() {
            @Override
            public void onSuccess(BaseBean<DeliverBean> baseBean) {
                if (baseBean != null) {
                    // Any rc other than 1 produces no toast and keeps the screen open.
                    if (baseBean.rc == 1) {
                        // A non-empty server errMsg is shown in place of the default success text,
                        // even though rc is 1.
                        if (!TextUtils.isEmpty(baseBean.errMsg)) {
                            showToast(baseBean.errMsg);
                        } else {
                            showToast("删除成功");
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /** 置頂貨源 */
    private void stickGoods() {
        // Pins the listing with the same rc == 1 rule as deleteGoods, but the screen stays open
        // afterwards.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", mGoodsId);
        addDisposable(ApiManager.getApiService().stickGoods(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    if (baseBean.rc == 1) {
                        if (!TextUtils.isEmpty(baseBean.errMsg)) {
                            showToast(baseBean.errMsg);
                        } else {
                            showToast("置顶成功");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * Delete and pin each run only after the user confirms a CommonDialog; edit and driver
     * selection open other screens at once.
     */
    @OnClick({R.id.btn_delete, R.id.btn_top, R.id.btn_edit, R.id.btn_driver, R.id.iv_share, R.id.tv_check_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_check_map:
                startNAv();
                break;
            case R.id.btn_delete:
                // A new dialog is built on each tap; deleteGoods runs only from the confirm
                // listener, so cancelling sends no request.
                CommonDialog dialog = new CommonDialog(this);
                dialog.initDialog(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        deleteGoods();
                    }
                });
                dialog.setDialogTitle("确定删除？");
                dialog.setConfirmBtnText("确定");
                dialog.setCancelBtnText("取消");
                dialog.show();
                break;
            case R.id.btn_top:
                CommonDialog dialog2 = new CommonDialog(this);
                dialog2.initDialog(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        stickGoods();
                    }
                });
                dialog2.setDialogTitle("确定置顶？");
                dialog2.setConfirmBtnText("确定");
                dialog2.setCancelBtnText("取消");
                dialog2.show();
                break;
            case R.id.btn_edit:
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_EDIT_MODE", true);
                // mDeliverBean is passed as it is, so tapping edit before the detail loads sends a
                // null bean.
                bundle.putSerializable("BUNDLE_BEAN", mDeliverBean);
                startActivity(DeliverInfoEditActivity.class, bundle);
                break;
            case R.id.btn_driver:
                Bundle bundle1 = new Bundle();
                // The driver screen receives only the goods id, not the loaded bean.
                bundle1.putInt("BUNDLE_GOODS_ID", mGoodsId);
                startActivity(SelectDriverActivity.class, bundle1);
                break;
        }
    }

    /**
     * Builds the share popup once; before the detail has loaded no popup is created and the tap
     * does nothing.
     */
    private void share() {
        if (mSharePop == null) {
            if (mDeliverBean == null) {
                return;
            }
            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int state) {
                    String loadAddress = "";
                    String unloadAddress = "";

                    // Share title is the first load point's city and area, an arrow, then the
                    // second unload point's city and area when there are two, otherwise the first.
                    // Example: load "A"+"B", unload list of two with second "C"+"D" gives "AB→CD";
                    // an empty list leaves that side blank.
                    if (mDeliverBean.getLoad() != null && mDeliverBean.getLoad().size() > 0) {
                        loadAddress = mDeliverBean.getLoad().get(0).getCity() + mDeliverBean.getLoad().get(0).getArea();
                    }
                    if (mDeliverBean.getUnload() != null && mDeliverBean.getUnload().size() > 0) {
                        if (mDeliverBean.getUnload().size() > 1) {
                            unloadAddress = mDeliverBean.getUnload().get(1).getCity() + mDeliverBean.getUnload().get(1).getArea();
                        } else {
                            unloadAddress = mDeliverBean.getUnload().get(0).getCity() + mDeliverBean.getUnload().get(0).getArea();
                        }
                    }
                    String title = loadAddress + "→" + unloadAddress;
                    WechatShareManager mShareManager = WechatShareManager.getInstance(DeliverDetailInfoActivity.this);
                    // The flag is set for every selection, including a state other than 1 or 2
                    // that launches no share; the next share result event clears it.
                    mShareState = true;
                    // States 1 and 2 build the same webpage content (title, goods name,
                    // goods_detail page on SERVER_ADDRESS with goodsId, app logo) and differ only
                    // in the second argument to shareByWebchat, 0 or 1.
                    if (state == 1) {
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(title,
                                mDeliverBean.getGoodsName(), ApiService.SERVER_ADDRESS + "statics/html/goods_detail.html?goodsId=" + mGoodsId,
                                BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mShareManager.shareByWebchat(webpage, 0);
                    } else if (state == 2) {
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(title,
                                mDeliverBean.getGoodsName(), ApiService.SERVER_ADDRESS + "statics/html/goods_detail.html?goodsId=" + mGoodsId,
                                BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                        mShareManager.shareByWebchat(webpage, 1);
                    }
                }
            });
        }
        mSharePop.showPopupWindow();
    }

    /** 开启高德导航 */
    private void startNAv() {
        // Coordinates stay 0 and names empty for any side whose list is null or empty, so the
        // route is then built with a point at latitude 0, longitude 0.
        double startLat = 0;
        double startLon = 0;
        double endLat = 0;
        double endLon = 0;

        String startName = "";
        String endName = "";

        // Nothing opens until the detail has loaded.
        if (mDeliverBean == null) return;

        // Start is always the first load point with city, area and detail address joined; a second
        // load point is never used for navigation.
        List<PositionBean> loadLists = mDeliverBean.getLoad();
        if (loadLists != null && mDeliverBean.getLoad().size() > 0) {
            startName = mDeliverBean.getLoad().get(0).getCity() + mDeliverBean.getLoad().get(0).getArea() +
                    mDeliverBean.getLoad().get(0).getDetailAddress();
            startLon = mDeliverBean.getLoad().get(0).getLon();
            startLat = mDeliverBean.getLoad().get(0).getLat();
        }
        List<PositionBean> unloadLists = mDeliverBean.getUnload();
        // End uses the second unload point when there are at least two, otherwise the first, the
        // same choice made for the share title and the header in setValue.
        if (unloadLists != null && mDeliverBean.getUnload().size() > 0) {
            if (mDeliverBean.getUnload().size() > 1) {
                endName = mDeliverBean.getUnload().get(1).getCity() + mDeliverBean.getUnload().get(1).getArea() +
                        mDeliverBean.getUnload().get(1).getDetailAddress();
                endLon = mDeliverBean.getUnload().get(1).getLon();
                endLat = mDeliverBean.getUnload().get(1).getLat();
            } else {
                endName = mDeliverBean.getUnload().get(0).getCity() + mDeliverBean.getUnload().get(0).getArea() +
                        mDeliverBean.getUnload().get(0).getDetailAddress();
                endLon = mDeliverBean.getUnload().get(0).getLon();
                endLat = mDeliverBean.getUnload().get(0).getLat();
            }
        }
        LatLng startPoint = new LatLng(startLat, startLon);//起点
        LatLng endPoint = new LatLng(endLat, endLon);//终点

        // The joined address serves as both the name and the id of each Poi.
        Poi startPoi = new Poi(startName, startPoint, startName);//起点
        Poi endPoi = new Poi(endName, endPoint, endName);//终点
        // The null argument means no via point, so the route goes straight from start to end in
        // driving mode.
        AmapNaviParams amapNaviParams = new AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER);
        // Every callback is empty, so route failures, arrival and page exit have no effect on this
        // screen.
        AmapNaviPage.getInstance().showRouteActivity(this, amapNaviParams, new INaviInfoCallback() {

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation location) {

            }

            @Override
            public void onArriveDestination(boolean isEmulator) {

            }

            @Override
            public void onStartNavi(int type) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] routIds) {

            }

            @Override
            public void onCalculateRouteFailure(int errorInfo) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int errorCode) {

            }

            @Override
            public void onExitPage(final int type) {

            }

            @Override
            public void onStrategyChanged(int strategyCode) {

            }

            @Override
            public void onArrivedWayPoint(int wayID) {

            }

            @Override
            public void onMapTypeChanged(int mapTypeIndex) {

            }

            @Override
            public void onNaviDirectionChanged(int type) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }
        });
    }

    /**
     * Fills every view from the bean; a null bean leaves the views unchanged.
     */
    private void setValue(DeliverBean deliverBean) {
        if (deliverBean != null) {
            String load = "";
            String unload = "";

            String loadCity = "";
            String loadDistrict = "";
            String unloadCity = "";
            String unloadDistrict = "";

            // Header start text joins the first load point's city and area with two spaces,
            // skipping empty parts. Example: city "X", area "Y" gives "X  Y"; city empty, area "Y"
            // gives "  Y".
            if (deliverBean.getLoad() != null && deliverBean.getLoad().size() > 0) {
                loadCity = deliverBean.getLoad().get(0).getCity();
                loadDistrict = deliverBean.getLoad().get(0).getArea();

                if (!TextUtils.isEmpty(loadCity)) {
                    load = load + loadCity;
                }
                if (!TextUtils.isEmpty(loadDistrict)) {
                    load = load + "  " + loadDistrict;
                }
            }

            // Header end text uses the second unload point when present, otherwise the first,
            // joined the same way.
            if (deliverBean.getUnload() != null && deliverBean.getUnload().size() > 0) {
                if (deliverBean.getUnload().size() > 1) {
                    unloadCity = deliverBean.getUnload().get(1).getCity();
                    unloadDistrict = deliverBean.getUnload().get(1).getArea();
                } else {
                    unloadCity = deliverBean.getUnload().get(0).getCity();
                    unloadDistrict = deliverBean.getUnload().get(0).getArea();
                }

                if (!TextUtils.isEmpty(unloadCity)) {
                    unload = unload + unloadCity;
                }
                if (!TextUtils.isEmpty(unloadDistrict)) {
                    unload = unload + "  " + unloadDistrict;
                }
            }

            mTvStart.setText(load);
            mTvEnd.setText(unload);

            // The distance value is appended to "km" as returned, with no formatting.
            mTvDistance.setText(deliverBean.getDistance() + "km");

            String carUseType = "";
            // carUseType 1 and 2 have labels; any other value leaves the prefix empty, so the car
            // line then starts with the comma.
            if (deliverBean.getCarUseType() == 1) {
                carUseType = "整车";
            } else if (deliverBean.getCarUseType() == 2) {
                carUseType = "零担";
            }
            String carInfo = carUseType + "，" + deliverBean.getCarLength() + "，" + deliverBean.getCarType();
            mTvCarInfo.setText(carInfo);

            // Goods line is name, weight range in tons and volume range in cubic metres, each
            // range written as start~end.
            String goodsInfo = deliverBean.getGoodsName() + "，" + deliverBean.getGoodsWeightStart() + "~" + deliverBean.getGoodsWeightEnd()
                    + "吨，" + deliverBean.getGoodsVolumeStart() + "~" + deliverBean.getGoodsVolumeEnd() + "方";
            mTvGoodsInfo.setText(goodsInfo);

            // Service requirement and remark are joined with a comma even when either is empty.
            String serviceRequire = deliverBean.getServiceRequire() + "，" + deliverBean.getRemark();
            mTvServiceRequire.setText(serviceRequire);

            // loadType 1 to 4 map to one or two load points and one or two unload points; any
            // other value shows an empty label.
            int loadType = deliverBean.getLoadType();
            String loadTypeInfo = "";
            if (loadType == 1) {
                loadTypeInfo = "一装一卸";
            } else if (loadType == 2) {
                loadTypeInfo = "一装两卸";
            } else if (loadType == 3) {
                loadTypeInfo = "两装一卸";
            } else if (loadType == 4) {
                loadTypeInfo = "两装两卸";
            }
            mTvLoadType.setText(loadTypeInfo);

            String timeInfo = deliverBean.getLoadDate() + "  " + deliverBean.getLoadTimeRange() + "可装";
            mTvTime.setText(timeInfo);

            // Full load addresses concatenate city, area and detail address with no separator,
            // skipping empty parts; a null entry shows an empty row.
            if (deliverBean.getLoad() != null && deliverBean.getLoad().size() > 0) {
                PositionBean loadBean = deliverBean.getLoad().get(0);
                String loadAddress = "";
                if (loadBean != null) {
                    if (!TextUtils.isEmpty(loadBean.getCity())) {
                        loadAddress = loadAddress + loadBean.getCity();
                    }
                    if (!TextUtils.isEmpty(loadBean.getArea())) {
                        loadAddress = loadAddress + loadBean.getArea();
                    }
                    if (!TextUtils.isEmpty(loadBean.getDetailAddress())) {
                        loadAddress = loadAddress + loadBean.getDetailAddress();
                    }
                }
                mTvLoad.setText(loadAddress);

                // The second load row is filled and made visible only when the list has two or
                // more entries; further entries are not shown.
                if (deliverBean.getLoad().size() > 1) {
                    mLayoutLoad2.setVisibility(View.VISIBLE);
                    loadBean = deliverBean.getLoad().get(1);
                    String loadAddress2 = "";
                    if (loadBean != null) {
                        if (!TextUtils.isEmpty(loadBean.getCity())) {
                            loadAddress2 = loadAddress2 + loadBean.getCity();
                        }
                        if (!TextUtils.isEmpty(loadBean.getArea())) {
                            loadAddress2 = loadAddress2 + loadBean.getArea();
                        }
                        if (!TextUtils.isEmpty(loadBean.getDetailAddress())) {
                            loadAddress2 = loadAddress2 + loadBean.getDetailAddress();
                        }
                    }
                    mTvLoad2.setText(loadAddress2);
                }
            }

            // Unload rows concatenate city, area and detail address directly, without the per-part
            // emptiness checks used for load rows.
            if (deliverBean.getUnload() != null && deliverBean.getUnload().size() > 0) {
                PositionBean unloadBean = deliverBean.getUnload().get(0);
                String unloadAddress = "";
                if (unloadBean != null) {
                    unloadAddress = unloadBean.getCity() + unloadBean.getArea() + unloadBean.getDetailAddress();
                }
                mTvUnload.setText(unloadAddress);

                // As with loading, only the first two unload points are shown.
                if (deliverBean.getUnload().size() > 1) {
                    mLayoutUnload2.setVisibility(View.VISIBLE);
                    unloadBean = deliverBean.getUnload().get(1);
                    unloadAddress = "";
                    if (unloadBean != null) {
                        unloadAddress = unloadBean.getCity() + unloadBean.getArea() + unloadBean.getDetailAddress();
                    }
                    mTvUnload2.setText(unloadAddress);
                }
            }
        }
    }

    /** 分享获取能量豆 */
    private void shareGetEnergyBean() {
        // Reports a share of this goods listing so the user earns energy beans; the toast reflects
        // only whether the call completed, because onSuccess does not inspect the response body or
        // rc.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 4);            //PostType：积攒能量类型：1：加油问答、2：车辆检测、3：行车日记、4：分享货架
        params.put("postId", mGoodsId);          //postId:在对应模式incomeType下帖子的id

        addDisposable(ApiManager.getApiService().shareGetEnergyBean(params),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showToast("分享成功");
                    }
                    @Override
                    public void onFailure(String msg, ErrorType type) {
                        showToast("分享失败");
                    }
                });
    }
}
