/*
 * Shows a popup at the bottom listing two sort choices, type 1 and type 2, with type 1 marked as
 * selected at the start. The selected flag lives on each TypeSelectBean, and SortAdapter shows a
 * check image only for the flagged row. A tap moves the flag to the tapped row and reports that
 * row's type to the SelectListener if one is set. It then redraws the list and closes the popup.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.TypeSelectBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SortPop extends BasePopupWindow {
    private Context mContext;
    private SortAdapter mAdapter;
    private SelectListener mSelectListener;

    @BindView(R.id.rlv_sort)
    RecyclerView mRlvSort;

    public SortPop(Context context) {
        super(context);
        this.mContext = context;
        // Binding must come before init, which uses mRlvSort; without it the list field would
        // still be null there.
        ButterKnife.bind(this,getContentView());
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sort);
    }

    private void init() {
        setPopupGravity(Gravity.BOTTOM);
        setAlignBackground(true);
        List<TypeSelectBean> data = new ArrayList<>();
        TypeSelectBean selectBean1 = new TypeSelectBean("时间排序", 1);
        // Only the first option starts selected, so the list opens showing type 1 as current until
        // the user taps.
        selectBean1.setSelect(true);
        data.add(selectBean1);
        TypeSelectBean selectBean2 = new TypeSelectBean("距离排序", 2);
        data.add(selectBean2);
        mAdapter = new SortAdapter(R.layout.item_rlv_sort_pop, data);
        mRlvSort.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration mDivider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvSort.addItemDecoration(mDivider);
        mRlvSort.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so that at most one row is marked after the tap.
                List<TypeSelectBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                TypeSelectBean item = mAdapter.getItem(position);
                // getItem yields null for a position outside the data; in that case every row
                // stays unmarked and no type is reported, but the popup still closes.
                if (item != null) {
                    item.setSelect(true);
                    if (mSelectListener != null) {
                        // Passes the bean's type code, 1 or 2 for the rows built above, not the
                        // row position.
                        mSelectListener.onSelect(item.getType());
                    }
                }
                mAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    static class SortAdapter extends BaseQuickAdapter<TypeSelectBean, BaseViewHolder>{

        SortAdapter(int layoutResId, @Nullable List<TypeSelectBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeSelectBean item) {
            helper.setText(R.id.tv_name, item.getName());
            ImageView ivSelect = helper.getView(R.id.iv_select);
            // GONE rather than INVISIBLE collapses the check image, so unselected rows reserve no
            // space for it.
            if (item.isSelect()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

        }
    }

    public void setSelectListener(SelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface SelectListener {
        void onSelect(int type);
    }


}
