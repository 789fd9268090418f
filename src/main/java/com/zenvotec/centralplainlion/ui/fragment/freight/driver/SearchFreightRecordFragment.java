/*
 * Shows a driver's paged history of freight records, either browsed goods or calls depending on
 * type, and lets the driver dial a shipper or open deposit payment for a record. initData reads
 * type from the arguments, starts location updates behind a permission request and issues the
 * first page request. initUI builds the adapter and the list, and setListener wires
 * pull-to-refresh, load-more and item-child clicks. getData is the single request path; the
 * isRefresh and startIndex fields, set by the listeners before each call, decide whether results
 * replace or extend the list. Location updates stop in onDestroy.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.driver.SearchFreightRecordBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.PayDepositActivity;
import com.zenvotec.centralplainlion.ui.adapter.freight.driver.SearchFreightRecordAdapter;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFreightRecordFragment extends BaseLazyFragment {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_query_type)
    TextView mTxtQueryType;

    private List<SearchFreightRecordBean> mBeansList;

    private SearchFreightRecordAdapter mAdapter;
    /**
     * Last position from the location listener. It stays 0.0 until the first fix arrives, and each
     * request sends whatever values are current.
     */
    private double mLon;
    private double mLat;
    /**
     * A value of 1 selects browse records and any other value selects call records, both for the
     * label in initUI and for the request code in getData.
     */
    private int type;
    /**
     * Offset of the next page. Refresh resets it to 0, and load-more sets it to the number of rows
     * already shown.
     */
    private int startIndex = 0;
    /**
     * Set by the refresh and load-more listeners just before getData. Its callbacks read it to
     * choose between replacing and appending rows and to pick which finish call to make.
     */
    private boolean isRefresh = true;
    private LocationManager mLocationManager;

    /**
     * Stores type in the arguments as well as the field, creating the bundle if needed. This lets
     * initData read it back when the fragment is recreated from its arguments.
     */
    public void setType(int type) {
        this.type = type;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt("type", type);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_freight_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Falls back to the current field value when the key is absent.
            type = getArguments().getInt("type", type);
        }
        // Location is requested asynchronously, so this first getData call does not wait for it
        // and sends the coordinates held at this moment.
        getMyLocation();
        getData();
    }

    public void getMyLocation() {
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        // Runs only when the permission callback reports a grant. The listener
                        // overwrites mLon and mLat on every update.
                        mLocationManager = LocationManager.getInstance(getAttachActivity());
                        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                            @Override
                            public void onLocationChange(AMapLocation aMapLocation) {
                                mLon = aMapLocation.getLongitude();
                                mLat = aMapLocation.getLatitude();
                            }
                        });
                        mLocationManager.startLocation();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is treated as a permanent denial, so the toast is followed by a
                        // jump to the app's permission settings. Otherwise only a failure toast
                        // appears.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void initUI() {
        // Type 1 uses the browsing-record label; any other value uses the call-record label.
        if (type == 1) {
            mTxtQueryType.setText("内的货源浏览记录");
        } else {
            mTxtQueryType.setText("内的通话记录");
        }
        // The adapter also receives type, which matches the label chosen above.
        mAdapter = new SearchFreightRecordAdapter(mActivity, R.layout.item_search_freight_record, mBeansList,type);
        mList.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the app's own.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mList.addItemDecoration(itemDecoration);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when location permission was never granted, because the manager is only assigned in
        // hasPermission.
        if (null != mLocationManager) {
            mLocationManager.stopLocation();
        }
    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        // Type 1 maps to 0 and any other value maps to 1, the inverse of the fragment's own
        // numbering.
        param.put("type", type==1?0:1);//0-查看  1-通话记录
        param.put("start", startIndex);
        // Page size is fixed at 10. The same number is the threshold below which load-more marks
        // the list complete.
        param.put("length", 10);
        param.put("lon", mLon);
        param.put("lat", mLat);

        addDisposable(ApiManager.getApiService().getCheckOrLinkList(param), new BaseObserver<BaseBean<ArrayList<SearchFreightRecordBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<SearchFreightRecordBean>> baseBean) {
                if (baseBean.data != null) {
                    // The empty-result toast is shown only for the first page, so an empty later
                    // page stays silent.
                    if (startIndex == 0) {
                        if (baseBean.data.size() == 0) {
                            showToast("没有查到数据");
                        }
                    }
                    // Refresh replaces all rows and load-more appends. For example, with 20 rows
                    // shown, load-more asks for start 20. If 7 rows come back they are appended,
                    // the list shows 27, and no-more-data is set because 7 is less than 10.
                    if (isRefresh) {
                        mAdapter.replaceData(baseBean.data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        if (baseBean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(baseBean.data);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // On load-more, a null data list is treated as the end of the list.
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.setNoMoreData(true);
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                startIndex = 0;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // Using the adapter's row count as the offset keeps paging aligned with what is on
                // screen, including rows added by earlier pages.
                startIndex = mAdapter.getData().size();
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only iv_call and btn_pay child clicks act; any other child id is ignored.
                if (view.getId() == R.id.iv_call) {
                    SearchFreightRecordBean bean = (SearchFreightRecordBean) adapter.getItem(position);
                    callPress(bean.getMobile());
                } else if (view.getId() == R.id.btn_pay) {
                    // Copies the record's goods, vehicle, weight, volume, money, service and
                    // remark fields into a DeliverBean. PayDepositActivity receives this bean in
                    // the bundle under the BUNDLE_BEAN key.
                    DeliverBean deliverBean = new DeliverBean();
                    SearchFreightRecordBean bean = (SearchFreightRecordBean) adapter.getItem(position);
                    deliverBean.setGoodsId(bean.getGoodsId());
                    deliverBean.setLoad(bean.getLoad());
                    deliverBean.setUnload(bean.getUnload());
                    deliverBean.setLoadDate(bean.getLoadDate());
                    deliverBean.setLoadTimeRange(bean.getLoadTimeRange());
                    deliverBean.setCarUseType(bean.getCarUseType());
                    deliverBean.setCarLength(bean.getCarLength());
                    deliverBean.setCarType(bean.getCarType());
                    deliverBean.setGoodsName(bean.getGoodsName());
                    deliverBean.setGoodsWeightStart(bean.getGoodsWeightStart());
                    deliverBean.setGoodsWeightEnd(bean.getGoodsWeightEnd());
                    deliverBean.setGoodsVolumeStart(bean.getGoodsVolumeStart());
                    deliverBean.setGoodsVolumeEnd(bean.getGoodsVolumeEnd());
                    deliverBean.setDeposit(bean.getDeposit());
                    deliverBean.setExpectMoney(bean.getExpectMoney());
                    deliverBean.setServiceRequire(bean.getServiceRequire());
                    deliverBean.setRemark(bean.getRemark());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_BEAN",deliverBean);
                    startActivity(PayDepositActivity.class,bundle);
                }
            }
        });
    }

    /***
     * 调用系统拨打电话
     */
    private void callPress(final String phone) {
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The empty-number check runs only after permission is granted, so a
                        // missing number still triggers the permission prompt first.
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showToast("电话号码为空");
                            return;
                        }
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        getAttachActivity().startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }
}
