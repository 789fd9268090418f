/*
 * Draws each medal as a grid cell with its name, an image and a wear-toggle icon. The image is the
 * first entry of the medal's image list, in colour when the state is 1 and grey otherwise. The
 * toggle shows the remove icon for a worn medal and the add icon otherwise.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class WearMedalSecondAdapter extends BaseQuickAdapter<MyMedalTypeBean.MyMedalBean, BaseViewHolder> {

    public WearMedalSecondAdapter(int layoutResId, List<MyMedalTypeBean.MyMedalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMedalTypeBean.MyMedalBean randomBean) {
        /*设置勋章名称*/
        helper.setText(R.id.tv_name, randomBean.getName());

        // mContext here is the base adapter's field, since this class declares none. The image
        // check below tests for a null list, then an empty one, then a null first entry, so get(0)
        // never runs on an empty list; a medal with no usable image loads nothing.
        ImageView signUrl = helper.getView(R.id.iv_medal);
        /*设置勋章图片，未获得时显示灰色图*/
        if (randomBean.getImageList() != null && randomBean.getImageList().size() > 0&&randomBean.getImageList().get(0)!=null) {
            // Only state 1 loads the colour URL; every other state value loads the grey one.
            if (randomBean.getState() == 1) {
                ImageLoader.LoadImage(mContext, randomBean.getImageList().get(0).getImageUrl(), signUrl);
            } else {
                ImageLoader.LoadImage(mContext, randomBean.getImageList().get(0).getGrayImageUrl(), signUrl);
            }

        }

        /*是否显示佩戴或者去掉按钮*/
        helper.setGone(R.id.iv_do, true);
        // The setGone call above with true keeps this toggle icon visible on every cell.
        ImageView iv_do = helper.getView(R.id.iv_do);

        // Only a wear value of 1 counts as worn; 0 or any other value shows the add icon.
        if (randomBean.getWear() == 1) {
            iv_do.setImageResource(R.mipmap.icon_medal_del);
        } else {
            iv_do.setImageResource(R.mipmap.icon_medal_add);
        }

    }
}
