/*
 * Shows a list of trade records handed in through the fragment arguments and opens an order detail
 * screen when a row is tapped. newInstance stores the list as JSON. initData decodes it into
 * mList2 and copies either every record or only those with myTrade == 1 into mList. initUI gives
 * that same mList object to the adapter, which turns each record's state code, weight and volume
 * ranges, time and load and unload places into row text. onLazyLoad does nothing, so the rows come
 * only from the arguments.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverTradeBean;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperOrderDetailActivity;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>货主-运单列表-交易中-全部/我的交易
 */
public class DriverTradeFragment extends BaseLazyFragment {

    /**
     * Assigned by DriverTradeFragment_ViewBinding and set back to null by its unbind.
     */
    RecyclerView mRlvDriverTrade;

    /**
     * Rows shown by the adapter. The adapter holds this same object, so it is cleared and refilled
     * rather than replaced.
     */
    private List<DriverTradeBean> mList = new ArrayList<>();
    /**
     * Full decoded list from the arguments. It ends up null if GsonUtils.fromJson returns null,
     * which is why the size check below tests for null first.
     */
    private List<DriverTradeBean> mList2 = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * A value of 1 shows every record. Any other value, including -1 when there are no arguments,
     * keeps only records whose myTrade is 1.
     */
    private int mType;

    /**
     * The list travels as a JSON string under BUNDLE_JSON so that initData can rebuild it from the
     * arguments.
     */
    public static DriverTradeFragment newInstance(int type, List<DriverTradeBean> list) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_TYPE", type);
        args.putString("BUNDLE_JSON", GsonUtils.toJsonString(list));
        DriverTradeFragment fragment = new DriverTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle!=null){
            mType = bundle.getInt("BUNDLE_TYPE", -1);
            // The TypeToken keeps the generic element type, so Gson builds DriverTradeBean objects
            // instead of generic maps.
            mList2 = (List<DriverTradeBean>) GsonUtils.fromJson(bundle.getString("BUNDLE_JSON"), new TypeToken<List<DriverTradeBean>>() {
            }.getType());
        }else {
            mType = -1;
        }
        // Example: with type 2 and records whose myTrade values are 1, 0 and 1, mList ends up
        // holding the first and third records.
        if (mList2 != null && mList2.size() > 0) {
            // Clearing first keeps a repeat call from duplicating rows.
            mList.clear();
            if (mType == 1) {
                mList.addAll(mList2);
            } else {
                for (DriverTradeBean bean : mList2) {
                    if (bean != null && bean.getMyTrade() == 1) {
                        mList.add(bean);
                    }
                }
            }
        }
    }

    @Override
    protected void initUI() {
        mAdapter = new MyAdapter(R.layout.item_rlv_driver_trade, mList);
        mRlvDriverTrade.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty layout shows when mList has no rows: no arguments, a null or empty list, or no
        // record with myTrade == 1.
        mAdapter.setEmptyView(R.layout.view_trade_nums_empty, mRlvDriverTrade);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvDriverTrade.addItemDecoration(itemDecoration);
        mRlvDriverTrade.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_driver_trade;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void setListener() {
        super.setListener();
        // mAdapter is dereferenced here, so this relies on initUI having already built it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DriverTradeBean bean = (DriverTradeBean) adapter.getItem(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives only the order id, under the key OrderId.
                    bundle.putInt("OrderId", bean.getOrderId());
                    startActivity(ShipperOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<DriverTradeBean, BaseViewHolder> {

        MyAdapter(int layoutResId, List<DriverTradeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DriverTradeBean item) {
            String state = "";
            // State codes 1 through 6 map to labels. Any other code leaves the label empty.
            switch (item.getState()) {
                case 1:
                    state = "待确认";
                    break;
                case 2:
                    state = "运输中";
                    break;
                case 3:
                    state = "待支付";
                    break;
                case 4:
                    state = "待评价";
                    break;
                case 5:
                    state = "取消/退款";
                    break;
                case 6:
                    state = "已送达/完成";
                    break;
            }
            StringBuilder sb = new StringBuilder();
            // Produces weightStart~weightEnd吨 volumeStart~volumeEnd方 followed by the name. Each
            // value is appended as its type prints, with no check for zero or missing values.
            sb.append(item.getGoodsWeightStart())
                    .append("~")
                    .append(item.getGoodsWeightEnd())
                    .append("吨 ")
                    .append(item.getGoodsVolumeStart())
                    .append("~")
                    .append(item.getGoodsVolumeEnd())
                    .append("方 ")
                    .append(item.getGoodsName());

            helper.setText(R.id.tv_state, state)
                    .setText(R.id.tv_goods_info, sb.toString())
                    .setText(R.id.tv_time, TimeUtils.getFriendlyTime(item.getTime()));
            // The start label uses the first load point and is blank when the list is null or
            // empty.
            if (item.getLoad() != null && item.getLoad().size() > 0) {
                helper.setText(R.id.tv_start, item.getLoad().get(0).getCity() + item.getLoad().get(0).getArea());
            } else {
                helper.setText(R.id.tv_start, "");
            }
            // The end label uses the second unload point when there are two or more, and the only
            // one otherwise. For example, with three unload points it shows index 1, not the last
            // point. It is blank when the list is null or empty.
            if (item.getUnload() != null && item.getUnload().size() > 0) {
                if (item.getUnload().size() > 1) {
                    helper.setText(R.id.tv_end, item.getUnload().get(1).getCity() + item.getUnload().get(1).getArea());
                } else {
                    helper.setText(R.id.tv_end, item.getUnload().get(0).getCity() + item.getUnload().get(0).getArea());
                }
            } else {
                helper.setText(R.id.tv_end, "");
            }
        }
    }

}
