/*
 * Shows a popup that picks an address from a bundled JSON tree by drilling from a province grid to
 * a city grid to a district grid. When the pick is done, it hands the chosen beans to a
 * CitySelectListener. Construction loads the data, builds four-column grids and attaches click
 * handlers. currentState moves with the grid and button visibility through changeState.
 * currentProvince, currentCity and currentArea hold the path chosen so far, and mTvSelect shows
 * the deepest name on it. Every final pick goes through CitySelect, which notifies and dismisses,
 * and the dismiss handler resets the popup through initState.
 */
package com.zenvotec.centralplainlion.ui.popupwindow.cityPick;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CityPickPop extends BasePopupWindow {
    /**
     * These view fields are filled by ButterKnife.bind in the constructor and stay null before
     * that.
     */
    RecyclerView mRlvPro; // 选择省
    RecyclerView mRlvCity; // 选择市
    RecyclerView mRlvArea; // 选择区
    TextView mTvBack;
    TextView mTvSure;
    TextView mTvSelect;
    RecyclerView mRlvHotCity;// 热门城市
    LinearLayout mLayoutHotCity;
    TextView mTvHotCity;

    private List<AddressBean> mProvinceList; // pojo 省集合
    private List<AddressBean.CityListBeanX> mCityList; // pojo 市集合
    /**
     * When this is null or empty, no hot-city adapter or click handler is created and the hot row
     * is never made visible.
     */
    private List<AddressBean.CityListBeanX> mHotCityList; // pojo 热门市集合
    private List<AddressBean.CityListBeanX.CityListBean> mAreaList; // pojo 区集合
    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private AreaAdapter mAreaAdapter;
    private HotCityAdapter mHotCityAdapter;  // 热门市区
    private int currentState = 0;  //0:显示省   1：显示市   2：显示区
    // 0、3 页面显示省、市、区三级，1、2 页面只显示省、市两级
    private int type = 0;

    private CitySelectListener mCitySelectListener; // 回调接口
    /**
     * These three fields are reassigned, never mutated. initState puts in fresh empty beans and
     * the change methods set the lower levels to null, so a listener that keeps the references it
     * was passed keeps those values.
     */
    private AddressBean currentProvince; // 当前省数据
    private AddressBean.CityListBeanX currentCity; // 当前市数据
    private AddressBean.CityListBeanX.CityListBean currentArea; // 当前区数据

    /**
     * The order matters: views must be bound before initUI touches them, and setListener needs the
     * adapters that initUI builds.
     */
    public CityPickPop(Context context, int type) {
        super(context);
        this.type = type;
        ButterKnife.bind(this, getContentView());
        initData();
        initUI();
        setListener();
    }

    /**
     * The hot list must be stored before initUI, which decides from it whether to build the hot
     * row.
     */
    public CityPickPop(Context context, List<AddressBean.CityListBeanX> hotCityList, int type) {
        super(context);
        this.mHotCityList = hotCityList;
        this.type = type;
        ButterKnife.bind(this, getContentView());
        initData();
        initUI();
        setListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_address);
    }

    /**
     * Puts a nationwide entry with id "0" ahead of the parsed provinces, so it becomes the first
     * cell. The city and area lists start empty, and the adapters take them as their backing data.
     */
    private void initData() {
        // 获取json数据
        mProvinceList = GsonUtils.fromJson(CityUtils.getJson(getContext(), "china_city_data.json"), new TypeToken<List<AddressBean>>() {
        }.getType());
        mProvinceList.add(0, new AddressBean("0", "全国"));
        mCityList = new ArrayList<>();
        mAreaList = new ArrayList<>();
    }

    private void initUI() {
        // Runs first so the popup starts in the province view with empty current beans.
        initState();
        // 初始化热门城市
        if (mHotCityList != null && !mHotCityList.isEmpty()) {
            mLayoutHotCity.setVisibility(View.VISIBLE);
            mHotCityAdapter = new HotCityAdapter(R.layout.item_rlv_city_pick, mHotCityList);
            mRlvHotCity.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mRlvHotCity.setAdapter(mHotCityAdapter);
        }
        // 初始化省
        mProvinceAdapter = new ProvinceAdapter(R.layout.item_rlv_city_pick, mProvinceList);
        mRlvPro.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRlvPro.setAdapter(mProvinceAdapter);
        // 初始化市
        mCityAdapter = new CityAdapter(R.layout.item_rlv_city_pick, mCityList);
        mRlvCity.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRlvCity.setAdapter(mCityAdapter);
        // 初始化区
        mAreaAdapter = new AreaAdapter(R.layout.item_rlv_city_pick, mAreaList);
        mRlvArea.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRlvArea.setAdapter(mAreaAdapter);
    }

    /**
     * This is the click target of the back and sure buttons. In the city view, sure reports the
     * province with a null city and area, because changeCurrentProvince has cleared them.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back: // 返回
                backState();
                break;
            case R.id.tv_sure: // 确定
                CitySelect();
                break;
            default:
                break;
        }
    }

    // 设置点击事件
    private void setListener() {
        // A province with cities fills the city grid and moves to state 1. A province without
        // cities is final and is reported at once.
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = (AddressBean) adapter.getItem(position);
                if (addressBean != null) {
                    List<AddressBean.CityListBeanX> cityListBeanXList = addressBean.getCityList();
                    if (cityListBeanXList != null && cityListBeanXList.size() > 0) {
                        mCityAdapter.replaceData(cityListBeanXList);
                        currentProvince = addressBean;
                        changeState(1); // 切换状态1，显示市
                        changeCurrentProvince();
                    } else {
                        // 没有市区直接选中省份数据，直接执行选中事件
                        currentProvince = addressBean;
                        // The nationwide entry also clears city and area to null, so the listener
                        // gets that entry with null, null. Other childless provinces pass the
                        // current city and area unchanged.
                        if (Integer.parseInt(addressBean.getId()) == 0) { // 选择全国
                            changeCurrentProvince();
                        }
                        CitySelect();
                    }

                }
            }
        });
        // For types 0 and 3, a city with districts opens the district grid. For types 1 and 2,
        // every city is final. For example, with type 1 a tap reports province, city and null,
        // because changeCurrentCity cleared the area. Any other type ignores the tap.
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean.CityListBeanX cityListBeanX = (AddressBean.CityListBeanX) adapter.getItem(position);
                if (cityListBeanX != null) {
                    if (type == 0 || type == 3) { // type=0或3的时候有三级
                        List<AddressBean.CityListBeanX.CityListBean> areaListBeanList = cityListBeanX.getCityList();
                        if (areaListBeanList != null && areaListBeanList.size() > 0) {
                            mAreaAdapter.replaceData(areaListBeanList);
                            currentCity = cityListBeanX;
                            changeState(2); // 切换状态2，显示区
                            changeCurrentCity();
                        } else {
                            // 没有区直接选中市数据，直接执行选中事件
                            currentCity = cityListBeanX;
                            changeCurrentCity();
                            CitySelect();
                        }
                    } else if (type == 1 || type == 2) { // type=1 or 2的时候只有两级，只需要省、市
                        // 没有区直接选中市数据，直接执行选中事件
                        currentCity = cityListBeanX;
                        changeCurrentCity();
                        CitySelect();
                    }
                }
            }
        });
        // A district is always the last level, so it is reported with the province and city chosen
        // before it.
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean.CityListBeanX.CityListBean cityListBean = (AddressBean.CityListBeanX.CityListBean) adapter.getItem(position);
                if (cityListBean != null) {
                    currentArea = cityListBean;
                    // 直接执行选中事件
                    CitySelect();
                }
            }
        });
        if (mHotCityList != null && !mHotCityList.isEmpty()) {
            // A hot city skips the province step, and currentProvince is not changed here.
            mHotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressBean.CityListBeanX cityListBeanX = (AddressBean.CityListBeanX) adapter.getItem(position);
                    if (cityListBeanX != null) {
                        currentCity = cityListBeanX;
                        changeCurrentCity();
                        CitySelect();
                    }
                }
            });
        }
        // The reset runs on every dismiss, including those from CitySelect, so a reopened popup
        // starts at the province grid with an empty label.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 还原状态
                initState();
            }
        });
    }

    // 切换当前选中的省份
    private void changeCurrentProvince() {
        // A province chosen or returned to invalidates any city or district picked under it.
        currentCity = null;
        currentArea = null;
        mTvSelect.setText(currentProvince.getName());

    }

    // 切换当前选中的城市
    private void changeCurrentCity() {
        currentArea = null;
        mTvSelect.setText(currentCity.getName());
    }

    // 切换状态
    private void changeState(int index) {
        // Exactly one grid is visible at a time. Sure shows in the city and district views only
        // for types 0 and 1, so with types 2 and 3 the user must tap an item to finish. The hot
        // row appears only in the province view.
        switch (index) {
            case 0:
                mRlvCity.setVisibility(View.GONE);
                mRlvArea.setVisibility(View.GONE);
                mRlvPro.setVisibility(View.VISIBLE);
                currentState = 0;
                mTvBack.setVisibility(View.GONE);
                mTvSure.setVisibility(View.GONE);
                if (mHotCityList != null && !mHotCityList.isEmpty())
                    mLayoutHotCity.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRlvArea.setVisibility(View.GONE);
                mRlvPro.setVisibility(View.GONE);
                mRlvCity.setVisibility(View.VISIBLE);
                currentState = 1;
                mTvBack.setVisibility(View.VISIBLE);
                if (type == 0 || type == 1) {
                    mTvSure.setVisibility(View.VISIBLE);
                } else {
                    mTvSure.setVisibility(View.GONE);
                }
                mLayoutHotCity.setVisibility(View.GONE);
                break;
            case 2:
                mRlvPro.setVisibility(View.GONE);
                mRlvCity.setVisibility(View.GONE);
                mRlvArea.setVisibility(View.VISIBLE);
                currentState = 2;
                mTvBack.setVisibility(View.VISIBLE);
                if (type == 0 || type == 1) {
                    mTvSure.setVisibility(View.VISIBLE);
                } else {
                    mTvSure.setVisibility(View.GONE);
                }
                mLayoutHotCity.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // 还原状态
    private void initState() {
        // Mirrors changeState(0), then also replaces the current beans with empty instances and
        // clears the label.
        mRlvCity.setVisibility(View.GONE);
        mRlvArea.setVisibility(View.GONE);
        mRlvPro.setVisibility(View.VISIBLE);
        currentState = 0;
        mTvBack.setVisibility(View.GONE);
        mTvSure.setVisibility(View.GONE);
        if (mHotCityList != null && !mHotCityList.isEmpty())
            mLayoutHotCity.setVisibility(View.VISIBLE);
        currentProvince = new AddressBean();
        currentCity = new AddressBean.CityListBeanX();
        currentArea = new AddressBean.CityListBeanX.CityListBean();
        mTvSelect.setText("");
    }

    // 返回上一个状态
    private void backState() {
        // From districts it returns to cities, and from cities to provinces, each time clearing
        // the levels below. In the province view it does nothing.
        if (currentState == 0) return;
        if (currentState == 1) {
            changeState(0);
            changeCurrentProvince();
        } else if (currentState == 2) {
            changeState(1);
            changeCurrentCity();
        }
    }

    // 选中事件
    private void CitySelect() {
        // 通知选中事件
        if (mCitySelectListener == null) {
            dismiss();
            return;
        }
        mCitySelectListener.CitySelect(currentProvince, currentCity, currentArea);
        dismiss();
    }


    public void setCitySelectListener(CitySelectListener citySelectListener) {
        mCitySelectListener = citySelectListener;
    }

    // 选择地址结果回调接口
    public interface CitySelectListener {
        /**
         * cityBean and areaBean are null when the pick ended above that level.
         */
        void CitySelect(AddressBean provinceBean, AddressBean.CityListBeanX cityBean, AddressBean.CityListBeanX.CityListBean areaBean);

    }
}
