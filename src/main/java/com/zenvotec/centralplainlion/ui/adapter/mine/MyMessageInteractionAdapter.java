/*
 * Binds interaction-message rows: a circular avatar, a name, the action text, and a content line
 * that leaves the layout when empty.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyMessageHDBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class MyMessageInteractionAdapter extends BaseQuickAdapter<MyMessageHDBean,BaseViewHolder> {


    private Context mContext;

    public MyMessageInteractionAdapter(Context context, int layoutResId, List<MyMessageHDBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageHDBean item) {

        ImageView image = helper.getView(R.id.headImgUrl);
        // An empty URL still goes to the loader, which cancels the row's earlier load and clears
        // the avatar.
        ImageLoader.LoadCircleImage(mContext, item.getHeadImgUrl(), image);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.operatType, item.getOperating());

        // Empty or null content makes the line GONE, so the row collapses. setGone(id, true)
        // brings it back when a recycled row gets content again. The text is written after this
        // either way, so empty content goes into the hidden view.
        if(TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.content,false);
        }else{
            helper.setGone(R.id.content,true);
        }
        helper.setText(R.id.content, item.getContent());

    }
}
