/*
 * Lets the user pick one of four loading and unloading arrangements from a four-column grid of
 * labels and reports the pick through a SelectListener. The constructor stores the context and the
 * type to preselect before binding views and building the list, because init reads both. Item taps
 * move the single selection, and the adapter redraws each label as highlighted or plain from its
 * bean's select flag. The confirm view hands the current bean to the listener and dismisses.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.TypeSelectBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 装卸方式
 */
public class LoadPop extends BasePopupWindow {

    /**
     * Filled by LoadPop_ViewBinding during the constructor's ButterKnife.bind call; it is null
     * before that.
     */
    RecyclerView mRlvLoadType;

    private TypeAdapter mTypeAdapter;
    /**
     * The chosen item. It is null when the constructor's type matches none of the four entries,
     * and confirm refuses to proceed while it is null.
     */
    private TypeSelectBean mSelectBean;

    private SelectListener mSelectListener;
    private Context mContext;

    /**
     * Type code to preselect; the constructor always overwrites this default of 1.
     */
    private int type = 1;

    public LoadPop(Context context, int type) {
        super(context);
        // Both assignments come before bind and init, because init uses mContext for the adapter
        // and type for the preselection.
        this.mContext = context;
        this.type = type;
        ButterKnife.bind(this, getContentView());

        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_load);
    }

    private void init() {
        List<TypeSelectBean> list = new ArrayList<>();
        list.add(new TypeSelectBean("一装一卸", 1));
        list.add(new TypeSelectBean("一装两卸", 2));
        list.add(new TypeSelectBean("两装一卸", 3));
        list.add(new TypeSelectBean("两装两卸", 4));

        // Marks the entry whose code equals type. For example, type 3 selects the third entry, and
        // a value outside 1 to 4 leaves nothing selected.
        for (TypeSelectBean typeSelectBean : list) {
            if (typeSelectBean.getType()==type){
                typeSelectBean.setSelect(true);
                mSelectBean = typeSelectBean;
            }
        }

        mTypeAdapter = new TypeAdapter(mContext, R.layout.item_rlv_single_type, list);
        // Four columns fit all four entries in a single row.
        mRlvLoadType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRlvLoadType.setAdapter(mTypeAdapter);

        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so at most one entry is
                // selected at any time.
                List<TypeSelectBean> list = mTypeAdapter.getData();
                for (TypeSelectBean bean : list) {
                    bean.setSelect(false);
                }
                TypeSelectBean bean = list.get(position);
                bean.setSelect(true);
                mSelectBean = bean;

                // A full refresh is needed because the previously selected label, elsewhere in the
                // grid, must be redrawn as well.
                mTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * tv_finish closes without reporting. tv_confirm reports the selection, if there is one, and
     * then closes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no selection, a toast asks the user to choose and the popup stays open.
                if (null == mSelectBean) {
                    Toast.makeText(mContext, "请选择几装几卸", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a listener, confirm still dismisses, but nothing is reported.
                if (mSelectListener != null) {
                    mSelectListener.onSelectFinish(mSelectBean);
                }
                dismiss();
                break;
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full height below its place over 350 ms, slowing as it arrives.
        Animation aa = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        aa.setDuration(350);
        aa.setInterpolator(new DecelerateInterpolator());
        return aa;
    }

    /**
     * Renders each bean's name and picks an orange or grey text colour and background from its
     * select flag. Both branches set both properties, so a reused row never keeps an earlier row's
     * styling.
     */
    static class TypeAdapter extends BaseQuickAdapter<TypeSelectBean, BaseViewHolder> {

        private Context mContext;

        TypeAdapter(Context context, int layoutResId, List<TypeSelectBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeSelectBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getName());
            if (item.isSelect()) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.md_deep_orange_400));
                tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_orange));
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_grey));
            }
        }
    }

    public interface SelectListener {
        void onSelectFinish(TypeSelectBean bean);
    }
}
