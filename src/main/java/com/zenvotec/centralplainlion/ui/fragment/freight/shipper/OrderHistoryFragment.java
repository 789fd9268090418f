/*
 * Shows the shipper's past freight orders as a paged, pull-to-refresh list, filtered by start
 * place, end place and load date. Every reload resets the shared isRefresh flag and startIndex
 * offset before calling queryDeliverGoodsHistoryList, whose callback uses that flag to either
 * replace or append rows in mDataList and to close the matching refresh indicator. The city
 * picker, date menu and EventBus subscriber all change filter fields and then start a fresh
 * first-page query. Row buttons either mark an order as a frequent route on the server or copy it
 * into a DeliverBean to open the edit screen prefilled.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.RefreshGoodsEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderHistoryBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DeliverInfoEditActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.AddressBean;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.avatarlabelview.LabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发货圈历史订单
 */
public class OrderHistoryFragment extends BaseFragment {
    /**
     * These view fields are set by OrderHistoryFragment_ViewBinding and nulled by its unbind, so
     * they are only usable between those two calls.
     */
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rlv_order_list)
    RecyclerView rlvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.li_head)
    LinearLayout liHead;

    /**
     * Dates offered by the sort menu; a menu entry of type n maps back to index n-1, and it stays
     * null until createMenuData runs.
     */
    private List<String> sortDayArray;
    private OrderHistoryLisAdapter orderHistoryLisAdapter;
    /**
     * An empty string sends no date filter, which is how the "全部" menu entry resets it.
     */
    private String queryDate = "";
    /**
     * Read inside the query callback when the response arrives: true replaces the list and
     * finishes the refresh indicator, false appends and finishes load-more.
     */
    private boolean isRefresh = true;
    /**
     * Row offset sent as "start": 0 for a first page, otherwise the number of rows already shown.
     */
    private int startIndex = 0;
    private List<OrderHistoryBean> mDataList = new ArrayList<>();
    /**
     * 1 means the open picker sets the start place, 2 the end place.
     */
    private int cityPickType;
    /**
     * Region ids sent as filters; a level that was not picked, or was cleared by picking a higher
     * level, is sent as 0.
     */
    private int mStartProvinceId;
    private int mStartCityId;
    private int mStartAreaId;
    private int mEndProvinceId;
    private int mEndCityId;
    private int mEndAreaId;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initUI() {
        // The adapter gets mDataList, and the query callbacks fill that list before calling
        // notifyDataSetChanged.
        orderHistoryLisAdapter = new OrderHistoryLisAdapter(mActivity, R.layout.item_rlv_order_history, mDataList);
        rlvOrderList.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        orderHistoryLisAdapter.setEmptyView(R.layout.view_trade_nums_empty, rlvOrderList);
        DividerItemDecoration mDivider = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray3));
        rlvOrderList.addItemDecoration(mDivider);
        rlvOrderList.setAdapter(orderHistoryLisAdapter);
        // Loads the first page as soon as the list is set up, with all filters still at their
        // empty or zero values.
        isRefresh = true;
        startIndex = 0;
        queryDeliverGoodsHistoryList();

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-down reloads from the first row with the current filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                startIndex = 0;
                queryDeliverGoodsHistoryList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // The next page starts after the rows already held, e.g. two full pages give 20
                // rows, so the request asks for rows from index 20.
                startIndex = orderHistoryLisAdapter.getData().size();
                queryDeliverGoodsHistoryList();
            }
        });

        orderHistoryLisAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_save://设为常跑路线
                        // The click position indexes mDataList directly, since the adapter rows
                        // come from that list.
                        OrderHistoryBean orderHistoryBean = mDataList.get(position);
                        saveFrequentSource(orderHistoryBean.getGoodsId(), position);
                        break;
                    case R.id.tv_add:
                        Bundle bundle = new Bundle();
                        OrderHistoryBean orderHistory = mDataList.get(position);
                        // Copies the history order's goods, vehicle, route and timing fields into
                        // a DeliverBean, passed under "BUNDLE_BEAN", so DeliverInfoEditActivity
                        // opens with them filled in.
                        DeliverBean deliverBean = new DeliverBean(orderHistory.getGoodsId(), orderHistory.getCarUseType(), orderHistory.getCarLength()
                                , orderHistory.getCarType(), orderHistory.getOccupyLength(), orderHistory.getGoodsWeightStart(), orderHistory.getGoodsWeightEnd()
                                , orderHistory.getGoodsVolumeStart(), orderHistory.getGoodsVolumeEnd(), orderHistory.getGoodsName(), orderHistory.getPackType(),
                                orderHistory.getTime(), orderHistory.getLoad(), orderHistory.getUnload(), orderHistory.getDistance(), orderHistory.getLoadType());
                        deliverBean.setLoadDate(orderHistory.getLoadDate());
                        deliverBean.setLoadTimeRange(orderHistory.getLoadTimeRange());
                        deliverBean.setServiceRequire(orderHistory.getServiceRequire());
                        deliverBean.setRemark(orderHistory.getRemark());
                        deliverBean.setDeposit(orderHistory.getDeposit());
                        deliverBean.setExpectMoney(orderHistory.getExpectMoney());
                        deliverBean.setDistance(orderHistory.getDistance());
                        bundle.putSerializable("BUNDLE_BEAN", deliverBean);
                        startActivity(DeliverInfoEditActivity.class, bundle);
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.rly_start, R.id.rly_end, R.id.rly_sort})
    public void onViewClicked(View view) {
        // The picker type chosen here decides which filter fields showCityPick's callback fills.
        switch (view.getId()) {
            case R.id.rly_start:
                showCityPick(1);
                break;
            case R.id.rly_end:
                showCityPick(2);
                break;
            case R.id.rly_sort://发货筛选
                showPopMenu();
                break;
            default:
                break;
        }
    }


    /**
     * 获取历史订单列表
     */
    private void queryDeliverGoodsHistoryList() {

        // Every request sends the full filter set, so a filter set earlier still applies when
        // paging or refreshing.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        // Page size of 10; the load-more branch below compares against the same number to detect
        // the last page.
        map.put("length", 10);
        map.put("startProvinceId", mStartProvinceId);
        map.put("startCityId", mStartCityId);
        map.put("startAreaId", mStartAreaId);
        map.put("endProvinceId", mEndProvinceId);
        map.put("endCityId", mEndCityId);
        map.put("endAreaId", mEndAreaId);
        map.put("date", queryDate);

        addDisposable(ApiManager.getApiService().queryDeliverGoodsHistoryList(map), new BaseObserver<BaseBean<ArrayList<OrderHistoryBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<OrderHistoryBean>> baseBean) {
                showComplete();
                if (isRefresh) {
                    // A fresh first page lets load-more run again after an earlier last page
                    // stopped it.
                    refreshLayout.setNoMoreData(false);
                    mDataList.clear();
                    // A null or empty result leaves the list cleared, so the adapter's empty view
                    // shows.
                    if (baseBean.data != null && baseBean.data.size() > 0) {
                        mDataList.addAll(baseBean.data);
                    }
                    orderHistoryLisAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();

                } else {
                    if ((baseBean.data != null && baseBean.data.size() > 0)) {
                        // A short page ends paging, e.g. 7 rows appended after 20 gives 27 rows
                        // and no more load-more.
                        if (baseBean.data.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mDataList.addAll(baseBean.data);
                    }
                    orderHistoryLisAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();

                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showComplete();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                showToast(message);
            }
        });
    }


    /**
     * Marks the order with goodsId as a frequent route on the server; index is the row to update
     * once the call succeeds.
     */
    private void saveFrequentSource(int goodsId, final int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("id", goodsId);
        addDisposable(ApiManager.getApiService().saveFrequentSource(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // Setting isSupply to 1 makes convert hide this row's save button on the next
                // redraw.
                mDataList.get(index).setIsSupply(1);
                orderHistoryLisAdapter.notifyDataSetChanged();
                // Type 4 is not among the types goodsInfoResult reloads on, so this post does not
                // reload this list.
                EventBus.getDefault().post(new RefreshGoodsEvent(4));
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showComplete();
                showToast(message);
            }
        });
    }

    /**
     * Binds one history order per row: route ends, a goods summary, time, a status label and the
     * save and add buttons.
     */
    static class OrderHistoryLisAdapter extends BaseQuickAdapter<OrderHistoryBean, BaseViewHolder> {
        private Context mContext;

        public OrderHistoryLisAdapter(Context mContext, int layoutId, List<OrderHistoryBean> data) {
            super(layoutId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, OrderHistoryBean item) {
            // Both route texts are cleared first because a reused holder would otherwise keep the
            // previous row's places when this order has no load or unload points.
            viewHolder.setText(R.id.tv_start, "");
            viewHolder.setText(R.id.tv_end, "");
            if (item.getLoad() != null && item.getLoad().size() > 0) {
                viewHolder.setText(R.id.tv_start, GpsUtils.isNullString(item.getLoad().get(0).getCity()) + GpsUtils.isNullString(item.getLoad().get(0).getArea()));
            }
            if (item.getUnload() != null) {
                // With two or more unload points the end shown is the second one, otherwise the
                // only one.
                if (item.getUnload().size() > 1) {
                    viewHolder.setText(R.id.tv_end, GpsUtils.isNullString(item.getUnload().get(1).getCity()) + GpsUtils.isNullString(item.getUnload().get(1).getArea()));
                } else if (item.getUnload().size() > 0) {
                    viewHolder.setText(R.id.tv_end, GpsUtils.isNullString(item.getUnload().get(0).getCity()) + GpsUtils.isNullString(item.getUnload().get(0).getArea()));
                }
            }
            String priceMoneyUnit = "";
            // carUseType 1 prefixes "整车", 2 prefixes "零拼", and any other value adds no prefix.
            if (item.getCarUseType() == 1) {
                priceMoneyUnit = "整车";
            } else if (item.getCarUseType() == 2) {
                priceMoneyUnit = "零拼";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(priceMoneyUnit);
            // The car length and its "/" are added only when GpsUtils.isNullString returns
            // non-empty text for it.
            if (GpsUtils.isNullString(item.getCarLength()).length() > 0) {
                stringBuffer.append(item.getCarLength()).append("/");
            }
            // For example car type 1, length "9.6", occupied length "5", type "高栏", weight 10 to
            // 20, volume 30 to 40 and goods "钢材" give "整车9.6/5 高栏 10~20吨30~40方/钢材".
            String goodsInfo = stringBuffer.append(item.getOccupyLength()).append(" ")
                    .append(item.getCarType()).append(" ")
                    .append(item.getGoodsWeightStart()).append("~").append(item.getGoodsWeightEnd()).append("吨")
                    .append(item.getGoodsVolumeStart()).append("~")
                    .append(item.getGoodsVolumeEnd()).append("方")
                    .append("/").append(GpsUtils.isNullString(item.getGoodsName())).toString();
            viewHolder.setText(R.id.tv_goods_info, goodsInfo);

            viewHolder.setText(R.id.tv_time, item.getTime());
            LabelView labelView = viewHolder.getView(R.id.lv_status);
            String statusText = "";
            // setGone's flag means visible, so the label is shown by default and hidden only for
            // status 0; status 1 or 2 gets its text, and other values show an empty label.
            viewHolder.setGone(R.id.lv_status, true);
            if (item.getOrderStatus() == 0) {//启用
                viewHolder.setGone(R.id.lv_status, false);
            } else if (item.getOrderStatus() == 1) {
                statusText = "已下架";
            } else if (item.getOrderStatus() == 2) {
                statusText = "已删除";
            }
            // These child clicks reach the OnItemChildClickListener set in setListener.
            viewHolder.addOnClickListener(R.id.tv_save, R.id.tv_add);
            labelView.setTextContent(statusText);

            // Only isSupply 0 shows the save button; 1 hides it, and any other value leaves the
            // visibility the reused holder already had.
            if (item.getIsSupply() == 0) {
                viewHolder.setBackgroundRes(R.id.tv_save, R.drawable.shape_orderhistory_save_normal);
                viewHolder.setVisible(R.id.tv_save, true);
            } else if (item.getIsSupply() == 1) {
                viewHolder.setBackgroundRes(R.id.tv_save, R.drawable.shape_orderhistory_save_select);
                viewHolder.setVisible(R.id.tv_save, false);
            }
        }
    }

    /**
     * 城市选择
     */
    private void showCityPick(int cityPickType) {
        // Kept in a field because the picker callback runs later and reads it to know which end to
        // fill.
        this.cityPickType = cityPickType;
        final CityPickPop cityPickPop = new CityPickPop(getAttachActivity(), 0);
        cityPickPop.setPopupGravity(Gravity.BOTTOM);
        cityPickPop.setCitySelectListener(new CityPickPop.CitySelectListener() {
            @Override
            public void CitySelect(AddressBean addressBean, AddressBean.CityListBeanX cityListBean, AddressBean.CityListBeanX.CityListBean areaBean) {
                if (OrderHistoryFragment.this.cityPickType == 1) {
                    String cityName = "";
                    // The deepest level picked wins and lower levels are zeroed, e.g. picking only
                    // a province and city sets the area id to 0; an area pick assumes province and
                    // city are also given, since their ids are parsed too.
                    if (areaBean != null) {
                        cityName = areaBean.getName();
                        mStartProvinceId = Integer.parseInt(addressBean.getId());
                        mStartCityId = Integer.parseInt(cityListBean.getId());
                        mStartAreaId = Integer.parseInt(areaBean.getId());
                    } else if (cityListBean != null) {
                        cityName = cityListBean.getName();
                        mStartProvinceId = Integer.parseInt(addressBean.getId());
                        mStartCityId = Integer.parseInt(cityListBean.getId());
                        mStartAreaId = 0;
                    } else if (addressBean != null) {
                        cityName = addressBean.getName();
                        mStartProvinceId = Integer.parseInt(addressBean.getId());
                        mStartCityId = 0;
                        mStartAreaId = 0;
                    }
                    tvStart.setText(cityName);
                    isRefresh = true;
                    startIndex = 0;
                    queryDeliverGoodsHistoryList();
                } else if (OrderHistoryFragment.this.cityPickType == 2) {
                    String cityName = "";
                    if (areaBean != null) {
                        cityName = areaBean.getName();
                        mEndProvinceId = Integer.parseInt(addressBean.getId());
                        mEndCityId = Integer.parseInt(cityListBean.getId());
                        mEndAreaId = Integer.parseInt(areaBean.getId());
                    } else if (cityListBean != null) {
                        cityName = cityListBean.getName();
                        mEndProvinceId = Integer.parseInt(addressBean.getId());
                        mEndCityId = Integer.parseInt(cityListBean.getId());
                        mEndAreaId = 0;
                    } else if (addressBean != null) {
                        cityName = addressBean.getName();
                        mEndProvinceId = Integer.parseInt(addressBean.getId());
                        mEndCityId = 0;
                        mEndAreaId = 0;
                    }
                    tvEnd.setText(cityName);
                    isRefresh = true;
                    startIndex = 0;
                    queryDeliverGoodsHistoryList();
                }
            }
        });
        // The picker opens from the header row, at the bottom of the screen.
        cityPickPop.showPopupWindow(liHead);
    }


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static OrderHistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderHistoryFragment deliverFriendFragment = new OrderHistoryFragment();
        deliverFriendFragment.setArguments(bundle);
        return deliverFriendFragment;
    }

    /**
     * Each date is inserted at index 1, which reverses the order: if TimeUtils returns d0, d1, d2
     * the menu is "全部"(0), d2(3), d1(2), d0(1), while each type still maps to sortDayArray index
     * type-1.
     */
    private List<TypeBean> createMenuData() {
        List<TypeBean> typeBeanList = new ArrayList<>();
        TypeBean topTypeBean = new TypeBean("全部", 0);//全部
        typeBeanList.add(0, topTypeBean);
        sortDayArray = TimeUtils.getDaysBetwwen(6);
        for (int i = 0; i < sortDayArray.size(); i++) {
            TypeBean typeBean = new TypeBean(TimeUtils.getFriendlyDate(sortDayArray.get(i)), i + 1);
            typeBeanList.add(1, typeBean);
        }
        return typeBeanList;
    }

    /**
     * 显示排序Pop
     */
    private void showPopMenu() {
        MenuPop menuPop = new MenuPop(getAttachActivity());
        menuPop.setBackgroundColor(0);
        menuPop.setSelectListener(new MenuPop.SelectListener() {
            @Override
            public void onSelectFinish(TypeBean typeBean) {
                // sortDayArray is safe to index here because createMenuData fills it below before
                // the menu is shown.
                if (typeBean.getType() == 0) {//全部
                    queryDate = "";
                } else {
                    queryDate = sortDayArray.get(typeBean.getType() - 1);

                }
                tvSort.setText(typeBean.getName());
                isRefresh = true;
                startIndex = 0;
                queryDeliverGoodsHistoryList();
            }
        });
        menuPop.setData(createMenuData());
        menuPop.showPopupWindow(liHead);
    }

    /**
     * 该商品的信息是否有更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfoResult(RefreshGoodsEvent event) {
        // Event types 1, 2 and 3 reload the first page, and any other type is ignored.
        if (event != null) {
            if (event.getType() == 1 || event.getType() == 2 || event.getType() == 3) {
                isRefresh = true;
                startIndex = 0;
                queryDeliverGoodsHistoryList();
            }
        }
    }

}
