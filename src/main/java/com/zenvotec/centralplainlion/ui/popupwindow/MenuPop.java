/*
 * Shows a vertical list of TypeBean names, reports the tapped one through a SelectListener, and
 * then dismisses. The list starts empty in the constructor, and setData swaps in items afterwards.
 * Views are bound through ButterKnife before init, which needs mRlvMenu.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MenuPop extends BasePopupWindow {
    private MenuTypeAdapter mAdapter;
    private SelectListener mSelectListener;
    RecyclerView mRlvMenu;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_menu_post_type);
    }

    public MenuPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());

        init();
    }

    private void init() {
        List<TypeBean> list = new ArrayList<>();

        // The adapter starts with an empty list, so nothing shows until setData is called.
        mAdapter = new MenuTypeAdapter(R.layout.item_rlv_menu_type, list);
        mRlvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mRlvMenu.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at tap time, so it reflects the latest data
                // passed to setData.
                TypeBean bean = (TypeBean)adapter.getItem(position);
                // Without a listener, the tap is ignored and the popup stays open. Dismiss happens
                // only after a listener has handled the selection.
                if(mSelectListener!=null){
                    mSelectListener.onSelectFinish(bean);
                    dismiss();
                }
            }
        });
    }

    public void setData(List<TypeBean> data) {
        // replaceData replaces the adapter's items with data and refreshes the list.
        mAdapter.replaceData(data);
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public interface SelectListener {
        void onSelectFinish(TypeBean bean);
    }

    /**
     * Sets only the name text on each row, so rows carry no selection styling.
     */
    class MenuTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

        MenuTypeAdapter(int layoutResId, List<TypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeBean item) {
            helper.setText(R.id.tv_type_name, item.getName());
        }
    }
}
