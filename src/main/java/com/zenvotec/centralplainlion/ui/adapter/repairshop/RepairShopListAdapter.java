/*
 * Binds each repair shop row in a list. It loads the shop image, fills name, address and services
 * with fixed labels in front, shows or removes two badge buttons according to integer flags, shows
 * the distance, and draws a zero-to-four star rating. Every view is set on each bind so a recycled
 * row carries nothing over from its previous item.
 */
package com.zenvotec.centralplainlion.ui.adapter.repairshop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.repairshop.RepairShopListBean;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.List;

public class RepairShopListAdapter extends BaseQuickAdapter<RepairShopListBean, BaseViewHolder> {

    /**
     * Used only to hand to ImageLoader when loading the shop image.
     */
    private Context mContext;

    public RepairShopListAdapter(Context context, int layoutResId, List<RepairShopListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairShopListBean item) {
        ImageView head_iv = helper.getView(R.id.head_iv);
        ImageLoader.LoadImage(mContext, item.getShopImg(), head_iv);
        TextView title_tv = helper.getView(R.id.title_tv);
        title_tv.setText(item.getShopName());
        TextView address_tv = helper.getView(R.id.address_tv);
        address_tv.setText("地址:" + item.getShopAddress());
        TextView services_tv = helper.getView(R.id.services_tv);
        services_tv.setText("提供的服务:" + item.getServiceContent());
        Button btn_rzsj = helper.getView(R.id.btn_rzsj);
        // Only the value 1 shows the certified badge. Any other value removes it with GONE, so it
        // takes no space in the row.
        if (item.getCertifiedShop() == 1) {
            //认证商家
            btn_rzsj.setVisibility(View.VISIBLE);
        } else {
            btn_rzsj.setVisibility(View.GONE);
        }

        Button btn_cxqx = helper.getView(R.id.btn_cxqx);
        // The same rule applies to the integrity badge: 1 shows it, anything else removes it.
        if (item.getSincerityShop() == 1) {
            //诚信商家
            btn_cxqx.setVisibility(View.VISIBLE);
        } else {
            btn_cxqx.setVisibility(View.GONE);
        }

        TextView tv_km = helper.getView(R.id.tv_km);
        // The distance is shown as the string the item holds; no unit or formatting is added here.
        tv_km.setText(item.getDistance());
        ImageView iv_star1 = helper.getView(R.id.iv_star1);
        ImageView iv_star2 = helper.getView(R.id.iv_star2);
        ImageView iv_star3 = helper.getView(R.id.iv_star3);
        ImageView iv_star4 = helper.getView(R.id.iv_star4);
        // The visible star count equals the star value for 1 to 4, so 2 shows the first two stars;
        // any other value hides all four. INVISIBLE keeps the stars aligned across rows.
        if (item.getStar() == 1) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.INVISIBLE);
            iv_star3.setVisibility(View.INVISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        } else if (item.getStar() == 2) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.INVISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        } else if (item.getStar() == 3) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.VISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        } else if (item.getStar() == 4) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.VISIBLE);
            iv_star4.setVisibility(View.VISIBLE);
        } else {
            iv_star1.setVisibility(View.INVISIBLE);
            iv_star2.setVisibility(View.INVISIBLE);
            iv_star3.setVisibility(View.INVISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        }
    }
}
