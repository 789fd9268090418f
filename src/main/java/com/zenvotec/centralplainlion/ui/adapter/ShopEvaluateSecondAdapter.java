/*
 * Shows one review image per cell from its URL and registers the image view for child clicks, so
 * the enclosing review adapter's child-click listener receives the tap with iv_img as the view and
 * the cell index as the position.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class ShopEvaluateSecondAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ShopEvaluateSecondAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.LoadImageWithDefalt(mContext, item, (ImageView) helper.getView(R.id.iv_img));
        helper.addOnClickListener(R.id.iv_img);
    }
}
