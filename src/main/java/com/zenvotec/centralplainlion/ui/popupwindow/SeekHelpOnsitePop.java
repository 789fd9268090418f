/*
 * Shows a bottom sheet listing people in a two-column grid, each with a name, a profile image and
 * a checkbox marking them as on site. On confirm it returns the checked people's comment ids.
 * Callers chain setTitle, setData, setConfirm, setCancel and setCancelable, then call show.
 * setData starts every entry checked, and checkbox taps write the new state back into each bean.
 * onViewClicked then reads the adapter's beans and joins the checked ids with ";" for the confirm
 * listener. The checked state lives only in the beans, and convert redraws each checkbox from it.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnsiteBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SeekHelpOnsitePop extends BasePopupWindow {

    RecyclerView rlvMenu;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvTitle;
    View vLine;
    /**
     * Kept for the GridLayoutManager that initUI builds.
     */
    private Context context;
    private onCancelClickListener mOnCancelClickListener;
    private OnConfirmClickListener mOnConfirmClickListener;
    /**
     * Created in initUI with an empty list, so it exists before setData or a confirm tap uses it.
     */
    private OnsiteAdapter mOnsiteAdapter;

    public SeekHelpOnsitePop(Context context) {
        super(context);
        this.context = context;
        // Fills rlvMenu, the two buttons, the title and vLine. initUI reads rlvMenu, so binding
        // must come first.
        ButterKnife.bind(this, this.getContentView());
        initUI();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation a = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                1,
                Animation.RELATIVE_TO_SELF,
                0);
        a.setDuration(350);
        a.setInterpolator(new DecelerateInterpolator());
        return a;
    }

    private void initUI() {
        setPopupGravity(Gravity.BOTTOM);
        List<SeekHelpDetailOnsiteBean> bsDatas = new ArrayList<>();
        mOnsiteAdapter = new OnsiteAdapter(R.layout.item_rlv_menu_onsite, bsDatas);
        // Places two items per row.
        rlvMenu.setLayoutManager(new GridLayoutManager(context, 2));
        rlvMenu.setAdapter(mOnsiteAdapter);
        // convert registers only ck_onsite for child clicks, so checkbox taps are what reach this
        // handler.
        mOnsiteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ck_onsite:
                        SeekHelpDetailOnsiteBean item = (SeekHelpDetailOnsiteBean) adapter.getItem(position);
                        // 点击后复选框已切换状态，按当前勾选状态更新
                        CheckBox checkBox = (CheckBox) view;
                        // A null item is skipped. Otherwise the bean gets 1 for on site and 0 for
                        // not.
                        if (item != null)
                            item.setIsOnsite(checkBox.isChecked() ? 1 : 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popup_seekhelp_onsite);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The cancel listener is optional; the popup closes either way.
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without a confirm listener, the tap only dismisses and no ids are collected.
                if (mOnConfirmClickListener != null) {
                    List<SeekHelpDetailOnsiteBean> allChecks = mOnsiteAdapter.getData();
                    // 获取选中的节点
                    if (allChecks.size() > 0) {
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < allChecks.size(); i++) {
                            SeekHelpDetailOnsiteBean bean = allChecks.get(i);
                            if (bean.getIsOnsite() == 1) {
                                // Each checked id is followed by ";". For example, ids 12
                                // (checked), 15 (unchecked) and 20 (checked) give "12;20;".
                                ids.append(bean.getCommentId()).append(";");
                            }
                        }
                        if (ids.toString().length() > 0) {
                            // Cutting at the last ";" drops the trailing separator, so "12;20;"
                            // becomes "12;20". With nothing checked the builder stays empty and ""
                            // is sent.
                            mOnConfirmClickListener.onConfirmClick(ids.toString().substring(0, ids.lastIndexOf(";")));
                        } else {
                            mOnConfirmClickListener.onConfirmClick("");
                        }

                    } else {
                        // An empty adapter also sends "".
                        mOnConfirmClickListener.onConfirmClick("");
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Each setter returns this, so calls can chain before show().
     */
    public SeekHelpOnsitePop setTitle(String content) {
        tvTitle.setText(content);
        return this;
    }

    public SeekHelpOnsitePop setConfirm(String content, OnConfirmClickListener listener) {
        tvConfirm.setText(content);
        mOnConfirmClickListener = listener;

        return this;
    }

    public SeekHelpOnsitePop setCancel(String content, onCancelClickListener listener) {
        tvCancel.setText(content);
        this.mOnCancelClickListener = listener;

        return this;
    }

    public SeekHelpOnsitePop setCancelable(boolean cancelable) {
        // Controls dismissal on outside taps; false keeps the popup open when the user taps
        // outside it.
        setOutSideDismiss(cancelable);

        return this;
    }

    public SeekHelpOnsitePop setData(List<SeekHelpDetailOnsiteBean> data) {
        // A null or empty list leaves the adapter's current rows in place and only hides the
        // divider.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Every incoming entry starts checked, overwriting any isOnsite already set on the
                // beans passed in.
                data.get(i).setIsOnsite(1);
            }
            mOnsiteAdapter.replaceData(data);
            vLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the divider but keeps its space in the layout.
            vLine.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    public void show() {
        // Public entry point that shows the popup through the base class.
        showPopupWindow();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String ids);
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    /**
     * A non-static inner class that binds one grid cell per bean.
     */
    class OnsiteAdapter extends BaseQuickAdapter<SeekHelpDetailOnsiteBean, BaseViewHolder> {

        OnsiteAdapter(int layoutResId, List<SeekHelpDetailOnsiteBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekHelpDetailOnsiteBean item) {
            helper.setText(R.id.tv_name, item.getName());

            ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
            ImageLoader.LoadProfile(mContext, item.getProfileUrl(), ivHeadImg);

            CheckBox ckOnsite = helper.getView(R.id.ck_onsite);

            // Setting the state from the bean on every bind keeps a recycled cell from showing
            // another row's state.
            ckOnsite.setChecked(item.getIsOnsite() == 1);

            // Registers ck_onsite so its taps reach the child-click handler set in initUI.
            helper.addOnClickListener(R.id.ck_onsite);
        }
    }
}
