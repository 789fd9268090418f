/*
 * Offers a two-level shop category picker in a popup, with a left list of top-level types and a
 * right list of subtypes. initData builds the tree from two fixed string arrays, and only the last
 * top-level entry gets children. Tapping a top-level row selects it, shows its children on the
 * right, reports its name and closes the popup; the last row is the exception and keeps the popup
 * open so a subtype can be chosen. A subtype tap reports its name and closes. setSelectListener
 * must be called before the first tap, because both handlers call the listener directly.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShopAllTypeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShowShopTypePop extends BasePopupWindow {

    @BindView(R.id.rlv_type)
    RecyclerView mRlvType;
    @BindView(R.id.rlv_child)
    RecyclerView mRlvChild;

    private Context mContext;
    private ParentAdapter mParentAdapter;
    private ChildAdapter mChildAdapter;
    private ShowShopTypeListener mShowShopTypeListener;

    /**
     * Five top-level names; the row at the last index is the one that expands.
     */
    private final String[] mFirstType = {"全部分类", "保养", "轮胎", "抢修", "其他"};
    /**
     * Eighteen subtype names, all placed under the last top-level type.
     */
    private final String[] mSecondType = {"全部", "拖车", "发动机", "底盘", "油泵", "电路", "钣金", "喷漆", "修汽路",
            "安装玻璃", "修传动轴", "四轮定位", "焊油箱水箱淋水器", "货车装饰", "尾气后处理", "方向机", "流动补胎", "打黄油"};
    /**
     * Starts empty, so the right list shows nothing until a top-level row is tapped.
     */
    private List<ShopAllTypeBean.ChildListBean> mSecondTypeList = new ArrayList<>();
    private List<ShopAllTypeBean> mFirstTypeList = new ArrayList<>();

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shop_type);
    }

    /**
     * Binding must come before initView, which sets adapters on the bound lists. initData must
     * also run before initView, so the left adapter receives the filled list.
     */
    public ShowShopTypePop(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getContentView());
        initData();
        initView();

    }

    /**
     * Each top-level bean gets its own child list, and all but the last stay empty. With five
     * names, indices 0 to 3 get empty lists and index 4 gets eighteen children.
     */
    private void initData() {
        mFirstTypeList.clear();
        for (int i = 0; i < mFirstType.length; i++) {
            List<ShopAllTypeBean.ChildListBean> childListBeans = new ArrayList<>();
            ShopAllTypeBean bean = new ShopAllTypeBean();
            bean.setName(mFirstType[i]);
            //拼装二级类型
            if (i == mFirstType.length - 1) {
                for (int j = 0; j < mSecondType.length; j++) {
                    ShopAllTypeBean.ChildListBean childListBean = new ShopAllTypeBean.ChildListBean();
                    childListBean.setName(mSecondType[j]);
                    childListBeans.add(childListBean);
                }
            }
            bean.setChildList(childListBeans);
            mFirstTypeList.add(bean);
        }

    }

    private void initView() {
        mParentAdapter = new ParentAdapter(mContext, R.layout.item_rlv_shop_all_type, mFirstTypeList);
        mRlvType.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvType.setAdapter(mParentAdapter);
        mChildAdapter = new ChildAdapter(R.layout.item_rlv_shop_child_type, mSecondTypeList);
        mRlvChild.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvChild.setAdapter(mChildAdapter);
        //添加点击事件
        mParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopAllTypeBean bean = (ShopAllTypeBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // Selection is exclusive: every top-level bean is cleared before the tapped one is
                // set, and then the whole list is redrawn.
                for (ShopAllTypeBean bean2 : mFirstTypeList) {
                    bean2.setSelect(false);
                }
                bean.setSelect(true);
                mParentAdapter.notifyDataSetChanged();
                List<ShopAllTypeBean.ChildListBean> childListBeans = bean.getChildList();
                // Rows 0 to 3 have empty child lists, so tapping them clears the right column; row
                // 4 fills it with its eighteen subtypes.
                mChildAdapter.replaceData(childListBeans);
                mShowShopTypeListener.onClickFirst(bean.getName());
                // Only the last row keeps the popup open, so its subtypes can be picked.
                if (position != mFirstTypeList.size() - 1) {
                    dismiss();
                }
            }
        });

        mChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopAllTypeBean.ChildListBean bean = (ShopAllTypeBean.ChildListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // Only the last top-level type has children, so clearing its list and then setting
                // the tapped row makes that row the sole selected subtype.
                List<ShopAllTypeBean.ChildListBean> childListBeans = mFirstTypeList.get(mFirstTypeList.size() - 1).getChildList();
                for (ShopAllTypeBean.ChildListBean bean2 : childListBeans) {
                    bean2.setSelect(false);
                }
                bean.setSelect(true);
                mChildAdapter.notifyDataSetChanged();
                mShowShopTypeListener.onClickSecond(bean.getName());
                dismiss();
            }
        });

    }

    public void setSelectListener(ShowShopTypeListener listener){
        mShowShopTypeListener = listener;
    }

    public interface ShowShopTypeListener {
        void onClickFirst(String content);
        void onClickSecond(String content);
    }

    /**
     * Draws a top-level row. A selected row gets a white background and the base text color; the
     * others get a light grey background and a secondary text color.
     */
    static class ParentAdapter extends BaseQuickAdapter<ShopAllTypeBean, BaseViewHolder> {
        private Context mContext;
        private List<ShopAllTypeBean> mDataList;

        ParentAdapter(Context context, int layoutResId, @Nullable List<ShopAllTypeBean> data) {
            super(layoutResId, data);
            mContext = context;
            mDataList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopAllTypeBean item) {
            if (item.isSelect()) {
                helper.setBackgroundColor(R.id.rl_container, Color.WHITE);
                helper.setTextColor(R.id.tv_parent_name, mContext.getResources()
                        .getColor(R.color.base_color));
            } else {
                helper.setBackgroundColor(R.id.rl_container, mContext.getResources()
                        .getColor(R.color.md_grey_100));
                helper.setTextColor(R.id.tv_parent_name, mContext.getResources()
                        .getColor(R.color.text_color_2));
            }
            // The row at the last data position gets a trailing marker to show that it opens a
            // sublist. mDataList is the same list the popup fills, so its size is five.
            if (helper.getAdapterPosition() == mDataList.size() - 1) {
                helper.setText(R.id.tv_parent_name, item.getName() + " >");
            } else {
                helper.setText(R.id.tv_parent_name, item.getName());
            }
        }
    }

    /**
     * Draws a subtype row by name and colors it with the base color when selected. mContext here
     * is the field inherited from the base adapter, since this static class has none of its own.
     */
    static class ChildAdapter extends BaseQuickAdapter<ShopAllTypeBean.ChildListBean, BaseViewHolder> {

        ChildAdapter(int layoutResId, @Nullable List<ShopAllTypeBean.ChildListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopAllTypeBean.ChildListBean item) {
            helper.setText(R.id.tv_child_name, item.getName());
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_child_name, mContext.getResources()
                        .getColor(R.color.base_color));
            } else {
                helper.setTextColor(R.id.tv_child_name, mContext.getResources()
                        .getColor(R.color.text_color_2));
            }
        }
    }
}
