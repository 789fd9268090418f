/*
 * Shows a popup list of SelectTypeBean rows, each displaying its type name, which callers fill
 * through setData. Tapping a row hands that bean to the SelectListener and closes the popup. With
 * no listener set, a tap does nothing and the popup stays open.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SpinnerPop extends BasePopupWindow {

    @BindView(R.id.rlv)
    RecyclerView mRlv;
    private SpinnerPopAdapter mAdapter;
    private ArrayList<SelectTypeBean> mDataList;
    private SelectListener mSelectListener;

    public SpinnerPop(Context context) {
        super(context);
        // Binding must precede init, which configures mRlv.
        ButterKnife.bind(this,getContentView());
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_spinner);
    }

    private void init() {
        // The adapter receives this list object here, and setData later refills the same object
        // instead of replacing it.
        mDataList = new ArrayList<>();
        mAdapter = new SpinnerPopAdapter(R.layout.item_rlv_select_type, mDataList);
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectTypeBean typeBean = (SelectTypeBean) adapter.getItem(position);
                if (mSelectListener != null) {
                    mSelectListener.onSelectFinish(typeBean);
                    dismiss();
                }
            }
        });
    }

    /**
     * Clears the current rows, copies in datas in order and then tells the adapter to redraw;
     * datas must not be null, since addAll throws on null, and an empty list leaves the popup with
     * no rows.
     */
    public void setData(List<SelectTypeBean> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    class SpinnerPopAdapter extends BaseQuickAdapter<SelectTypeBean, BaseViewHolder> {
        SpinnerPopAdapter(int layoutResId, @Nullable List<SelectTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectTypeBean item) {
            helper.setText(R.id.tv_type_name, item.getTypeName());
        }
    }

    public void setSelectListener(SelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface SelectListener{
        void onSelectFinish(SelectTypeBean selectTypeBean);
    }
}
