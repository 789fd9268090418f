/*
 * Lets a shipper fill in or edit a freight listing. The listing has one or two load points, one or
 * two unload points, goods details and vehicle requirements, and the screen computes the route
 * distance between the first load point and the active unload point. City picks come from a popup,
 * detailed addresses come back through onActivityResult, and goods details arrive as an event;
 * each of these updates both the form fields and the shared mDeliverBean. The layout mode in
 * loadType decides which second-slot rows are shown, which unload point ends the distance search
 * and which points confirm() packs into the load and unload lists. confirm() hands the bean to the
 * waybill confirmation screen, and this activity finishes once that screen returns RESULT_OK.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.PosBean;
import com.zenvotec.centralplainlion.bean.TypeSelectBean;
import com.zenvotec.centralplainlion.bean.event.GoodsInfoResultEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.CarTypeResult;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsInfoSelectResult;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.ui.popupwindow.CarTypePop;
import com.zenvotec.centralplainlion.ui.popupwindow.LoadPop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityUtils;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.GsonUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布货源编辑
 **/
public class DeliverInfoEditActivity extends BaseActivity {
    /**
     * 总里程计算
     **/
    private DistanceSearch distanceSearch;


    /**
     * 第一装货地
     **/
    private PositionBean mPositionBean1;
    /**
     * 第二装货地
     **/
    private PositionBean mPositionBean2;
    /**
     * 第一卸货地
     **/
    private PositionBean mPositionBean3;

    /**
     * 多个装货地
     **/
    private List<PositionBean> mLoadList;
    /**
     * 多个卸货地
     **/
    private List<PositionBean> mUnloadList;

    /**
     * 第二卸货地
     **/
    private PositionBean mPositionBean4;
    /**
     * 货源数据
     **/
    private DeliverBean mDeliverBean;

    /**
     * Layout mode, from the switch comments in setByLoadType: 1 is one load and one unload, 2 is
     * one load and two unloads, 3 is two loads and one unload, 4 is two loads and two unloads. It
     * starts at 1 for a new listing and is overwritten from the bean in initData when one is
     * passed.
     */
    private int loadType = 1;

    /**
     * Used only as the anchor view when the city picker popup is shown.
     */
    RelativeLayout mRlHead;

    EditText mEtLoadCity1;
    EditText mEtLoadAddress1;
    EditText mEtUnloadCity1;
    EditText mEtUnloadAddress1;

    /**
     * The second load and second unload rows live in these containers; setByLoadType toggles their
     * visibility instead of adding or removing views.
     */
    LinearLayout mLiLoadContainer;
    EditText mEtLoadCity2;
    EditText mEtLoadAddress2;
    LinearLayout mLiUnloadContainer;
    EditText mEtUnloadCity2;
    EditText mEtUnloadAddress2;

    /**
     * These read-only summary fields are filled by the popups and by setGoodInfo; confirm()
     * validates goods and vehicle by checking that their text is non-empty, not by inspecting the
     * bean.
     */
    EditText mEtLoadType;
    EditText mEtGoodsInfo;
    EditText mEtCarInfo;
    TextView mTvDistance;
    TextView mTvSend;

    /**
     * The first icon in each pair opens the second slot and the second icon closes it;
     * onViewClicked maps each tap to a new loadType.
     */
    ImageView mIvLoadAdd1;
    ImageView mIvUnloadAdd1;
    ImageView mIvLoadAdd2;
    ImageView mIvUnloadAdd2;
    /**
     * 城市选择
     **/
    private CityPickPop mCityPop;

    /**
     * 车型车长选择组件
     **/
    private CarTypePop mCarTypePop;


    /**
     * Distance endpoints. mStartPoint is the first load point, mEndPoint1 the first unload point
     * and mEndPoint2 the second unload point; getDistance picks the end by loadType and does
     * nothing while either chosen end is null.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint1;
    private LatLonPoint mEndPoint2;

    /**
     * City codes per slot, in the order load 1, load 2, unload 1, unload 2. Each one is passed as
     * BUNDLE_CITY_CODE to the address screen for the matching slot.
     */
    private String cityCode1;
    private String cityCode2;
    private String cityCode3;
    private String cityCode4;

    /**
     * Province, city and area tree parsed lazily by getAreaData; setAreaData uses it to turn names
     * returned from the address screen into numeric ids.
     */
    private List<AddressBean> mProvinceList;
    /**
     * 编辑模式
     **/
    private boolean editMode;
    /**
     * True whenever a bean arrived in the intent, even when edit mode is off, so setEditData and
     * showCarTypePop prefill from it in either case.
     */
    private boolean haseData = false;


    /**
     * 回单押金
     **/
    private int mRefundDeposit = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deliver_info_edit;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Depends on editMode, which initData reads from the intent.
     */
    @Override
    protected String getHeaderTitle() {
        if (editMode) return "修改货源";
        else return "发布货源";
    }

