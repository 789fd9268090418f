/*
 * Shows a list of medal images in which each item is an image URL. Each URL loads into the row's
 * single image view through ImageLoader.LoadImageWithDefalt, using the context passed to the
 * constructor.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class MyMedalImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    public MyMedalImageAdapter(Context context,int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivMedal = helper.getView(R.id.iv_medal);
        ImageLoader.LoadImageWithDefalt(mContext, item, ivMedal);
    }
}
