/*
 * Shows one medal in a popup with its title line, its rule text and the first of its images, and
 * closes it from a single button. The constructor binds the views before init fills them, so the
 * bound fields exist when init reads the bean.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ShowMedalPop extends BasePopupWindow {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_medal)
    ImageView mIvMedal;
    @BindView(R.id.tv_rule)
    TextView mTvRule;

    private Context mContext;
    private MyMedalTypeBean.MyMedalBean mMyMedalBean;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_medal);
    }

    public ShowMedalPop(Context context, MyMedalTypeBean.MyMedalBean bean){
        super(context);
        mContext = context;
        mMyMedalBean = bean;
        ButterKnife.bind(this, getContentView());
        init();
    }

    /**
     * A null bean returns early and leaves the layout's own texts in place. Otherwise the title is
     * the medal name followed by a fixed suffix.
     */
    private void init(){
        if(mMyMedalBean == null){
            return;
        }
        mTvTitle.setText(mMyMedalBean.getName()+"获取规则");
        mTvRule.setText(mMyMedalBean.getRule());
        // Only the first image is loaded. An absent list, an empty list or a null first entry
        // leaves the image view as laid out.
        if(mMyMedalBean.getImageList() != null && mMyMedalBean.getImageList().size() > 0 && mMyMedalBean.getImageList().get(0) != null){
            ImageLoader.LoadImageWithDefalt(mContext, mMyMedalBean.getImageList().get(0).getImageUrl(), mIvMedal);
        }
    }

    @OnClick(R.id.btn_know)
    public void onViewClicked() {
        dismiss();
    }
}