    /**
     * When the intent carries no bean, a fresh bean and empty lists are created, so later code can
     * add to the lists and set bean fields without null checks on them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here because setListener attaches its callback to this instance.
        distanceSearch = new DistanceSearch(this);
        editMode = getIntent().getBooleanExtra("BUNDLE_EDIT_MODE", false);
        mDeliverBean = (DeliverBean) getIntent().getSerializableExtra("BUNDLE_BEAN");
        // With a passed bean the lists are the bean's own lists, so the clear() and add() calls in
        // confirm() change the lists held by that bean.
        if (null != mDeliverBean) {
            haseData = true;
            loadType = mDeliverBean.getLoadType();

            mLoadList = mDeliverBean.getLoad();
            mUnloadList = mDeliverBean.getUnload();
        } else {
            mDeliverBean = new DeliverBean();
            mLoadList = new ArrayList<>();
            mUnloadList = new ArrayList<>();
        }
    }

    /**
     * setByLoadType runs first and shows the right rows; its getDistance call finds mStartPoint
     * still null and returns. setEditData then fills the points and shows the stored distance
     * instead of triggering a new search.
     */
    @Override
    protected void initUI() {
        setByLoadType(loadType);
        setEditData();

        getAreaData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Results arrive asynchronously after calculateRouteDistanceAsyn in getDistance; any other
        // code leaves the label and the bean distance as they were.
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                if (errorCode == 1000) {
                    // Only the first result is read because getDistance sends a single origin.
                    DistanceItem item = distanceResult.getDistanceResults().get(0);
                    float distance = item.getDistance();
                    // The distance is in metres and is shown in kilometres with two decimals. For
                    // example, 12345.6 m becomes 12.3456, formatted as "12.35", so the label reads
                    // 总里程约12.35公里.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String format = decimalFormat.format(distance / 1000f);
                    mTvDistance.setText("总里程约" + format + "公里");
                    // The bean stores the rounded value parsed back from the formatted text, so it
                    // matches what the label shows.
                    mDeliverBean.setDistance(Float.parseFloat(format));
                }
            }
        });
    }


    /**
     * The popup is built once and reused, and its listener reads currentCityPickType when a pick
     * is made. The caller must set that field before calling this so the pick lands in the right
     * slot.
     */
    private void showCityPick() {
        if (null == mCityPop) {
            mCityPop = new CityPickPop(this, 3);
            mCityPop.setPopupGravity(Gravity.BOTTOM);
            mCityPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
                @Override
                public void CitySelect(AddressBean province, AddressBean.CityListBeanX city, AddressBean.CityListBeanX.CityListBean area) {
                    //省份必选
                    String provinceName = province.getName();
                    String cityCode = province.getCityCode();
                    // Coordinates start at the province centre and are replaced by the city centre
                    // and then the area centre when those levels are picked, so the point is taken
                    // from the deepest level chosen.
                    double lat = 0, lon = 0;
                    if (null != province && null != province.getCenter()) {
                        lat = province.getCenter().getLat();
                        lon = province.getCenter().getLon();
                    }

                    String cityName = "";
                    String areaName = "";
                    // Ids default to "0" for an unpicked level; setCityPick parses them, so a
                    // province-only pick gives city id 0 and area id 0.
                    String cityId = "0";
                    String areaId = "0";

                    //市级
                    if (null != city) {
                        // The city code is overwritten at each deeper level in the same way as the
                        // coordinates, so the area's code wins when an area is picked.
                        cityName = city.getName();
                        cityCode = city.getCityCode();
                        lat = city.getCenter().getLat();
                        lon = city.getCenter().getLon();
                        cityId = city.getId();
                    }

                    if (null != area) {
                        areaName = area.getName();
                        cityCode = area.getCityCode();
                        lat = area.getCenter().getLat();
                        lon = area.getCenter().getLon();
                        areaId = area.getId();
                    }

                    // LatLonPoint takes latitude first; setCityPick reads the values back by
                    // getter, so the order here must match.
                    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);

                    setCityPick(provinceName, province.getId(), cityName, cityId, areaName, areaId, cityCode, latLonPoint);
                }
            });
        }
        // Anchored to the header view; the gravity set above places the popup at the bottom.
        mCityPop.showPopupWindow(mRlHead);

    }

    /**
     * Slot that the next city pick fills: 1 and 2 are the load slots, 3 and 4 the unload slots. It
     * is set by the city field taps in onViewClicked.
     */
    private int currentCityPickType;

    /**
     * Replaces the slot's PositionBean with a new one and clears that slot's detailed address
     * text, so a later address pick starts from the new city. Only slots that feed the distance
     * (load 1, unload 1, and unload 2 when two unloads are shown) may trigger getDistance.
     */
    private void setCityPick(String provinceName, String provinceId, String cityName, String cityId, String areaName, String areaId, String cityCode, LatLonPoint latLonPoint) {
        String showName = provinceName + " " + cityName + " " + areaName;
        PositionBean positionBean = new PositionBean(provinceName, cityName, areaName, latLonPoint.getLongitude(), latLonPoint.getLatitude());
        // These parses expect numeric id strings; the "0" defaults from showCityPick keep unpicked
        // levels parseable.
        positionBean.setProvinceId(Integer.parseInt(provinceId));
        positionBean.setCityId(Integer.parseInt(cityId));
        positionBean.setAreaId(Integer.parseInt(areaId));
        // The detailed address is reset to empty and is filled later by onActivityResult when the
        // user picks an address.
        positionBean.setDetailAddress("");
        switch (currentCityPickType) {
            case 1:
                cityCode1 = cityCode;
                mEtLoadCity1.setText(showName.trim());

                mEtLoadAddress1.setText("");
                mPositionBean1 = positionBean;
                // Load 1 is the origin. The search runs only if the end point used by the current
                // layout is already known.
                mStartPoint = new LatLonPoint(positionBean.getLat(), positionBean.getLon());
                if (loadType == 1 || loadType == 3) {
                    if (mEndPoint1 != null) getDistance();
                } else if (loadType == 2 || loadType == 4) {
                    if (mEndPoint2 != null) getDistance();
                }
                break;
            // The second load point never takes part in the distance, so this slot only stores the
            // city, its code and the bean.
            case 2:
                cityCode2 = cityCode;
                mEtLoadCity2.setText(showName.trim());
                mEtLoadAddress2.setText("");
                mPositionBean2 = positionBean;
                break;
            case 3:
                cityCode3 = cityCode;
                mEtUnloadCity1.setText(showName.trim());

                mEtUnloadAddress1.setText("");
                mPositionBean3 = positionBean;
                // mEndPoint1 is always kept; a search runs only when the first unload point is the
                // distance end for this layout.
                mEndPoint1 = new LatLonPoint(positionBean.getLat(), positionBean.getLon());
                if (loadType == 1 || loadType == 3) {
                    if (mStartPoint != null) getDistance();
                }
                break;
            case 4:
                cityCode4 = cityCode;
                mEtUnloadCity2.setText(showName.trim());
                mEtUnloadAddress2.setText("");
                mPositionBean4 = positionBean;
                // mEndPoint2 is set only in the two-unload layouts; otherwise the pick updates the
                // text and bean but leaves mEndPoint2 as it was.
                if (loadType == 2 || loadType == 4) {
                    mEndPoint2 = new LatLonPoint(positionBean.getLat(), positionBean.getLon());
                    if (mStartPoint != null) getDistance();
                }
                break;
        }
    }

    /**
     * Distinct request codes let onActivityResult tell which slot an address belongs to; code 500
     * marks the return from the waybill confirmation screen.
     */
    private static final int REQUEST_CODE_1 = 100;
    private static final int REQUEST_CODE_2 = 200;
    private static final int REQUEST_CODE_3 = 300;
    private static final int REQUEST_CODE_4 = 400;
    private static final int REQUEST_CODE_5 = 500;

    /**
     * One handler for all taps. City fields open the picker, address fields open the address
     * screen, the plus and minus icons change loadType, and the radio buttons set the deposit
     * choice.
     */
    @OnClick({R.id.iv_load_add_1, R.id.iv_load_add_2, R.id.iv_unload_add_1, R.id.iv_unload_add_2, R.id.et_load_city_1, R.id.et_load_address_1, R.id.et_unload_city_1, R.id.et_unload_address_1,
            R.id.et_load_city_2, R.id.et_load_address_2, R.id.et_unload_city_2, R.id.et_unload_address_2, R.id.et_load_type, R.id.et_goods_info, R.id.et_car_info, R.id.tv_send
            ,R.id.rd_can,R.id.rd_uncan
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.et_load_city_1:
                currentCityPickType = 1;
                showCityPick();
                break;
            case R.id.et_load_address_1:
                // An address can only be picked after a city; the city text, code and current bean
                // are passed so the address screen can start from them.
                String a1 = mEtLoadCity1.getText().toString().trim();
                if (TextUtils.isEmpty(a1)) {
                    showToast("请选择装货城市");
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("BUNDLE_ADDRESS", a1);
                bundle1.putString("BUNDLE_CITY_CODE", cityCode1);
                // BUNDLE_INT is 1 for both load slots and 2 for both unload slots.
                bundle1.putInt("BUNDLE_INT", 1);
                bundle1.putSerializable("BUNDLE_BEAN", mPositionBean1);
                startActivityForResult(LoadingAddressActivity.class, bundle1, REQUEST_CODE_1);
                break;

            case R.id.et_load_city_2:
                currentCityPickType = 2;
                showCityPick();
                break;
            case R.id.et_load_address_2:
                String a2 = mEtLoadCity2.getText().toString().trim();
                if (TextUtils.isEmpty(a2)) {
                    showToast("请选择装货城市");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("BUNDLE_ADDRESS", a2);
                bundle2.putString("BUNDLE_CITY_CODE", cityCode2);
                bundle2.putInt("BUNDLE_INT", 1);
                bundle2.putSerializable("BUNDLE_BEAN", mPositionBean2);
                startActivityForResult(LoadingAddressActivity.class, bundle2, REQUEST_CODE_2);
                break;


            case R.id.et_unload_city_1:
                currentCityPickType = 3;
                showCityPick();
                break;
            case R.id.et_unload_address_1:
                String a3 = mEtUnloadCity1.getText().toString().trim();
                if (TextUtils.isEmpty(a3)) {
                    showToast("请选择卸货城市");
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("BUNDLE_ADDRESS", a3);
                bundle3.putString("BUNDLE_CITY_CODE", cityCode3);
                bundle3.putInt("BUNDLE_INT", 2);
                bundle3.putSerializable("BUNDLE_BEAN", mPositionBean3);
                startActivityForResult(LoadingAddressActivity.class, bundle3, REQUEST_CODE_3);
                break;


            case R.id.et_unload_city_2:
                currentCityPickType = 4;
                showCityPick();
                break;
            case R.id.et_unload_address_2:
                String a4 = mEtUnloadCity2.getText().toString().trim();
                if (TextUtils.isEmpty(a4)) {
                    showToast("请选择卸货城市");
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putString("BUNDLE_ADDRESS", a4);
                bundle4.putString("BUNDLE_CITY_CODE", cityCode4);
                bundle4.putInt("BUNDLE_INT", 2);
                bundle4.putSerializable("BUNDLE_BEAN", mPositionBean4);
                startActivityForResult(LoadingAddressActivity.class, bundle4, REQUEST_CODE_4);
                break;


            case R.id.et_load_type:
                showLoadPop();
                break;
            case R.id.et_goods_info:
                // Started without a request code; the selected goods details are received in
                // goodsInfoResult instead of onActivityResult.
                startActivity(GoodsCategoryInfoActivity.class);
                break;
            case R.id.et_car_info:
                showCarTypePop();
                break;

            // Opening the second load row: 1 becomes 3 and 2 becomes 4. Other modes already show
            // it, so the tap does nothing there.
            case R.id.iv_load_add_1:
                if (loadType == 1) {
                    loadType = 3;
                    setByLoadType(loadType);
                } else if (loadType == 2) {
                    loadType = 4;
                    setByLoadType(loadType);
                }
                break;


            // Closing the second load row: 3 becomes 1 and 4 becomes 2. setByLoadType then clears
            // the row's text.
            case R.id.iv_load_add_2:
                if (loadType == 3) {
                    loadType = 1;
                    setByLoadType(loadType);
                } else if (loadType == 4) {
                    loadType = 2;
                    setByLoadType(loadType);
                }
                break;

            // Opening the second unload row: 1 becomes 2 and 3 becomes 4.
            case R.id.iv_unload_add_1:
                if (loadType == 1) {
                    loadType = 2;
                    setByLoadType(loadType);
                } else if (loadType == 3) {
                    loadType = 4;
                    setByLoadType(loadType);
                }
                break;


            // Closing the second unload row: 2 becomes 1 and 4 becomes 3. Both target modes clear
            // that row's text in setByLoadType.
            case R.id.iv_unload_add_2:
                if (loadType == 2) {
                    loadType = 1;
                    setByLoadType(loadType);
                } else if (loadType == 4) {
                    loadType = 3;
                    setByLoadType(loadType);
                }
                break;

            // 1 for rd_can and 2 for rd_uncan; the value is copied into the bean only in
            // confirm().
            case R.id.rd_can:
                mRefundDeposit=1;
                break;

            case R.id.rd_uncan:
                mRefundDeposit = 2;
                break;

            case R.id.tv_send:
                confirm();
                break;
        }
    }


    /**
     * Shows or hides the second rows and add icons for a mode, writes the mode label, and
     * recalculates the distance, because modes 2 and 4 end at mEndPoint2 while 1 and 3 end at
     * mEndPoint1. Values outside 1 to 4 change nothing.
     */
    private void setByLoadType(int loadType) {
        switch (loadType) {
            //一装一卸
            case 1:
                mIvLoadAdd1.setVisibility(View.VISIBLE);
                mIvUnloadAdd1.setVisibility(View.VISIBLE);

                // Hiding a row also clears its text, so confirm() cannot validate a stale entry.
                // The hidden slot's PositionBean and end point are not reset here.
                mLiLoadContainer.setVisibility(View.GONE);
                mEtLoadAddress2.setText("");
                mEtLoadCity2.setText("");

                mLiUnloadContainer.setVisibility(View.GONE);
                mEtUnloadCity2.setText("");
                mEtUnloadAddress2.setText("");
                mEtLoadType.setText("一装一卸");
                // The label and end point change together, so the search is redone for the new
                // end, or skipped if that end or the start is unset.
                getDistance();
                break;
            //一装两卸
            case 2:
                mIvLoadAdd1.setVisibility(View.VISIBLE);

                // Mode 2 clears the second load row but keeps the second unload row's existing
                // text, since that row becomes visible.
                mLiLoadContainer.setVisibility(View.GONE);
                mEtLoadAddress2.setText("");
                mEtLoadCity2.setText("");

                mIvUnloadAdd1.setVisibility(View.GONE);
                mLiUnloadContainer.setVisibility(View.VISIBLE);

                mEtLoadType.setText("一装两卸");
                getDistance();
                break;
            //两装一卸
            case 3:
                mIvLoadAdd1.setVisibility(View.GONE);
                mLiLoadContainer.setVisibility(View.VISIBLE);

                mIvUnloadAdd1.setVisibility(View.VISIBLE);
                mLiUnloadContainer.setVisibility(View.GONE);
                mEtUnloadCity2.setText("");
                mEtUnloadAddress2.setText("");
                mEtLoadType.setText("两装一卸");
                getDistance();
                break;
            //两装两卸
            case 4:
                mIvLoadAdd1.setVisibility(View.GONE);
                mIvUnloadAdd1.setVisibility(View.GONE);

                mLiLoadContainer.setVisibility(View.VISIBLE);
                mLiUnloadContainer.setVisibility(View.VISIBLE);

                mEtLoadType.setText("两装两卸");
                getDistance();
                break;
        }
    }


    /**
     * Checks run in a fixed order (load cities, unload cities, goods, vehicle) and the first empty
     * field shows a toast and stops. Second-slot cities are checked only when the mode shows that
     * slot.
     */
    private void confirm() {
        String loadCity1 = mEtLoadCity1.getText().toString().trim();
        if (loadCity1.isEmpty()) {
            showToast("请选择装货城市");
            return;
        }
        if (loadType == 3 || loadType == 4) {
            String loadCity2 = mEtLoadCity2.getText().toString().trim();
            if (loadCity2.isEmpty()) {
                showToast("请选择装货城市");
                return;
            }
        }

        String unloadCity1 = mEtUnloadCity1.getText().toString().trim();
        if (unloadCity1.isEmpty()) {
            showToast("请选择卸货城市");
            return;
        }
        if (loadType == 2 || loadType == 4) {
            String unloadCity2 = mEtUnloadCity2.getText().toString().trim();
            if (unloadCity2.isEmpty()) {
                showToast("请选择卸货城市");
                return;
            }
        }

        String s1 = mEtGoodsInfo.getText().toString().trim();
        if (s1.isEmpty()) {
            showToast("请完善货物信息");
            return;
        }
        String s2 = mEtCarInfo.getText().toString().trim();
        if (s2.isEmpty()) {
            showToast("请选择车型车长");
            return;
        }


        // The lists are rebuilt from scratch on every send, so repeated sends or mode changes do
        // not duplicate entries; the order is always the first slot and then the second.
        mLoadList.clear();
        mUnloadList.clear();
        // The first load and first unload beans go in for every mode, and the second beans are
        // added only for the modes that show those rows.
        mLoadList.add(mPositionBean1);
        mUnloadList.add(mPositionBean3);
        if (loadType == 2) {//一装两卸
            mUnloadList.add(mPositionBean4);
        } else if (loadType == 3) {//两装一卸
            mLoadList.add(mPositionBean2);
        } else if (loadType == 4) {
            mLoadList.add(mPositionBean2);
            mUnloadList.add(mPositionBean4);
        }

        //基本信息
        mDeliverBean.setLoadType(loadType);
        mDeliverBean.setLoad(mLoadList);
        mDeliverBean.setUnload(mUnloadList);

        // The deposit choice is copied only here, so radio taps made after sending reach the bean
        // only on the next send.
        mDeliverBean.setRefundDeposit(mRefundDeposit);

        //跳转运单确定
        Bundle bundle = new Bundle();
        // The whole bean travels to the confirmation screen; REQUEST_CODE_5 makes onActivityResult
        // finish this screen when that screen returns RESULT_OK.
        bundle.putSerializable("BUNDLE_ORDER_DETAIL", mDeliverBean);
        bundle.putBoolean("BUNDLE_EDIT_MODE", editMode);
        startActivityForResult(ConfirmWaybillActivity.class, bundle, REQUEST_CODE_5);
    }

    /**
     * 车型车长选择
     **/
    private void showCarTypePop() {
        // Created once; prefill and listener are set only on that first creation, so later bean
        // changes are not pushed back into the popup.
        if (null == mCarTypePop) {
            mCarTypePop = new CarTypePop(this);
            // Prefills the popup from the stored bean so the previous choices appear selected.
            if (editMode || haseData) {
                CarTypeResult carTypeResult = new CarTypeResult();
                carTypeResult.setOccupyLength(mDeliverBean.getOccupyLength());
                carTypeResult.setUseCarType(mDeliverBean.getCarUseType());
                if (!TextUtils.isEmpty(mDeliverBean.getCarLength())) {
                    // The stored length string carries 米 after each value; stripping it and
                    // splitting on commas turns "4.2米,6.8米" into ["4.2", "6.8"], the same form the
                    // popup returns.
                    carTypeResult.setCarLength(Arrays.asList(mDeliverBean.getCarLength().replace("米", "").split(",")));
                }if (!TextUtils.isEmpty(mDeliverBean.getCarType())) {
                    carTypeResult.setCarType(Arrays.asList(mDeliverBean.getCarType().split(",")));
                }
                mCarTypePop.setEditModeData(carTypeResult);
            }
            mCarTypePop.setSelectListener(new CarTypePop.SelectListener() {
                @Override
                public void onSelectFinish(CarTypeResult result) {
                    // Builds the summary text. For example, use type 1, lengths ["4.2","6.8"],
                    // occupy "3" and types ["平板","高栏"] give 整车,4.2米,6.8米,占3米,平板,高栏. Any use type
                    // other than 1 shows 零担.
                    String s = "";
                    if (result.getUseCarType() == 1) {
                        s += "整车,";
                    } else {
                        s += "零担,";
                    }

                    // join puts 米, between lengths and the suffix adds the last 米, so each length
                    // gets its unit.
                    s += (TextUtils.join("米,", result.getCarLength()) + "米,");

                    String occupyLength = result.getOccupyLength();
                    if (!TextUtils.isEmpty(occupyLength)) {
                        s += ("占" + occupyLength + "米,");
                    }

                    String carType = TextUtils.join(",", result.getCarType());
                    s += carType;
                    mEtCarInfo.setText(s);

                    mDeliverBean.setCarUseType(result.getUseCarType());
                    mDeliverBean.setOccupyLength(occupyLength);
                    // Stored as "4.2米,6.8米", with no trailing comma, which is the form that the
                    // prefill above and setEditData expect.
                    mDeliverBean.setCarLength(TextUtils.join("米,", result.getCarLength())+"米");
                    mDeliverBean.setCarType(carType);
                }
            });
        }
        mCarTypePop.showPopupWindow();
    }

    /**
     * 装货方式选择
     **/
    private void showLoadPop() {
        // Unlike the other popups this one is rebuilt on every tap, so it always opens with the
        // current loadType.
        LoadPop loadPop = new LoadPop(this,loadType);
        loadPop.setSelectListener(new LoadPop.SelectListener() {
            @Override
            public void onSelectFinish(TypeSelectBean bean) {
                mEtLoadType.setText(bean.getName());
                mDeliverBean.setLoadType(bean.getType());
                // loadType must be set before setByLoadType, because getDistance inside it reads
                // the field rather than the argument.
                loadType = bean.getType();
                setByLoadType(bean.getType());
            }
        });
        loadPop.showPopupWindow();
    }

    /**
     * Only RESULT_OK is handled. Missing extras leave the address empty and the coordinates 0, and
     * those values are still written to the slot's bean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            double mosMapPointLatitude = 0;
            double mosMapPointLongitude = 0;
            String address = "";
            if (data != null) {
                address = data.getStringExtra("BUNDLE_ADDRESS_DETAIL");
                mosMapPointLatitude = data.getDoubleExtra("BUNDLE_ADDRESS_LAT", 0);
                mosMapPointLongitude = data.getDoubleExtra("BUNDLE_ADDRESS_LON", 0);
            }
            // Loads the province tree before any setAreaData call below, which returns early if
            // the tree is null.
            getAreaData();
            // The returned PosBean carries the province, city and area names of the picked
            // address; when present it overrides the slot's city text and ids.
            PosBean posBean = data != null ? (PosBean) data.getSerializableExtra("BUNDLE_BEAN") : null;
            switch (requestCode) {
                case REQUEST_CODE_1:
                    mEtLoadAddress1.setText(address);
                    mPositionBean1.setLon(mosMapPointLongitude);
                    mPositionBean1.setLat(mosMapPointLatitude);
                    mPositionBean1.setDetailAddress(address);

                    // A new address replaces the load 1 origin, and the search uses whichever end
                    // point matches the current layout.
                    mStartPoint = new LatLonPoint(mosMapPointLatitude, mosMapPointLongitude);
                    if (loadType == 1 || loadType == 3) {
                        if (mEndPoint1 != null) getDistance();
                    } else if (loadType == 2 || loadType == 4) {
                        if (mEndPoint2 != null) getDistance();
                    }

                    if (null != posBean) {
                        cityCode1 = posBean.getCityCode();
                        mEtLoadCity1.setText(posBean.getProvinceName() + " " + posBean.getCityName() + " " + posBean.getAdName());
                        setAreaData(mPositionBean1, posBean);
                    }
                    break;
                // The second load slot updates only its bean and text, as in setCityPick, because
                // it is not part of the distance.
                case REQUEST_CODE_2:
                    mEtLoadAddress2.setText(address);
                    mPositionBean2.setLon(mosMapPointLongitude);
                    mPositionBean2.setLat(mosMapPointLatitude);
                    mPositionBean2.setDetailAddress(address);
                    if (null != posBean) {
                        cityCode2 = posBean.getCityCode();
                        mEtLoadCity2.setText(posBean.getProvinceName() + " " + posBean.getCityName() + " " + posBean.getAdName());
                        setAreaData(mPositionBean2, posBean);
                    }
                    break;
                case REQUEST_CODE_3:
                    mEtUnloadAddress1.setText(address);
                    mPositionBean3.setLon(mosMapPointLongitude);
                    mPositionBean3.setLat(mosMapPointLatitude);
                    mPositionBean3.setDetailAddress(address);
                    // The first unload point is stored whatever the mode, and the search runs only
                    // when that point is the layout's end.
                    mEndPoint1 = new LatLonPoint(mosMapPointLatitude, mosMapPointLongitude);
                    if (loadType == 1 || loadType == 3) {
                        if (mStartPoint != null) getDistance();
                    }

                    if (null != posBean) {
                        cityCode3 = posBean.getCityCode();
                        mEtUnloadCity1.setText(posBean.getProvinceName() + " " + posBean.getCityName() + " " + posBean.getAdName());
                        setAreaData(mPositionBean3, posBean);
                    }
                    break;
                case REQUEST_CODE_4:
                    mEtUnloadAddress2.setText(address);
                    mPositionBean4.setLon(mosMapPointLongitude);
                    mPositionBean4.setLat(mosMapPointLatitude);
                    mPositionBean4.setDetailAddress(address);
                    // Stored as the distance end only in two-unload modes, matching the city pick
                    // for this slot.
                    if (loadType == 2 || loadType == 4) {
                        mEndPoint2 = new LatLonPoint(mosMapPointLatitude, mosMapPointLongitude);
                        if (mStartPoint != null) getDistance();
                    }
                    if (null != posBean) {
                        cityCode4 = posBean.getCityCode();
                        mEtUnloadCity2.setText(posBean.getProvinceName() + " " + posBean.getCityName() + " " + posBean.getAdName());
                        setAreaData(mPositionBean4, posBean);
                    }
                    break;
                // The confirmation screen returned OK, so this editor closes.
                case REQUEST_CODE_5:
                    finish();
                    break;

            }
        }
    }


    /**
     * Sends one origin, the first load point, and one destination chosen by loadType. Unknown
     * modes leave the destination null and nothing is sent. The result is handled by the listener
     * set in setListener.
     */
    private void getDistance() {
        LatLonPoint endPoint = null;
        if (loadType == 1 || loadType == 3) {
            endPoint = mEndPoint1;
        } else if (loadType == 2 || loadType == 4) {
            endPoint = mEndPoint2;
        }
        // Either end missing means the form is incomplete, so no request is made and the shown
        // distance stays as before.
        if (endPoint == null || mStartPoint == null) return;
        List<LatLonPoint> pointList = new ArrayList<>();
        pointList.add(mStartPoint);
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.setOrigins(pointList);
        query.setDestination(endPoint);
        query.setType(0);
        // Asynchronous call; the label and bean distance change only when the callback arrives.
        distanceSearch.calculateRouteDistanceAsyn(query);
    }

    /**
     * 选择完货物返回
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfoResult(GoodsInfoResultEvent goodsInfoResultEvent) {
        // Runs on the main thread so it can update the goods text directly. Range strings are
        // passed to setGoodInfo as they are and parsed to floats only when non-empty.
        GoodsInfoSelectResult result = goodsInfoResultEvent.getResult();
        String name = result.getName();//货物名称
        String selectType = result.getSelectType();//包装方式
        GoodsInfoSelectResult.dataBean data = result.getData();
        String weightStart = data.getWeightStart();
        String weightEnd = data.getWeightEnd();
        String volumeStart = data.getVolumeStart();
        String volumeEnd = data.getVolumeEnd();
        setGoodInfo(name, selectType, weightStart, weightEnd, volumeStart, volumeEnd);

        //基本信息
        if (!TextUtils.isEmpty(weightStart)) mDeliverBean.setGoodsWeightStart(Float.parseFloat(weightStart));
        // Float.parseFloat throws NumberFormatException on text that is not a number; empty values
        // skip parsing and keep the bean's previous numbers.
        if (!TextUtils.isEmpty(weightEnd)) mDeliverBean.setGoodsWeightEnd(Float.parseFloat(weightEnd));
        if (!TextUtils.isEmpty(volumeStart)) mDeliverBean.setGoodsVolumeStart(Float.parseFloat(volumeStart));
        if (!TextUtils.isEmpty(volumeEnd)) mDeliverBean.setGoodsVolumeEnd(Float.parseFloat(volumeEnd));

        // Name and packing type are always overwritten, even with null or empty values.
        mDeliverBean.setGoodsName(name);
        mDeliverBean.setPackType(selectType);
    }

    /**
     * Fills the form from a passed bean. It expects at least one entry in both the load and unload
     * lists, because the first entry of each is read without a size check.
     */
    private void setEditData() {
        if (!editMode && !haseData) return;
        mPositionBean1 = mLoadList.get(0);
        cityCode1 = mPositionBean1.getCity();
        // The stored first load and first unload coordinates become the distance endpoints, so
        // later picks can trigger a search without re-picking both ends.
        mStartPoint = new LatLonPoint(mPositionBean1.getLat(), mPositionBean1.getLon());
        mEtLoadCity1.setText(GpsUtils.isNullString(mPositionBean1.getProvince()) + " " + GpsUtils.isNullString(mPositionBean1.getCity()) + " " + GpsUtils.isNullString(mPositionBean1.getArea()));
        if (!TextUtils.isEmpty(mPositionBean1.getDetailAddress())) {
            mEtLoadAddress1.setText(mPositionBean1.getDetailAddress());
        }

        // Second entries are read only when present; the mode read in initData has already decided
        // whether their rows are visible.
        if (mLoadList.size() > 1) {
            mPositionBean2 = mLoadList.get(1);
            cityCode2 = mPositionBean2.getCity();
            mEtLoadCity2.setText(GpsUtils.isNullString(mPositionBean2.getProvince()) + " " + GpsUtils.isNullString(mPositionBean2.getCity()) + " " + GpsUtils.isNullString(mPositionBean2.getArea()));
            if (!TextUtils.isEmpty(mPositionBean2.getDetailAddress())) {
                mEtLoadAddress2.setText(mPositionBean2.getDetailAddress());
            }
        }

        //卸货
        mPositionBean3 = mUnloadList.get(0);
        cityCode3 = mPositionBean3.getCity();
        // Only the first unload point sets mEndPoint1.
        mEndPoint1 = new LatLonPoint(mPositionBean3.getLat(), mPositionBean3.getLon());
        mEtUnloadCity1.setText(GpsUtils.isNullString(mPositionBean3.getProvince()) + " " + GpsUtils.isNullString(mPositionBean3.getCity()) + " " + GpsUtils.isNullString(mPositionBean3.getArea()));
        if (!TextUtils.isEmpty(mPositionBean3.getDetailAddress())) {
            mEtUnloadAddress1.setText(mPositionBean3.getDetailAddress());
        }

        // A second unload entry also sets mEndPoint2, so the two-unload modes can compute a
        // distance right away.
        if (mUnloadList.size() > 1) {
            mPositionBean4 = mUnloadList.get(1);
            cityCode4 = mPositionBean4.getCity();
            mEndPoint2 = new LatLonPoint(mPositionBean4.getLat(), mPositionBean4.getLon());
            mEtUnloadCity2.setText(GpsUtils.isNullString(mPositionBean4.getProvince()) + " " + GpsUtils.isNullString(mPositionBean4.getCity()) + " " + GpsUtils.isNullString(mPositionBean4.getArea()));
            if (!TextUtils.isEmpty(mPositionBean4.getDetailAddress())) {
                mEtUnloadAddress2.setText(mPositionBean4.getDetailAddress());
            }
        }


        // Shows the stored distance as it is, with no formatting; a new search result replaces it
        // with the two-decimal form.
        mTvDistance.setText("总里程约" + mDeliverBean.getDistance() + "公里");
        // Zero weights and volumes are passed as empty strings, so setGoodInfo leaves them out
        // instead of showing 0.0吨.
        setGoodInfo(mDeliverBean.getGoodsName(), mDeliverBean.getPackType(), mDeliverBean.getGoodsWeightStart() == 0 ? "" : String.valueOf(mDeliverBean.getGoodsWeightStart()),
                mDeliverBean.getGoodsWeightEnd() == 0 ? "" : String.valueOf(mDeliverBean.getGoodsWeightEnd()), mDeliverBean.getGoodsVolumeStart() == 0 ? "" : String.valueOf(mDeliverBean.getGoodsVolumeStart()), mDeliverBean.getGoodsVolumeEnd() == 0 ? "" : String.valueOf(mDeliverBean.getGoodsVolumeEnd()));

        // Builds the same summary form as the car popup listener, except that the length text is
        // taken as stored, where each value already carries 米.
        String s = "";
        if (mDeliverBean.getCarUseType() == 1) {
            s += ("整车,");
        } else {
            s += ("零担,");
        }
        String carLength = mDeliverBean.getCarLength();
        if (!TextUtils.isEmpty(carLength)) {
            s += (carLength + ",");
        }

        String occupyLength = mDeliverBean.getOccupyLength();
        if (!TextUtils.isEmpty(occupyLength)) {
            s += ("占" + occupyLength + "米,");
        }

        // isNullString is applied only to the car type; use type and lengths are handled by the
        // checks above.
        s += GpsUtils.isNullString(mDeliverBean.getCarType());

        mEtCarInfo.setText(s);
    }

    /**
     * @param name 货物名称
     * @param type 包装方式
     **/
    private void setGoodInfo(String name, String type, String weight1, String weight2, String v1, String v2) {
        // Combines each range into one part. For example, name 钢材, type 托盘, weights "10" and "20",
        // volumes "" and "30" give 钢材,托盘,10-20吨,30方. With an empty name and a present type, the
        // text starts with a comma.
        String s = "";

        // Both bounds give "a-b", one bound gives that bound alone, and neither gives no weight
        // part.
        if (TextUtils.isEmpty(weight1) && TextUtils.isEmpty(weight2)) {
            weight1 = "";
        } else if (!TextUtils.isEmpty(weight1) && TextUtils.isEmpty(weight2)) {
            weight1 = weight1;
        } else if (!TextUtils.isEmpty(weight1) && !TextUtils.isEmpty(weight2)) {
            weight1 = weight1 + "-" + weight2;
        } else if (TextUtils.isEmpty(weight1) && !TextUtils.isEmpty(weight2)) {
            weight1 = weight2;
        }

        // Volume bounds follow the same four cases as weight.
        if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            v1 = "";
        } else if (!TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            v1 = v1;
        } else if (!TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2)) {
            v1 = v1 + "-" + v2;
        } else if (TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2)) {
            v1 = v2;
        }

        if (!TextUtils.isEmpty(name)) {
            s += name;
        }
        if (!TextUtils.isEmpty(type)) {
            s += ("," + type);
        }

        if (!TextUtils.isEmpty(weight1)) {
            s += ("," + weight1 + "吨");
        }
        if (!TextUtils.isEmpty(v1)) {
            s += ("," + v1 + "方");
        }
        mEtGoodsInfo.setText(s);
    }


    /**
     * Parses the bundled city JSON only once; if the JSON text is empty the list stays null and
     * setAreaData skips its lookups.
     */
    private void getAreaData() {
        if (null == mProvinceList) {
            String json = CityUtils.getJson(this, "china_city_data.json");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<AddressBean>>() {
                }.getType();
                mProvinceList = GsonUtils.fromJson(json, type);
            }
        }
    }


    /**
     * Walks province, then city, then area, matching the PosBean names exactly, and writes each
     * matched level's id and name into the PositionBean. It stops at the first level without a
     * match, leaving the deeper fields as they were.
     */
    private void setAreaData(PositionBean positionBean, PosBean posBean) {
        if (null == mProvinceList) return;
        // Any exception in the lookup, such as a non-numeric id, ends it, and the fields already
        // written stay set.
        try {
            AddressBean bean = null;
            for (int i = 0; i < mProvinceList.size(); i++) {
                AddressBean provinceBean = mProvinceList.get(i);
                // The first province whose non-empty name equals the returned name is used.
                if (!TextUtils.isEmpty(provinceBean.getName()) && (provinceBean.getName().equals(posBean.getProvinceName()))) {
                    bean = provinceBean;
                    break;
                }
            }
            if (null != bean) {
                positionBean.setProvinceId(Integer.parseInt(bean.getId()));
                positionBean.setProvince(bean.getName());

                AddressBean.CityListBeanX cityBean = null;
                List<AddressBean.CityListBeanX> cityList = bean.getCityList();
                if (cityList != null) {
                    for (int i = 0; i < cityList.size(); i++) {
                        AddressBean.CityListBeanX beanX = cityList.get(i);
                        if (!TextUtils.isEmpty(beanX.getName()) && (beanX.getName().equals(posBean.getCityName()))) {
                            cityBean = beanX;
                            break;
                        }
                    }
                }

                // City and area are searched only inside the matched parent, so equal names under
                // other provinces do not match.
                if (null != cityBean) {
                    positionBean.setCityId(Integer.parseInt(cityBean.getId()));
                    positionBean.setCity(cityBean.getName());

                    AddressBean.CityListBeanX.CityListBean areaBean = null;
                    List<AddressBean.CityListBeanX.CityListBean> areaList = cityBean.getCityList();
                    if (areaList != null) {
                        for (int i = 0; i < areaList.size(); i++) {
                            AddressBean.CityListBeanX.CityListBean beanXX = areaList.get(i);
                            if (!TextUtils.isEmpty(beanXX.getName()) && (beanXX.getName().equals(posBean.getAdName()))) {
                                areaBean = beanXX;
                                break;
                            }
                        }
                    }

                    // The area id and name are set only when all three levels matched.
                    if (null != areaBean) {
                        positionBean.setAreaId(Integer.parseInt(areaBean.getId()));
                        positionBean.setArea(areaBean.getName());
                    }
                }

            }
        } catch (Exception e) {

        }
    }


}
