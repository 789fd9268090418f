/*
 * Shows a two-pane goods category picker: the left list holds top-level categories loaded from the
 * server, and the right list shows the children of the highlighted one. getAllType fills both
 * lists and preselects the first category. Tapping a category moves the highlight and swaps the
 * child list. Tapping a child turns it into a GoodsTypeBean tagged with the current category name,
 * posts it on EventBus, then posts a tab-change event. The field type carries the highlighted
 * category name from parent clicks and the initial load to the child click.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.GoodsCategoryChangeTabEvent;
import com.zenvotec.centralplainlion.bean.event.GoodsInfoEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsAllTypeBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsCategorySelectFragment extends BaseFragment {

    /**
     * Set by GoodsCategorySelectFragment_ViewBinding; both must be bound before initUI
     * dereferences them.
     */
    RecyclerView mRlvType;
    RecyclerView mRlvChild;
    private ParentAdapter mParentAdapter;
    /**
     * Backing list handed to ParentAdapter; the parent click handler indexes it by adapter
     * position, so it must stay the list the adapter holds.
     */
    private ArrayList<GoodsAllTypeBean> mAllTypeBeans;
    private ArrayList<GoodsAllTypeBean.ChildListBean> mChildListBeans;
    private ChildAdapter mChildAdapter;
    /**
     * Name of the highlighted parent category; empty until getAllType succeeds or a parent is
     * tapped, and copied into each GoodsTypeBean posted on a child click.
     */
    private String type = "";

    public static GoodsCategorySelectFragment newInstance() {
        Bundle args = new Bundle();
        GoodsCategorySelectFragment fragment = new GoodsCategorySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_category_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before initUI, which passes these lists to the adapters as their backing data.
        mAllTypeBeans = new ArrayList<>();
        mChildListBeans = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mParentAdapter = new ParentAdapter(getAttachActivity(), R.layout.item_rlv_goods_all_type, mAllTypeBeans);
        mRlvType.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRlvType.setAdapter(mParentAdapter);

        mChildAdapter = new ChildAdapter(R.layout.item_rlv_goods_child_type, mChildListBeans);
        mRlvChild.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRlvChild.setAdapter(mChildAdapter);

        // Loading starts only after both adapters exist, because the success callback writes into
        // them.
        getAllType();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsAllTypeBean typeBean = (GoodsAllTypeBean) adapter.getItem(position);
                // A null item leaves the highlight, type and child list unchanged.
                if (typeBean != null) {
                    // Every flag is cleared before one is set, so exactly one parent is
                    // highlighted; tapping position 2 of 4 leaves 0, 1 and 3 false and 2 true.
                    for (GoodsAllTypeBean allTypeBean : mAllTypeBeans) {
                        allTypeBean.setSelect(false);
                    }
                    mAllTypeBeans.get(position).setSelect(true);
                    type = mAllTypeBeans.get(position).getName();
                    // Full refresh because the previously highlighted row also changes appearance.
                    mParentAdapter.notifyDataSetChanged();
                    List<GoodsAllTypeBean.ChildListBean> childList = typeBean.getChildList();
                    // Swaps the right pane to the tapped category's children; type now holds that
                    // category's name for later child picks.
                    mChildAdapter.replaceData(childList);
                }
            }
        });
        mChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsAllTypeBean.ChildListBean childListBean = (GoodsAllTypeBean.ChildListBean) adapter.getItem(position);
                // Round-trips the child through JSON so Gson copies its same-named fields onto a
                // new GoodsTypeBean; keys with no matching field are ignored and unmatched fields
                // keep their defaults.
                String listBeanString = GsonUtils.toJsonString(childListBean);
                GoodsTypeBean goodsTypeBean = GsonUtils.strToJavaBean(listBeanString, GoodsTypeBean.class);
                // Attaches the highlighted parent's name held in type.
                goodsTypeBean.setType(type);
                // GoodsInfoEvent is posted before the tab switch, so a subscriber such as
                // GoodsInfoFragment.goodsInfo receives the data first.
                EventBus.getDefault().post(new GoodsInfoEvent(goodsTypeBean));
                // Requests a tab change with argument 2; onViewClicked posts the same event type
                // with 0.
                EventBus.getDefault().post(new GoodsCategoryChangeTabEvent(2));
            }
        });
    }

    /**
     * Sends an empty parameter map and registers the request through addDisposable; a null or
     * empty data list changes nothing, leaving both panes empty.
     */
    private void getAllType() {
        HashMap<String, Object> map = new HashMap<>();
        addDisposable(ApiManager.getApiService().getAllGoodsType(map), new BaseObserver<BaseBean<List<GoodsAllTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<GoodsAllTypeBean>> baseBean) {
                if (baseBean.data != null && !baseBean.data.isEmpty()) {
                    // Preselecting the first category fills the child pane without a tap and sets
                    // type, so a child picked before any parent tap still carries a name.
                    GoodsAllTypeBean allTypeBean = baseBean.data.get(0);
                    allTypeBean.setSelect(true);
                    type = allTypeBean.getName();
                    // Fills the adapter's list, which is mAllTypeBeans, keeping the click
                    // handler's positional lookups aligned.
                    mParentAdapter.replaceData(baseBean.data);
                    List<GoodsAllTypeBean.ChildListBean> childList = allTypeBean.getChildList();
                    mChildAdapter.replaceData(childList);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                // Only the message is shown; both lists keep their previous contents.
                showToast(msg);
            }
        });
    }

    /**
     * Reached through the back view wired in the binding class; requests the tab change with
     * argument 0.
     */
    public void onViewClicked() {
        EventBus.getDefault().post(new GoodsCategoryChangeTabEvent(0));
    }

    /**
     * Renders only each child's name; the fragment's listener handles clicks.
     */
    static class ChildAdapter extends BaseQuickAdapter<GoodsAllTypeBean.ChildListBean, BaseViewHolder> {

        ChildAdapter(int layoutResId, List<GoodsAllTypeBean.ChildListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsAllTypeBean.ChildListBean item) {
            helper.setText(R.id.tv_child_name, item.getName());
        }
    }

    /**
     * Keeps a Context for colour lookups; row styling depends on each bean's select flag, so the
     * highlight only updates when the fragment refreshes the adapter.
     */
    static class ParentAdapter extends BaseQuickAdapter<GoodsAllTypeBean, BaseViewHolder> {
        private Context mContext;

        ParentAdapter(Context context, int layoutResId, List<GoodsAllTypeBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsAllTypeBean item) {
            helper.setText(R.id.tv_parent_name, item.getName());
            // Both branches set background and text colour, so a recycled row never keeps the
            // previous row's highlight.
            if (item.isSelect()) {
                helper.setBackgroundColor(R.id.rl_container, Color.WHITE);
                helper.setTextColor(R.id.tv_parent_name, mContext.getResources().getColor(R.color.base_color));
            } else {
                helper.setBackgroundColor(R.id.rl_container, mContext.getResources().getColor(R.color.md_grey_100));
                helper.setTextColor(R.id.tv_parent_name, mContext.getResources().getColor(R.color.text_color_2));
            }
        }
    }
}
