/*
 * Shows a vertical list of type choices in a popup and reports the one the user taps. The caller
 * fills the list with setData and registers a SelectListener. The constructor binds the
 * RecyclerView and wires the adapter before either of those can be used.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.annotation.LayoutRes;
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

public class SelectTypePop extends BasePopupWindow {
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    /**
     * The adapter and mDataList share one list object, so setData refreshes the rows by editing
     * that list in place.
     */
    private SelectTypeAdapter mAdapter;
    private ArrayList<SelectTypeBean> mDataList;
    private SelectListener mSelectListener;

    public interface SelectListener {
        void onSelectFinish(SelectTypeBean bean);
    }

    public SelectTypePop(Context context) {
        super(context);
        // Binding must run before init, which uses mRlv. The content view already exists because
        // the base constructor builds it through onCreateContentView.
        ButterKnife.bind(this, getContentView());

        init();
    }

    private void init() {
        mDataList = new ArrayList<>();
        mAdapter = new SelectTypeAdapter(R.layout.item_rlv_select_type, mDataList);
        mRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectTypeBean item = (SelectTypeBean) adapter.getItem(position);
                // With no listener set, a tap does nothing and the popup stays open.
                if (null != mSelectListener) {
                    mSelectListener.onSelectFinish(item);
                    dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_seek_help_type);
    }

    public void setData(List<SelectTypeBean> list) {
        // Replaces the contents rather than the reference, so the adapter keeps seeing the same
        // list. Passing null makes addAll throw a NullPointerException, while an empty list leaves
        // an empty popup.
        mDataList.clear();
        mDataList.addAll(list);

        mAdapter.notifyDataSetChanged();
    }

    public void setSelectListener(SelectListener listener) {
        mSelectListener = listener;
    }

    class SelectTypeAdapter extends BaseQuickAdapter<SelectTypeBean, BaseViewHolder> {

        SelectTypeAdapter(@LayoutRes int layoutResId, @Nullable List<SelectTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectTypeBean item) {
            // Each row shows only the bean's type name.
            helper.setText(R.id.tv_type_name, item.getTypeName());
        }
    }
}
